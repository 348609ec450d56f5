package com.lxj.xpopup.enums;

/** Stand-in for XPopup's PopupAnimation (com.lxj.xpopup, 2.x): how a popup's content comes in. */
public enum PopupAnimation {
    /**
     * The only value here; XPopup's enum has many more.
     */
    ScaleAlphaFromCenter
}
