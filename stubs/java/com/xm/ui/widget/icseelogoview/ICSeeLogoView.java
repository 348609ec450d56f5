// Stands in for the camera SDK's pull-to-refresh logo (com.xm.ui.widget.icseelogoview.ICSeeLogoView): the pull
// step fades it in; refreshing turns it.
package com.xm.ui.widget.icseelogoview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ICSeeLogoView extends View {
    private ObjectAnimator rotation;

    public ICSeeLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundStep(float step) {
        setAlpha(Math.max(0, Math.min(step, 1)));
    }

    public void startAnimation() {
        rotation = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.start();
    }

    public void stopAnimation() {
        if (rotation != null) rotation.cancel();
        setRotation(0);
    }
}
