package com.effective.android.panel.interfaces;

/**
 * Stands in for PanelSwitchHelper's PanelHeightMeasurer (com.effective.android.panel, not served here):
 * the height of the panel opened by the trigger view getPanelTriggerId, unless it should take the
 * keyboard's measured height (synchronizeKeyboardHeight).
 */
public interface PanelHeightMeasurer {
    boolean synchronizeKeyboardHeight();

    int getTargetPanelDefaultHeight();

    int getPanelTriggerId();
}
