package com.lxj.xpopup.util;

import android.content.Context;

/** Stand-in for XPopup's XPopupUtils (com.lxj.xpopup, 2.x). */
public class XPopupUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
