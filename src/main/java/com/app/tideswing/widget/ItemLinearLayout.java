/*
 * Routes every touch event only to this layout's own onTouchEvent and reports it handled, so child
 * views never receive touches and this layout gets the whole gesture.
 */
package com.app.tideswing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ItemLinearLayout extends LinearLayout {
    public ItemLinearLayout(Context context) {
        this(context, null);
    }

    public ItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        this.onTouchEvent(ev);
        return true;
    }

}
