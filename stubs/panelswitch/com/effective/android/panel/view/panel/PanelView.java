package com.effective.android.panel.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.tideswing.R;

/**
 * Stands in for PanelSwitchHelper's PanelView (com.effective.android.panel, not served here): one panel in
 * a PanelContainer. Attributes (styleable PanelView in attrs_stubs.xml): panel_trigger, the id of the
 * view that opens it; panel_layout, a layout to inflate into it; panel_toggle (default true), whether
 * clicking the trigger again goes back to the keyboard.
 */
public class PanelView extends FrameLayout implements IPanelView {
    int triggerViewId;
    private final boolean toggle;

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PanelView);
        triggerViewId = a.getResourceId(R.styleable.PanelView_panel_trigger, View.NO_ID);
        toggle = a.getBoolean(R.styleable.PanelView_panel_toggle, true);
        int layout = a.getResourceId(R.styleable.PanelView_panel_layout, 0);
        a.recycle();
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true);
    }

    @Override
    public int getBindingTriggerViewId() {
        return triggerViewId;
    }

    @Override
    public boolean isToggle() {
        return toggle;
    }
}
