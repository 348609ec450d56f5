// Stands in for the camera SDK's looping animation player (com.xm.ui.widget.dialog.AnimatorPlayer).
package com.xm.ui.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public class AnimatorPlayer extends AnimatorListenerAdapter {
    private final Animator[] animators;
    private boolean interrupted;

    public AnimatorPlayer(Animator[] animators) {
        this.animators = animators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!interrupted) play();
    }

    public void play() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.addListener(this);
        set.start();
    }

    public void stop() {
        interrupted = true;
    }
}
