// Stands in for the camera SDK's moving spot (com.xm.ui.widget.dialog.AnimatedView): xFactor 0..1 moves it
// across to its target x.
package com.xm.ui.widget.dialog;

import android.content.Context;
import android.view.View;

public class AnimatedView extends View {
    private int target;

    public AnimatedView(Context context) {
        super(context);
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setXFactor(float factor) {
        setX(target * factor);
    }
}
