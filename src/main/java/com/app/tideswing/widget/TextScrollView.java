/*
 * A ScrollView that asks its parent not to intercept touches on every interception check, so the
 * parent does not take the gesture, and treats an IllegalArgumentException from the superclass
 * check as not intercepting.
 */
package com.app.tideswing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TextScrollView extends ScrollView {

    public TextScrollView(Context context) {
        super(context);
    }

    public TextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean bl = false;

        try {
            bl = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return bl;
    }

}
