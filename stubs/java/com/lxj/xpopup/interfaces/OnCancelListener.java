package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's OnCancelListener (com.lxj.xpopup, 2.x): the cancel button of a confirm popup. */
public interface OnCancelListener {
    void onCancel();
}
