/*
 * Level-gated wrapper over android.util.Log that writes every message under one fixed tag. Each
 * message is prefixed with the caller's simple class name, method and line number. Each level has
 * its own static flag, all false by default, and setLog flips all five together. The caller is
 * found at a fixed stack depth, so d, e, i, v and w must be called directly from the code being
 * logged.
 */
package com.brirolor.blelib.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    public static boolean allowD;
    public static boolean allowE;
    public static boolean allowI;
    public static boolean allowV;
    public static boolean allowW;

    /**
     * The tag prefix
     */
    public static String customTagPrefix = "";

    /**
     * On Android the trace begins with the VM and Thread.getStackTrace frames, then this method
     * and the level method, so index 4 is the code that called d, e, i, v or w; calling through
     * another helper would shift it to that helper.
     */
    public static StackTraceElement getCallerStackTraceElement() {
        return Thread.currentThread().getStackTrace()[4];
    }

    private static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        // lastIndexOf returns -1 for a class with no package, so the +1 keeps the whole name.
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
        return tag;
    }

    private final static String TAG = "lhzhsdk";

    public static void d(String content) {
        if (!allowD) return;
        writeLog(content);
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        Log.d(TAG, tag + " " + content);
    }

    public static void e(String content) {
        if (!allowE) return;
        writeLog(content);
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        Log.e(TAG, tag + " " + content);
    }

    public static void i(String content) {
        if (!allowI) return;
        writeLog(content);
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        Log.i(TAG, tag + " " + content);
    }

    public static void v(String content) {
        if (!allowV) return;
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        Log.v(TAG, tag + " " + content);
    }

    public static void w(String content) {
        if (!allowW) return;
        writeLog(content);
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);
        Log.w(TAG, tag + " " + content);
    }

    private static void writeLog(String content) {
    }

    /**
     * Turns all log levels (d, e, i, v, w) on or off together.
     */
    public static void setLog(boolean allowLog) {
        allowD = allowLog;
        allowE = allowLog;
        allowI = allowLog;
        allowV = allowLog;
        allowW = allowLog;
    }
}
