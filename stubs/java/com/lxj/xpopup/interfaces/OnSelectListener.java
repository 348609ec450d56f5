package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's OnSelectListener (com.lxj.xpopup, 2.x): the item picked in a list popup. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
