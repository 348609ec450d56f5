// Stands in for the camera SDK's log helper (com.utils.LogUtils); com.brirolor.blelib.util.LogUtils has no tagged form.
package com.utils;

import android.util.Log;

public class LogUtils {
    public static void debugInfo(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
