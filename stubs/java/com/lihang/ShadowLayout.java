// Stand-in for ShadowLayout (com.lihang, not served by any registry): a FrameLayout drawn on a rounded,
// optionally outlined background. Layout attributes are not read.
package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();
    private int strokeWidth;
    private int strokeColor;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No shadow is drawn here, unlike the real ShadowLayout.
        setBackground(background);
    }

    public void setLayoutBackground(int color) {
        background.setColor(color);
    }

    public void setCornerRadius(int radius) {
        background.setCornerRadius(radius);
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        background.setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        background.setStroke(strokeWidth, strokeColor);
    }
}
