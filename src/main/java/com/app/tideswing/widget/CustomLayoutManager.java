/*
 * A linear layout manager whose smooth scrolls run at a fixed speed and, by default, stop with the
 * target item centered. Its vertical scrolling can also be switched off.
 */
package com.app.tideswing.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLayoutManager extends LinearLayoutManager {
    /**
     * When false, canScrollVertically reports false whatever the orientation.
     */
    private boolean mCanVerticalScroll = true;
    /**
     * Chooses between the centering scroller and a plain LinearSmoothScroller in
     * smoothScrollToPosition.
     */
    private boolean mSmoothScrollCenter = true;

    public void setSmoothScrollCenter(boolean smoothScrollCenter) {
        mSmoothScrollCenter = smoothScrollCenter;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        CenterSmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Speed is 60/densityDpi milliseconds per pixel, so at 480 dpi each pixel takes
                // 0.125 ms and 1000 px take about 125 ms.
                return 60f / displayMetrics.densityDpi;
            }
        };

        LinearSmoothScroller linearScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 60f / displayMetrics.densityDpi;
            }
        };

        // Both scrollers are built with the same speed; only the chosen one is started.
        if (mSmoothScrollCenter) {
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        } else {
            linearScroller.setTargetPosition(position);
            startSmoothScroll(linearScroller);
        }
    }

    public CustomLayoutManager(Context context) {
        super(context);
    }


    /**
     * Used only for centered smooth scrolls; snapPreference is ignored.
     */
    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Moves the view's center onto the box center. Box
            // 0..1000 and view 800..1000 give 500 - 900 = -400.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);

        }
    }

    /**
     * 禁止上下滑动，响应子view的事件
     */
    public void setCanVerticalScroll(boolean canVerticalScroll) {
        mCanVerticalScroll = canVerticalScroll;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false stops the RecyclerView from scrolling vertically, even for a vertical
        // layout.
        return mCanVerticalScroll ? super.canScrollVertically() : false;
    }
}
