package com.effective.android.panel.interfaces.listener;

/** Stands in for PanelSwitchHelper's OnKeyboardStateListener (com.effective.android.panel, not served here): the soft keyboard showed or hid, with its height. */
public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible, int height);
}
