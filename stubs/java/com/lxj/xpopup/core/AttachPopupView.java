package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

/** Stand-in for XPopup's AttachPopupView (com.lxj.xpopup, 2.x): content just below the builder's atView, moved by offsetY. */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    void place(LayoutParams lp) {
        lp.gravity = Gravity.TOP | Gravity.START;
        View anchor = popupInfo.atView;
        if (anchor == null) return;
        int[] at = new int[2];
        int[] root = new int[2];
        anchor.getLocationInWindow(at);
        anchor.getRootView().findViewById(android.R.id.content).getLocationInWindow(root);
        lp.leftMargin = at[0] - root[0];
        // Always below the anchor; XPopup flips the popup above it when room below runs short.
        lp.topMargin = at[1] - root[1] + anchor.getHeight() + popupInfo.offsetY;
    }
}
