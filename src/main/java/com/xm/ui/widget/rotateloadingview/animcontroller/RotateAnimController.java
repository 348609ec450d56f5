/*
 * Runs a looping loading animation on a LoadingView. createAnim attaches the view, and startAnim
 * does nothing until that has happened. startAnim posts rotateRunnable to the view and sets the
 * running flag. Each step builds one 300 ms translation chosen by the view's current shape, and
 * when the step ends the view changes shape and the next step is built. stopAnim clears the flag,
 * so the loop stops at the start of the next step. The running flag is read and written only while
 * holding the lock on rotateRunnable.
 */
package com.xm.ui.widget.rotateloadingview.animcontroller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.annotation.NonNull;

import com.xm.ui.widget.dialog.IAnimController;
import com.xm.ui.widget.rotateloadingview.LoadingView;

public class RotateAnimController implements IAnimController<LoadingView> {
    private static final int ANIMATION_DURATION = 300;

     /**
      * Translation offset in pixels, applied to the view's translationX or translationY. It is
      * static, so every controller shares it.
      */
     private static float mDistance = 1;

    private AnimatorSet mAnimatorSet = null;



    LoadingView mLoadingView;



    /**
     * Checked at the start of every step, so clearing it lets the step already running finish and
     * then ends the loop.
     */
    boolean isAnimRunning = false;

    @Override
    public void createAnim(LoadingView view) {
        this.mLoadingView = view;

    }
    @Override
    public LoadingView getLoadingView() {
        return mLoadingView;
    }
    /**
     * Returns at once if the animation is no longer running. Otherwise the current shape selects
     * the axis and direction: for example, SHAPE_TWO moves translationX from mDistance back to 0,
     * while SHAPE_ONE moves translationY from 0 to mDistance.
     */
    private void startRotate() {
        synchronized (rotateRunnable) {
            if(!isAnimRunning){
            return;
        }
        }
        new ObjectAnimator().setDuration(ANIMATION_DURATION);
        ObjectAnimator objectAnimator1;
        switch (mLoadingView.getShape()) {
            case SHAPE_FIVE:
                objectAnimator1 = ObjectAnimator.ofFloat(mLoadingView, "translationX", new float[] {0f, mDistance});
                break;
            case SHAPE_ONE:
                objectAnimator1 = ObjectAnimator.ofFloat(mLoadingView, "translationY", new float[] {0f, mDistance});
                break;
            case SHAPE_TWO:
                objectAnimator1 = ObjectAnimator.ofFloat(mLoadingView, "translationX", new float[] {mDistance, 0f});
                break;
            case SHAPE_THREE:
                objectAnimator1 = ObjectAnimator.ofFloat(mLoadingView, "translationY", new float[] {mDistance, 0f});
                break;
            case SHAPE_FOUR:
                objectAnimator1 = ObjectAnimator.ofFloat(mLoadingView, "translationX", new float[] {0f, mDistance});
                break;
            default:
                objectAnimator1 = null;
        }
        objectAnimator1.setDuration(ANIMATION_DURATION);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.play(objectAnimator1);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) { }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Changing the shape before recursing is what makes the next step pick a different
                // translation, so the view cycles through its shapes.
                mLoadingView.changeShape();
                startRotate();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) { }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) { }
        });
        animatorSet.start();
    }

    /**
     * Any pending runnable is removed before posting, so repeated calls queue only one start. The
     * flag is set in the same locked block, before the posted runnable can run and check it.
     */
    @Override
    public void startAnim() {
        synchronized (rotateRunnable) {
            if (mLoadingView != null) {
                mLoadingView.removeCallbacks(rotateRunnable);
                mLoadingView.post(rotateRunnable);
                isAnimRunning = true;
            }
        }

    }

    Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            startRotate();
        }
    };

    /**
     * The flag is cleared even when no view is attached.
     */
    @Override
    public void stopAnim() {
        synchronized (rotateRunnable) {
            if (mLoadingView != null) {
                mLoadingView.removeCallbacks(rotateRunnable);
            }
            isAnimRunning = false;
        }

    }


}
