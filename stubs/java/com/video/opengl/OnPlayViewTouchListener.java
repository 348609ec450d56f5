// Stands in for the camera SDK's play-view gesture callback (com.video.opengl.OnPlayViewTouchListener).
package com.video.opengl;

import android.view.MotionEvent;
import android.view.View;

public interface OnPlayViewTouchListener {
    void onTrans(float dx, float dy);

    void onScale(float scale, float detectorScale, View view, MotionEvent event);

    void onBoundary(boolean isLeft, boolean isRight);
}
