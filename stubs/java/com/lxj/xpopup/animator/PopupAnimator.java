package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/** Stand-in for XPopup's PopupAnimator (com.lxj.xpopup, 2.x): fades (and for ScaleAlphaFromCenter scales) a popup's content in. */
public class PopupAnimator {
    public View targetView;
    public PopupAnimation popupAnimation;

    public PopupAnimator(View targetView, PopupAnimation popupAnimation) {
        this.targetView = targetView;
        this.popupAnimation = popupAnimation;
    }

    public void animateShow() {
        float scale = popupAnimation == PopupAnimation.ScaleAlphaFromCenter ? 0.8f : 1f;
        targetView.setAlpha(0f);
        targetView.setScaleX(scale);
        targetView.setScaleY(scale);
        targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(250).start();
    }
}
