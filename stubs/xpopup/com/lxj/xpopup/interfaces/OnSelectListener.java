package com.lxj.xpopup.interfaces;

/** Stands in for XPopup's OnSelectListener (com.lxj.xpopup, not served here): a list item was picked. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
