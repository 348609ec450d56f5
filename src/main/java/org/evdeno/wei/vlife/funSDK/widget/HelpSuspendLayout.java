/*
 * Lets a finger drag this layout around inside its parent without leaving the parent's bounds.
 */
package org.evdeno.wei.vlife.funSDK.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/** A floating layout (the local camera picture of a video call) that the finger drags inside its parent. */
public class HelpSuspendLayout extends RelativeLayout {
    private float downX, downY;

    public HelpSuspendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the offset between the finger and the view's corner so the view follows
                // the finger instead of jumping; returning true brings the later MOVE events.
                downX = event.getRawX() - getX();
                downY = event.getRawY() - getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped from 0 to parent size minus own size: a view 300 px wide in a 1080 px
                // parent gets x from 0 to 780.
                setX(Math.max(0, Math.min(event.getRawX() - downX, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(event.getRawY() - downY, parent.getHeight() - getHeight())));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
