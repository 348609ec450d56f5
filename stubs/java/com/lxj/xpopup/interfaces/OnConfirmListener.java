package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's OnConfirmListener (com.lxj.xpopup, 2.x): the confirm button of a confirm popup. */
public interface OnConfirmListener {
    void onConfirm();
}
