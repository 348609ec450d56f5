// Stands in for the camera SDK's app helper (com.xm.ui.base.APP).
package com.xm.ui.base;

import android.content.res.Resources;

public class APP {
    public static int GetScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int GetScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
