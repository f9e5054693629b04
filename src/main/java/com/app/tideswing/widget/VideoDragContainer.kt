/*
 * Root layout of the video page that lets the user drag its first child, shrinking it as it moves
 * away from the top. A ViewDragHelper with the callback cb chooses in onInterceptTouchEvent when
 * to take over a gesture and gets the events in onTouchEvent; multi-pointer events skip it. While
 * a view is dragged, the callback scales the first child by how far it has moved and reports each
 * step to the listener. On release, a move past hideTopThreshold sets isFinishing and calls
 * onDragFinish; a shorter move slides the view back, driven frame by frame by computeScroll.
 * isReleasing and isFinishing block new drags and make the container take every event until they
 * clear.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.app.tideswing.utils.AppUtil
import kotlin.math.abs

/**
 * Description：视频播放页的滑动手势处理根Layout；可以根据滑动距离缩放内部容器
 */
class VideoDragContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * Set to this view's height in onSizeChanged; it is both the limit on vertical movement and
     * the divisor for the scale percent.
     */
    private var maxOffset = 0 //最大滑动距离

    private var dragChangeListener: OnDragChangeListener? = null

    /**
     * Created in initData during construction, so the !! uses below assume init has run.
     */
    private var dragHelper: ViewDragHelper? = null

    /**
     * Last touch position seen in dispatchTouchEvent, reset to 0 on up or cancel.
     */
    private var touchX = 0f
    private var touchY = 0f

    /**
     * Starts as 60 in dp and becomes pixels in initData; a release whose absolute top is above
     * this finishes the drag.
     */
    private var hideTopThreshold = 60    //下滑结束 的像素距离

    /**
     * Set only in onViewReleased; while true, no view can be captured and every event is
     * intercepted.
     */
    private var isFinishing = false//是否处于finishing
    /**
     * Set on release and cleared when the view reaches top 0 or the helper returns to idle.
     */
    private var isReleasing = false // 是否处于释放中
    private var isCanDrag: Boolean = true  //是否可以滑动

    /**
     * The first child, taken in onFinishInflate or lazily in the clamp callbacks; it is the view
     * that is scaled and slid back.
     */
    var rootChildView: View? = null

    /**
     * 初始化数据
     */
    private fun initData() {
        hideTopThreshold = AppUtil.dp2px(hideTopThreshold)
        // Needs cb to be initialized, which Kotlin's top-to-bottom property order ensures because
        // the init block comes after cb.
        dragHelper = ViewDragHelper.create(this, cb)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        rootChildView = getChildAt(0)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            // Events with several pointers bypass the position tracking.
            if (ev.pointerCount > 1) {
                return super.dispatchTouchEvent(ev)
            }
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchX = ev.x
                    touchY = ev.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.x - touchX
                    val dy = ev.y - touchY
                    touchX = ev.x
                    touchY = ev.y
                }
                MotionEvent.ACTION_UP -> {
                    touchX = 0f
                    touchY = 0f
                }
                MotionEvent.ACTION_CANCEL -> {
                    touchX = 0f
                    touchY = 0f
                }
                else -> {
                }
            }
        } catch (e: Exception) {

        }

        // An IllegalArgumentException from normal dispatch is printed and the event is reported as
        // unhandled.
        try {
            return super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return false
        }

    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            // While finishing or sliding back, every event is intercepted, so children get none.
            if (isFinishing) {
                return true
            }
            if (isReleasing) {
                return true
            }
            var ret = dragHelper!!.shouldInterceptTouchEvent(ev)
            // With two or more pointers, moves are never intercepted, which leaves those gestures
            // to the children.
            if (ev.pointerCount > 1) {
                if (ev.action == MotionEvent.ACTION_MOVE) {
                    ret = false
                }
            }
            return ret
        } catch (e: Exception) {

        }

        // Reached only when the block above threw.
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return false
        }

    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.pointerCount > 1) { //多点触控
            return false
        }
        try {
            // Every single-pointer event goes to the helper, and returning true keeps the rest of
            // the gesture coming here.
            dragHelper!!.processTouchEvent(ev)
        } catch (e: Exception) {

        }

        return true
    }

    /**
     * Falls back to 1 when there is no child or its scaleX is 0.
     */
    val currentScale: Float
        get() = if (rootChildView?.scaleX ?: 1.0f != 0.0f) rootChildView?.scaleX ?: 1.0f else 1.0f

    /**
     * These are the child's scroll offsets, not its layout position.
     */
    val currentLeft: Int
        get() = rootChildView?.scrollX ?: 0

    val currentTop: Int
        get() = rootChildView?.scrollY ?: 0

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, a height of 2000 px means a top of 500 gives percent 0.25 and scale 0.75.
        maxOffset = height
    }

    override fun computeScroll() {
        super.computeScroll()
        // Moves the slide started in onViewReleased forward one frame and asks for another frame
        // until it has settled.
        if (dragHelper!!.continueSettling(false)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    interface OnDragChangeListener {
        fun onDragFinish(top: Int, left: Int)

        fun onDragChange(dy: Int, scale: Float, bgAlpha: Float)

        fun onViewDragStateChanged(state: Int) //拖拽状态变更
    }

    fun setOnDragChangeListener(dragChangeListener: OnDragChangeListener?) {
        this.dragChangeListener = dragChangeListener
    }

    var cb: ViewDragHelper.Callback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Any child can be captured, but only while drag is enabled and no release or finish
            // is in progress.
            return !isReleasing && !isFinishing && isCanDrag
        }

        override fun clampViewPositionVertical(
            child: View,
            top: Int,
            dy: Int
        ): Int {
            // An upward target is pinned to 0, so the view cannot move above its start.
            if (top < 0) return 0
            if (childCount > 0 && rootChildView == null) {
                rootChildView = getChildAt(0)
            }
            // The view moves 80% of the finger delta from the first child's current top,
            // truncated, so dy 10 gives 8 and dy 1 gives 0; the result is then capped at
            // ±maxOffset.
            val yMove = rootChildView!!.top + (dy * 0.8f).toInt()
            return if (yMove >= 0) { // 向下
                Math.min(yMove, maxOffset)
            } else {
                -Math.min(-yMove, maxOffset)
            }
        }

        override fun clampViewPositionHorizontal(
            child: View,
            left: Int,
            dx: Int
        ): Int {
            if (childCount > 0 && rootChildView == null) {
                rootChildView = getChildAt(0)
            }
            // Horizontal movement is also scaled to 80% but is not clamped.
            return rootChildView!!.left + (dx * 0.8f).toInt()
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            // When the helper moves a child other than the first, the first child is shifted by
            // the same dy so it follows.
            if (changedView != rootChildView) {
                rootChildView!!.offsetTopAndBottom(dy)
            }
            val percent = abs(top) * 1.0f / maxOffset
            val scale = 1 - percent
            rootChildView!!.scaleX = scale
            rootChildView!!.scaleY = scale
            changedView.scaleX = scale
            changedView.scaleY = scale
            if (dragChangeListener != null) {
                dragChangeListener!!.onDragChange(dy, scale, percent)
            }
            // Coming back to top 0 ends the releasing state, so a new drag can start.
            if (top == 0) {
                isReleasing = false
            }
        }

        override fun onViewReleased(
            releasedChild: View,
            xvel: Float,
            yvel: Float
        ) {
            super.onViewReleased(releasedChild, xvel, yvel)
            isReleasing = true
            // For example, with a threshold of 180 px, a release at top 200 finishes and a release
            // at top 100 slides back.
            if (abs(releasedChild.top) > hideTopThreshold) {
                isFinishing = true
                if (dragChangeListener != null) {
                    dragChangeListener!!.onDragFinish(
                        releasedChild.top,
                        releasedChild.left
                    )
                }
            } else {
                // The slide-back runs frame by frame in computeScroll.
                dragHelper!!.smoothSlideViewTo(rootChildView!!, 0, 0)
                dragHelper!!.smoothSlideViewTo(releasedChild, 0, 0)
                ViewCompat.postInvalidateOnAnimation(this@VideoDragContainer)
            }
        }

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
            if (dragChangeListener != null) {
                dragChangeListener!!.onViewDragStateChanged(state)
            }
            if (state == ViewDragHelper.STATE_IDLE) {
                // Going idle also clears releasing, covering slides that stop before top reaches
                // 0.
                isReleasing = false
            }
        }

        override fun getViewVerticalDragRange(child: View): Int {
            // A non-zero vertical range lets the helper count vertical movement against touch
            // slop; the horizontal range stays 0.
            return 1
        }
    }

    init {
        // Placed after cb is declared, so initData sees a non-null callback.
        initData()
    }

    /**
     * Affects only new captures; a drag already in progress goes on.
     */
    fun setCanDrag(canDrag: Boolean) {
        isCanDrag = canDrag
    }

}
