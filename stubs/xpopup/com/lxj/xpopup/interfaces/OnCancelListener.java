package com.lxj.xpopup.interfaces;

/** Stands in for XPopup's OnCancelListener (com.lxj.xpopup, not served here): the cancel button was tapped. */
public interface OnCancelListener {
    void onCancel();
}
