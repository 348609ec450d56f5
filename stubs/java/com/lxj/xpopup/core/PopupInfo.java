package com.lxj.xpopup.core;

import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.enums.PopupAnimation;

/** Stand-in for XPopup's PopupInfo (com.lxj.xpopup, 2.x): the options an XPopup.Builder gives its popup. */
public class PopupInfo {
    public View atView;
    public boolean hasShadowBg = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss;
    public boolean isCenterHorizontal;
    public boolean isClickThrough;
    public boolean isTouchThrough;
    public int offsetY;
    public float borderRadius = 15 * Resources.getSystem().getDisplayMetrics().density;
    public PopupAnimation popupAnimation;
    public Lifecycle hostLifecycle;
}
