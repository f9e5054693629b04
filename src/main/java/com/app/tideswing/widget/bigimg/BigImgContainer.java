/*
 * Hosts an image ViewPager and lets the user drag the current image vertically, scaling it down as
 * it moves away and either handing off to the drag listener or springing back when released.
 * dispatchTouchEvent forwards moves to the pager and records whether the latest move was mostly
 * vertical. onInterceptTouchEvent uses that flag with a ViewDragHelper to decide when to take
 * over, and onTouchEvent then feeds the gesture to the helper. Multi-finger gestures are left to
 * the children so pinch zoom keeps working. computeScroll drives the spring-back animation frame
 * by frame.
 */
package com.app.tideswing.widget.bigimg;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.viewpager.widget.ViewPager;

import com.app.tideswing.log.KHLog;
import com.app.tideswing.widget.bigimg.view.BigImageView;
import com.lxj.xpopup.interfaces.OnDragChangeListener;
import com.lxj.xpopup.widget.PhotoViewContainer;

public  class BigImgContainer extends PhotoViewContainer{
    private ViewDragHelper dragHelper;
    private int maxOffset;
    private OnDragChangeListener dragChangeListener;
    /**
     * Set on every single-finger move from the direction of that move alone, and cleared on up or
     * cancel.
     */
    boolean isVertical = false;
    private float touchX;
    private float touchY;
    /**
     * Holds 80 in dp until init converts it to pixels once. A release farther than this from the
     * top counts as a completed drag.
     */
    private int HideTopThreshold = 80;

    ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // isReleasing is inherited; while it is set, no child can be captured, so a new drag
            // cannot start.
            return !isReleasing;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The pager moves half as far as the finger. Java's integer division truncates toward
            // zero, so dy of -3 adds -1.
            int finalTop = viewPager.getTop() + dy / 2;
            // Clamps to [-maxOffset, maxOffset]. With maxOffset 500, a top of 480 and dy 60 give
            // 510, which becomes 500.
            return (finalTop >= 0) ? Math.min(finalTop, maxOffset) : -Math.min(-finalTop, maxOffset);
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // When the helper moved some other child, the pager is shifted by the same dy so both
            // stay together.
            if (changedView != viewPager) viewPager.offsetTopAndBottom(dy);

            // The scale falls linearly to 0.8 at maxOffset. With a top of 250 and maxOffset 500,
            // percent is 0.5 and the scale is 0.9.
            float percent = Math.abs(top) * 1f / maxOffset;
            float scale = 1 - 0.2f*percent;
            viewPager.setScaleX(scale);
            viewPager.setScaleY(scale);
            changedView.setScaleX(scale);
            changedView.setScaleY(scale);
            if(dragChangeListener !=null) dragChangeListener.onDragChange(dy, scale, percent);
        }

        @Override
        public void onViewReleased( View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // Distance is measured in either direction, because the drag can go up or down.
            if (Math.abs(releasedChild.getTop()) > HideTopThreshold) {
                if(dragChangeListener !=null) dragChangeListener.onRelease();
            } else {
                dragHelper.smoothSlideViewTo(viewPager, 0, 0); // 回到初始位置
                dragHelper.smoothSlideViewTo(releasedChild, 0, 0); // 回到初始位置
                // Starts the per-frame calls to computeScroll, which keep the settle animation
                // running.
                ViewCompat.postInvalidateOnAnimation(BigImgContainer.this);
            }
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A non-zero range lets ViewDragHelper's touch-slop check treat vertical motion as a
            // drag, so it can capture a child while intercepting.
            return 1;
        }
    };

    public BigImgContainer(Context context) {
        this(context, null);
    }

    public BigImgContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImgContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //检测多指
        if (ev.getPointerCount() > 1){
            // Multi-finger events skip direction tracking and forwarding entirely.
            return super.dispatchTouchEvent(ev);
        }
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchX = ev.getX();
                    touchY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - touchX;
                    float dy = ev.getY() - touchY;

                    //viewPager事件分发
                    viewPager.dispatchTouchEvent(ev);

                    //分析滑动方向
                    isVertical = Math.abs(dy) > Math.abs(dx);

                    // The next move is measured from this event, so isVertical reflects only the
                    // latest step.
                    touchX = ev.getX();
                    touchY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchX = 0;
                    touchY = 0;
                    isVertical = false;
                    break;
            }
        } catch (Exception e) {
           KHLog.printStackTrace(e);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Called before any early return so the helper sees every event of the gesture and can
            // capture later.
            boolean isIntercept = dragHelper.shouldInterceptTouchEvent(ev);
            int pointCount = ev.getPointerCount();
            //多指移动时不拦截
            if (pointCount > 1 && ev.getAction() == MotionEvent.ACTION_MOVE){
                return false;
            }else {
                // While the centred page is a BigImageView, any vertical move is intercepted, even
                // if the helper has not passed its slop.
                if(isTopOrBottomEnd() && isVertical) return true;
                return isIntercept && isVertical;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Reached only when the helper throws IllegalArgumentException. Not intercepting then lets
        // children keep the event.
        return false;

    }

    private boolean isTopOrBottomEnd(){
        BigImageView curView = getCurrentPhotoView();
        return curView != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //检测多指
        if (event.getPointerCount() > 1){
            return false;
        }
        try {
            // Returning true below keeps the rest of the gesture coming here. Exceptions from the
            // helper are dropped so one bad event does not end the gesture.
            dragHelper.processTouchEvent(event);
        }catch (Exception e){

        }
        return true;
    }

    private BigImageView getCurrentPhotoView(){
        // The centre x is in the pager's scrolled coordinates. With width 1080 and scrollX 2160 it
        // is 2700, which selects a child spanning 2160 to 3240.
        int center = viewPager.getScrollX() + viewPager.getWidth() / 2;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            if (child.getLeft() <= center && center < child.getRight()) {
                // The first child containing the centre decides. If it is not a BigImageView, the
                // result is null and the search does not go on.
                return child instanceof BigImageView ? (BigImageView) child : null;
            }
        }
        return null;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View dragView = getChildAt(i);
            if (dragView instanceof ViewPager) {
                // Sets the inherited viewPager field to the first ViewPager child. If there is
                // none, the field is left as it was.
                viewPager = (ViewPager) dragView;
                break;
            }
        }
    }


    private void init() {
        HideTopThreshold = dip2px(HideTopThreshold);

        // Created in the constructor because every touch and layout callback uses dragHelper.
        dragHelper = ViewDragHelper.create(this, dragCallback);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(false)) {
            // Reschedules itself until settling finishes.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // One third of the height bounds the drag, for example 600 px for an 1800 px tall
        // container.
        maxOffset = getHeight() / 3;
    }

    @Override
    public void setOnDragChangeListener(OnDragChangeListener listener) {
        // Stored here because the drag callback reads this field rather than any listener the
        // superclass keeps.
        this.dragChangeListener = listener;
    }
}
