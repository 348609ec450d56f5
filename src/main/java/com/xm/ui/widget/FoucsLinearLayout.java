/*
 * Container that animates its own scale over 200 ms. scaleUp grows it to the given factor and
 * records that factor. scaleDown returns it to normal size only when the recorded factor is not 1.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class FoucsLinearLayout extends LinearLayout {


    public FoucsLinearLayout(Context context) {
        super(context);
    }

    public FoucsLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FoucsLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FoucsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Last factor passed to scaleUp; it starts at 1, so scaleDown does nothing before any scaleUp.
     */
    private float size = 1f;

    public void scaleDown() {
        if (size != 1f) {
            ViewCompat.animate(this).setDuration(200).scaleX(1).scaleY(1).start();
        }
    }


    public void scaleUp(float scale) {

        ViewCompat.animate(this).setDuration(200).scaleX(scale).scaleY(scale).start();

        size = scale;

    }

}
