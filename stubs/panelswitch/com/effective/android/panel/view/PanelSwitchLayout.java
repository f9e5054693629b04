package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stands in for PanelSwitchHelper's PanelSwitchLayout (com.effective.android.panel, not served here): the
 * vertical root that holds the content (a RelativeContentContainer) above a PanelContainer. The
 * PanelSwitchHelper built for its screen switches it between keyboard, a panel and neither.
 */
public class PanelSwitchLayout extends LinearLayout {

    public PanelSwitchLayout(Context context) {
        this(context, null);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
