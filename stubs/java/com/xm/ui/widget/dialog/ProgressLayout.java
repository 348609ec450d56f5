// Stands in for the camera SDK's spots holder (com.xm.ui.widget.dialog.ProgressLayout).
package com.xm.ui.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ProgressLayout extends FrameLayout {
    private static final int SPOTS_COUNT = 8;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSpotsCount() {
        return SPOTS_COUNT;
    }
}
