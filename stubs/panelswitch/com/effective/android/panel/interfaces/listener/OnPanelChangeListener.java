package com.effective.android.panel.interfaces.listener;

import com.effective.android.panel.view.panel.IPanelView;

/**
 * Stands in for PanelSwitchHelper's OnPanelChangeListener (com.effective.android.panel, not served here):
 * the switcher went to the keyboard, to nothing, or to a panel; a panel got a new size.
 */
public interface OnPanelChangeListener {
    void onKeyboard();

    void onNone();

    void onPanel(IPanelView panel);

    void onPanelSizeChange(IPanelView panel, boolean portrait, int oldWidth, int oldHeight, int width, int height);
}
