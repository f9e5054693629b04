/*
 * Extends the app bar's coordinator behavior so that a new touch or nested scroll halts any fling
 * the bar is still running, and so that nested scrolls are ignored during a non-touch nested
 * scroll. Stopping the fling reads the superclass's fling runnable and scroller through
 * reflection. It tries one field name two class levels up, then another three levels up.
 * onNestedPreScroll marks non-touch scrolls, onInterceptTouchEvent turns that mark into a block,
 * and onStopNestedScroll clears both flags.
 */
package com.app.tideswing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.app.tideswing.log.KHLog;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Set by onInterceptTouchEvent when a non-touch scroll was seen; while it is true, both
     * nested-scroll callbacks skip the superclass so the bar does not move.
     */
    private boolean shouldBlockNestedScroll;
    /**
     * True from the first non-touch pre-scroll until the next onStopNestedScroll.
     */
    private boolean isFlinging;

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Recomputed on every intercepted event, so the block lasts only while isFlinging stays
        // set.
        shouldBlockNestedScroll = false;
        if (isFlinging) {
            shouldBlockNestedScroll = true;
        }
        /**
         * 当按下的时候停止可能正在进行的fling
         */
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopAppbarLayoutFling(child);
        }
        // An IllegalArgumentException from the superclass is logged, and the event is treated as
        // not intercepted.
        try {
            return super.onInterceptTouchEvent(parent, child, ev);
        } catch (IllegalArgumentException e) {
            KHLog.printStackTrace(e);
        }
        return false;
    }


    /**
     * Looks up mFlingRunnable on the class two superclass levels above the runtime class. If that
     * class has no such field, it looks up flingRunnable three levels above this class. A
     * NoSuchFieldException from the second lookup reaches the caller.
     */
    private Field getFlingRunnableField() throws NoSuchFieldException {
        Field field;
        try {
            Class clazz = getClass().getSuperclass().getSuperclass();
            field = clazz.getDeclaredField("mFlingRunnable");
        } catch (NoSuchFieldException e) {
            Class clazz = AppBarLayoutBehavior.class.getSuperclass().getSuperclass().getSuperclass();
            field = clazz.getDeclaredField("flingRunnable");
        }
        return field;
    }

    /**
     * Same two-step lookup as getFlingRunnableField, here for the scroller field named mScroller
     * or scroller.
     */
    private Field getScrollerField() throws NoSuchFieldException {
        Field field;
        try {
            Class clazz = getClass().getSuperclass().getSuperclass();
            field = clazz.getDeclaredField("mScroller");
        } catch (NoSuchFieldException e) {
            Class clazz = AppBarLayoutBehavior.class.getSuperclass().getSuperclass().getSuperclass();
            field = clazz.getDeclaredField("scroller");
        }
        return field;
    }

    /**
     * MAGIC HACK, DO NOT TOUCH
     * 通过反射停止AppBarLayout正在进行的fling
     *
     * @param appBarLayout
     */
    private void stopAppbarLayoutFling(AppBarLayout appBarLayout) {
        try {
            Class baseBehaviorClass = getClass().getSuperclass().getSuperclass().getSuperclass();
            Field flingRunnableField = getFlingRunnableField();
            Field scrollerField = getScrollerField();
            flingRunnableField.setAccessible(true);
            scrollerField.setAccessible(true);
            // Both fields are read from this behavior instance, not from the AppBarLayout.
            Runnable flingRunnable = (Runnable) flingRunnableField.get(this);
            OverScroller scroller = (OverScroller) scrollerField.get(this);
            if (flingRunnable != null) {
                // Unposting the runnable keeps it from running again on the view.
                appBarLayout.removeCallbacks(flingRunnable);
                flingRunnableField.set(this, null);
            }
            // abortAnimation jumps the scroller to its final position, so it then reports
            // finished.
            if (scroller != null && !scroller.isFinished()) {
                scroller.abortAnimation();
            }
        } catch (NoSuchFieldException e) {
            KHLog.printStackTrace(e);
        } catch (IllegalAccessException e) {
            KHLog.printStackTrace(e);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        //如果是正在执行fling则停止fling
        stopAppbarLayoutFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        //当type==1的时候，代表RecyclerView处理惯性滑动
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // Only set here; the block takes effect at the next onInterceptTouchEvent, not during
            // this call.
            isFlinging = true;
        }

        if (!shouldBlockNestedScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!shouldBlockNestedScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Clearing both flags here lets the next gesture scroll the bar normally.
        isFlinging = false;
        shouldBlockNestedScroll = false;
    }
}
