/*
 * Floats a single marker view horizontally inside a frame, centred on a pixel offset. createMarker
 * runs from the base constructor and must set mMarker, because measuring, layout and
 * setFloatOffset use it without a null check.
 */
package com.xm.ui.widget.data;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class Floater<T extends View> extends FrameLayout {


    protected T mMarker;

    private int mOffset;

    public Floater(Context context, AttributeSet attrs, int defStyleAttr, String tag) {
        super(context);
        createMarker(context);
    }

    protected abstract void createMarker(Context context);

    public T getMarker() {
        return mMarker;
    }

    public int getSubViewHeight() {
        return mMarker != null ? mMarker.getHeight() : 0;
    }

    public int getSubViewWidth() {
        return mMarker != null ? mMarker.getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Half width leaves out the left padding: with width 100, padding 20 and offset 200, the
        // marker spans 160 to 260.
        int halfWidth = (mMarker.getMeasuredWidth() - mMarker.getPaddingLeft()) / 2;
        int left = mOffset - halfWidth;
        mMarker.layout(left, 0, left + mMarker.getMeasuredWidth(), mMarker.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The frame's height follows the marker, and its width is the size the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mMarker.getMeasuredHeight());
    }

    public void setFloatOffset(int offset) {
        this.mOffset=offset;
        int halfWidth = (mMarker.getMeasuredWidth() - mMarker.getPaddingLeft()) / 2;
        // Moves the marker by the difference from its current left, so no new layout pass is
        // needed: left 160, offset 250 and half 40 give a shift of 50.
        int left = mOffset - halfWidth - mMarker.getLeft();
        mMarker.offsetLeftAndRight(left);
    }
}
