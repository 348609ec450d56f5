// Stands in for the camera SDK's UI helper (com.xm.UIUtils).
package com.xm;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

public class UIUtils {
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** Whether the activity is showing (not finishing and not destroyed). */
    public static boolean isTopActivity(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }

    public static boolean contrast(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
