package com.effective.android.panel.interfaces.listener;

import android.view.View;

/** Stands in for PanelSwitchHelper's OnViewClickListener (com.effective.android.panel, not served here): a panel trigger or the input field was clicked, before the switch. */
public interface OnViewClickListener {
    void onClickBefore(View view);
}
