package com.lxj.xpopup.interfaces;

/** Stands in for XPopup's OnConfirmListener (com.lxj.xpopup, not served here): the confirm button was tapped. */
public interface OnConfirmListener {
    void onConfirm();
}
