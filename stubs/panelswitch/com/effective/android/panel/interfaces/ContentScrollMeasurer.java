package com.effective.android.panel.interfaces;

/**
 * Stands in for PanelSwitchHelper's ContentScrollMeasurer (com.effective.android.panel, not served here):
 * which view (by id) to scroll when a panel or the keyboard opens, and by how much for a given panel
 * height.
 */
public interface ContentScrollMeasurer {
    int getScrollDistance(int defaultDistance);

    int getScrollViewId();
}
