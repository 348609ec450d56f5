package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

/** Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, 2.x): content centred, at most 80% of the screen wide. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    void place(LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
    }
}
