// Stands in for the camera SDK's general helper (com.utils.XUtils).
package com.utils;

import android.content.Context;
import android.util.TypedValue;

import com.manager.base.BaseUrlManager;

import java.util.Locale;

import okhttp3.RequestBody;

public class XUtils {
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String parseParams(RequestBody body) {
        return BaseUrlManager.parseParams(body);
    }

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A camera serial number: 16 to 20 letters and digits. */
    public static boolean isSn(String s) {
        return s != null && s.matches("[0-9A-Za-z]{16,20}");
    }

    public static boolean isInteger(String s) {
        return s != null && s.matches("-?\\d+");
    }
}
