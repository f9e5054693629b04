package com.lxj.xpopup.interfaces;

/** Stands in for XPopup's OnInputConfirmListener (com.lxj.xpopup, not served here): the typed text was confirmed. */
public interface OnInputConfirmListener {
    void onConfirm(String text);
}
