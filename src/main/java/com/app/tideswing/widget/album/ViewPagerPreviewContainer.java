/*
 * Wraps a ViewPager2 so that a mostly downward drag on the first page pulls the pager down,
 * shrinks it and either closes it or springs it back. dispatchTouchEvent tracks the last pointer
 * position and sets isVerticalDown on each move. onInterceptTouchEvent combines that flag with
 * ViewDragHelper's own decision. After interception, onTouchEvent feeds the helper, and the
 * callback moves, scales and reports the pager to the listener. The isReleasing, isFinishing and
 * isJoinIng flags make the container take all events while they are set, so children get no
 * touches during closing, loading or the return animation.
 */
package com.app.tideswing.widget.album;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.widget.album.util.OnAlbumDragChangeListener;

public class ViewPagerPreviewContainer extends FrameLayout {
    public ViewPager2 viewPager;
    //是否正在松手动画
    public boolean isReleasing = false;
    //是否正在关闭
    public boolean isFinishing = false;

    //是否正在加入图片中
    public boolean isJoinIng = false;

    /**
     * Holds 60 until initData replaces it with AppUtil.dp2px(60); onViewReleased compares the
     * released child's top against the converted value.
     */
    private int HideTopThreshold = 60;

    private ViewDragHelper dragHelper;
    /**
     * Set to the view height on each size change; it bounds the drag offset and is the divisor for
     * the shrink ratio.
     */
    private int maxOffset;
    private OnAlbumDragChangeListener dragChangeListener;

    public ViewPagerPreviewContainer(@NonNull Context context) {
        this(context, null);
    }

    public ViewPagerPreviewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerPreviewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        // Runs once from the constructor; converting a second time would convert an already
        // converted value.
        HideTopThreshold = AppUtil.dp2px(HideTopThreshold);
        dragHelper = ViewDragHelper.create(this, dragCallback);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Requires the first child to be a ViewPager2, or the cast throws; the field stays null
        // when the view is built in code without inflation.
        viewPager = (ViewPager2) getChildAt(0);
    }

    private float touchX;//处理多点触碰
    private float touchY;//处理多点触碰

    //是否是滑动关闭View
    boolean isVerticalDown = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Multi-pointer events skip tracking and go straight to children, so pinch gestures
            // reach the pager.
            if (ev.getPointerCount() > 1) {
                return super.dispatchTouchEvent(ev);
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchX = ev.getX();
                    touchY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float distanceX = ev.getX() - this.touchX;
                    float distanceY = ev.getY() - this.touchY;

                    // The pager gets each move here as well as through the normal dispatch below,
                    // so it still sees moves when this container intercepts.
                    viewPager.dispatchTouchEvent(ev);

                    // Measured against the previous event, not the down point; e.g. (100,200) to
                    // (103,210) gives dx 3, dy 10 and true, while a later step to (110,205) gives
                    // false.
                    isVerticalDown = Math.abs(distanceY) > Math.abs(distanceX) && distanceY > 0;

                    touchX = ev.getX();
                    touchY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    touchX = 0;
                    touchY = 0;
                    isVerticalDown = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchX = 0;
                    touchY = 0;
                    isVerticalDown = false;
                    break;
            }
        } catch (Exception ignored) {
        }
        // Reached after tracking even if tracking threw; an IllegalArgumentException from children
        // is printed and the event reported unconsumed.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            //如果正在关闭 直接不处理下面的动作
            if (isFinishing) {
                return true;
            }
            //如果正在加载图片 直接不处理下面的动作
            if (isJoinIng) {
                return true;
            }
            //如果正在松手动画 直接不处理下面的动作
            if (isReleasing) {
                return true;
            }

            // Called before the early returns below so the helper sees every event of the gesture
            // and keeps its state.
            boolean otherResult = dragHelper.shouldInterceptTouchEvent(ev);
            //多点触碰时直接关闭滑动交给ViewPager
            if (ev.getPointerCount() > 1) {
                if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    return false;
                }
            }
            //不在第一页时不拦截
            if (viewPager.getCurrentItem() != 0) {
                return false;
            }

            // Intercepts only once the helper has taken the drag and the last step was mostly
            // downward.
            if (otherResult && isVerticalDown) {
                // Both must hold on the same event: the helper has passed touch slop and the
                // latest step points mostly down.
                return true;
            }
            return false;
        } catch (Exception e) {
        }
        // Only reached when the try block above throws, since every path in it returns.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            return false;
        }
        try {
            // Moves the captured view through the callback; returning true keeps the rest of the
            // gesture coming here.
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
        }
        /**
         * 返回 true 表示告诉系统事件已经被消费，不往上传递
         */
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        maxOffset = getHeight();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances the smoothSlideViewTo animation by one frame and returns true while it is still
        // moving; the posted invalidate schedules the next call.
        if (dragHelper.continueSettling(false)) {
            // 调用本方法以确保动画过程中能收到回调
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * No horizontal clamp is overridden, so the default keeps the captured child's left at 0 and
     * drags are vertical only.
     */
    ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            //如果正在回滚不处理捕获事件
            if (isReleasing || isJoinIng || isFinishing) {
                return false;
            }
            //当前为第二页时 直接不捕获 交给里边处理
            if (viewPager.getCurrentItem() == 1) {
                return false;
            }
            return true;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Upward positions snap to 0, so the pager never goes above its rest position.
            if (top < 0) {
                return 0;
            }
            // Moves 80% of the finger's step from the pager's current top, bounded to ±maxOffset;
            // e.g. top 100, dy 20 gives 116.
            int offset = viewPager.getTop() + (int) (dy * 0.8f);
            if (offset >= 0) {
                offset = Math.min(offset, maxOffset);
            } else {
                offset = -Math.min(-offset, maxOffset);
            }
            return offset;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            if (changedView != viewPager) {
                // Keeps the pager in step when some other child is the captured view.
                viewPager.offsetTopAndBottom(dy);
            }
            // E.g. top 480 with maxOffset 1920 gives ratio 0.25 and scale 0.75.
            float ratio = Math.abs(top) * 1.0f / maxOffset;
            float scale = 1 - ratio * 1.0f;
            viewPager.setScaleX(scale);
            viewPager.setScaleY(scale);
            changedView.setScaleX(scale);
            changedView.setScaleY(scale);

            if (dragChangeListener != null) {
                dragChangeListener.onDragChange(dy, scale, ratio);
            }

            if (top == 0) {
                isReleasing = false;
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            isReleasing = true;

            //大于某个高度直接关闭
            if (Math.abs(releasedChild.getTop()) > HideTopThreshold) {
                isFinishing = true;
                if (dragChangeListener != null) {
                    dragChangeListener.onDragFinish();
                }

            } else {
                dragHelper.smoothSlideViewTo(viewPager, 0, 0);
                dragHelper.smoothSlideViewTo(releasedChild, 0, 0);
                // Starts the computeScroll loop that drives the slide back to 0,0.
                ViewCompat.postInvalidateOnAnimation(ViewPagerPreviewContainer.this);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            if (dragChangeListener != null) {
                dragChangeListener.onViewDragStateChanged(state);
            }
            if (state == ViewDragHelper.STATE_IDLE) {
                // Clears isReleasing once settling ends, so interception resumes for the next
                // gesture.
                isReleasing = false;
            }
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A non-zero range lets the helper count vertical movement against touch slop in
            // shouldInterceptTouchEvent.
            return 1;
        }
    };

    public void setOnDragChangeListener(OnAlbumDragChangeListener dragChangeListener) {
        this.dragChangeListener = dragChangeListener;
    }

    /**
     * While true, interception takes every event and tryCaptureView refuses all drags.
     */
    public void setJoinIng(boolean joinIng) {
        isJoinIng = joinIng;
    }
}
