package com.effective.android.panel.interfaces.listener;

import android.view.View;

/** Stands in for PanelSwitchHelper's OnEditFocusChangeListener (com.effective.android.panel, not served here): the input field gained or lost focus. */
public interface OnEditFocusChangeListener {
    void onFocusChange(View view, boolean hasFocus);
}
