/*
 * Extends NestedScrollView to pass each scroll-position change, new and previous offsets, to one
 * optional listener after the superclass has handled it.
 */
package com.app.tideswing.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class TNestedScrollView extends NestedScrollView {

    public TNestedScrollView(Context context) {
        this(context, null);
    }

    public TNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (monScrollChanged != null) monScrollChanged.onScroll(l, t, oldl, oldt);
    }

    /**
     * Null until setOnScrollChanged is called; a later call replaces the earlier listener.
     */
    private OnScrollChanged monScrollChanged;

    public void setOnScrollChanged(OnScrollChanged monScrollChanged) {
        this.monScrollChanged = monScrollChanged;
    }

    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
