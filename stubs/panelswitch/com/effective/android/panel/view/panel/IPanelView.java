package com.effective.android.panel.view.panel;

/** Stands in for PanelSwitchHelper's IPanelView (com.effective.android.panel, not served here): a panel and the id of the view that opens it. */
public interface IPanelView {
    int getBindingTriggerViewId();

    boolean isToggle();
}
