// Stands in for the camera SDK's seek bubble (com.xm.ui.widget.data.BubbleIndicator): a floater (text, picture
// with text, or picture) in a popup above the anchor view, moved along it.
package com.xm.ui.widget.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class BubbleIndicator {
    public static final int DIRECTION_UP = 0, DIRECTION_DOWN = 1;
    private final Context context;
    private Floater<?> floater;
    private PopupWindow popup;
    private int direction, screenWidth, screenHeight;

    public BubbleIndicator(Context context) {
        this.context = context;
    }

    public void createImageViewFloater(Context context, AttributeSet attrs, int defStyleAttr, String tag) {
        floater = new Floater<ImageView>(context, attrs, defStyleAttr, tag) {
            @Override
            protected void createMarker(Context context) {
                mMarker = new ImageView(context);
                addView(mMarker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        };
    }

    public void createImageTextViewFloater(Context context, AttributeSet attrs, int defStyleAttr, String tag) {
        floater = new ImageTextViewFloater(context, attrs, defStyleAttr, tag);
    }

    public void changeScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public View showIndicator(View anchor, float x) {
        if (popup == null) popup = new PopupWindow(floater, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!popup.isShowing() && anchor.getWindowToken() != null)
            popup.showAsDropDown(anchor, 0, direction == DIRECTION_UP ? -anchor.getHeight() - floater.getSubViewHeight() : 0);
        floater.setFloatOffset((int) x);
        return floater.getMarker();
    }

    public View showIndicator(View anchor, float x, int progress) {
        View v = showIndicator(anchor, x);
        moveIndicator((int) x, progress);
        return v;
    }

    public void moveIndicator(int x) {
        floater.setFloatOffset(x);
    }

    public void moveIndicator(int x, int progress) {
        moveIndicator((float) x, String.valueOf(progress));
    }

    public void moveIndicator(float x, String text) {
        if (floater instanceof ImageTextViewFloater) ((ImageTextViewFloater) floater).setOtherContent(text);
        floater.setFloatOffset((int) x);
    }

    public void moveIndicator(int x, Bitmap bitmap) {
        if (floater.getMarker() instanceof ImageView) ((ImageView) floater.getMarker()).setImageBitmap(bitmap);
        floater.setFloatOffset(x);
    }

    public void hideIndicator() {
        if (popup != null) popup.dismiss();
    }
}
