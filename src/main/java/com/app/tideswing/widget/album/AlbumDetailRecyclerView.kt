/*
 * A vertical list that decides, once per gesture, whether the gesture is horizontal or vertical.
 * On each event it then tells the parent whether it may intercept. Horizontal gestures are
 * released to the parent. A downward drag while the list is at its top hands the rest of the
 * gesture to the parent. In every other case the list keeps the gesture. An inner scroll listener
 * refreshes isScrollTop and isScrollBottom after each scroll. Separately, onInterceptTouchEvent
 * declines to intercept moves that are more horizontal than vertical from the down point, so child
 * views keep those drags.
 */
package com.app.tideswing.widget.album

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.app.tideswing.log.KHLog

import kotlin.math.abs

/**
 * 详情列表
 */
class AlbumDetailRecyclerView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,//属性集合
    def: Int = 0//默认样式
) : RecyclerView(context, attr, def) {
    //前一个触摸的x,y
    private var preDispatchTouchX = 0f
    private var preDispatchTouchY = 0f
    //是否滚动到顶部/底部
    private var isScrollTop = true
    private var isScrollBottom = false

    /**
     * 是否要拦截move事件，给父类处理
     */
    private var isIgnoreDispatchMoveTouch = false

    /**
     * 是否左右滑动
     */
    private var isMoveLeftAndRight: Boolean = false

    /**
     * 是否上下滑动
     */
    private var isMoveDownAndUp: Boolean = false


    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            var hasGoTop = false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    onTouchDownListener?.invoke()
                    isMoveLeftAndRight = false
                    isMoveDownAndUp = false
                    isIgnoreDispatchMoveTouch = false
                    //记录前一个点
                    preDispatchTouchY = event.rawY
                    preDispatchTouchX = event.rawX
                    //点击的时候，重置，请求父类
                    parent.requestDisallowInterceptTouchEvent(true)
                    // ACTION_DOWN returns here, so the direction-based parent requests below never
                    // run for it.
                    return super.dispatchTouchEvent(event)
                }
                MotionEvent.ACTION_UP -> {
                    //根据是横向还是纵向滑动进行判断请求
                    if (isMoveLeftAndRight) return super.dispatchTouchEvent(event)
                    isIgnoreDispatchMoveTouch = false
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_CANCEL -> {
                    //根据是横向还是纵向滑动进行判断请求
                    if (isMoveLeftAndRight) return super.dispatchTouchEvent(event)
                    isIgnoreDispatchMoveTouch = false
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    //不处理
                    if (isIgnoreDispatchMoveTouch) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        return super.dispatchTouchEvent(event)
                    }

                    val currentY = event.rawY//当前Y
                    val currentX = event.rawX//当前X

                    //第一次不用判断是否请求父类
                    if (!isMoveLeftAndRight && !isMoveDownAndUp) {
                        //判断是否是向左右滑动还是上下滑动
                        val moveValueX = abs(currentX - preDispatchTouchX)
                        val moveValueY = abs(currentY - preDispatchTouchY)
                        when {
                            moveValueX > moveValueY -> {//左右
                                isMoveLeftAndRight = true
                            }
                            moveValueX < moveValueY -> {//上下
                                isMoveDownAndUp = true
                            }
                            // Equal distances, such as dx 0 and dy 0, leave both flags false, so
                            // the next move tries to classify again.
                            moveValueX == moveValueY -> {//没动
                                isMoveLeftAndRight = false
                                isMoveDownAndUp = false
                            }
                        }
                    }
                    if (isMoveDownAndUp) {
                        //已经知道是上下滑动了
                        //在初始位置的情况下，下滑直接交给父类处理
                        if (isScrollTop || isScrollBottom) {
                            // A rise in raw Y is a downward finger move. For example, 400 to 415
                            // while at the top sets hasGoTop.
                            val finalScrollY = currentY > preDispatchTouchY
                            if (finalScrollY) {
                                if (isScrollTop) hasGoTop = true //是否是下滑事件
                            }
                        }
                    }
                    //赋值当前为前一个
                    preDispatchTouchY = currentY
                    preDispatchTouchX = currentX
                }
            }

            //左右滑动交给父类处理
            if (isMoveLeftAndRight) {
                parent.requestDisallowInterceptTouchEvent(false)
                return super.dispatchTouchEvent(event)
            }
            // isScrollTop is required here, so this is true only for a vertical gesture at the top
            // where this move went down. The bottom state never decides the outcome by itself.
            val isRequestTrue = if (isMoveDownAndUp) {
                (isScrollTop || isScrollBottom) && isScrollTop && hasGoTop
            } else false
            if (isRequestTrue) {
                //切换到不要子类处理（父类不拦截）
                isIgnoreDispatchMoveTouch = true
                parent.requestDisallowInterceptTouchEvent(false)
                return super.dispatchTouchEvent(event)
            }
            // Unclassified moves and reclaimed UP or CANCEL events all land here and keep the
            // parent from intercepting.
            parent.requestDisallowInterceptTouchEvent(true)
            return super.dispatchTouchEvent(event)
        } catch (e: Exception) {
            KHLog.printStackTrace(e)
            return try {
                super.dispatchTouchEvent(event)
            } catch (e: IllegalArgumentException) {
                KHLog.printStackTrace(e)
                false
            }
        }
    }

    /**
     * 按下时的坐标，用于判断是否横向移动
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * This uses view-local coordinates from the down point, not the previous event. For example, a
     * down at (100,100) and a move to (130,110) give disX 30 > disY 10, so it does not intercept.
     * Any exception also results in no interception.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return try {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = e.x
                    startY = e.y
                }

                MotionEvent.ACTION_MOVE -> {
                    val endX = e.x
                    val endY = e.y
                    val disX = abs(endX - startX)
                    val disY = abs(endY - startY)
                    //横向移动不拦截
                    if (disX > disY) {
                        return false
                    }
                }
            }
            // Vertical moves and all other actions fall back to RecyclerView's own interception.
            super.onInterceptTouchEvent(e)
        } catch (e: Exception) {
            false
        }
    }


    //滚动监听，记录是否到顶部/底部
    private inner class TrackerRecyclerViewOnScrollListener : OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            //记录是否滚动到底部和顶部
            this@AlbumDetailRecyclerView.isScrollBottom = !this@AlbumDetailRecyclerView.canScrollVertically(1)
            this@AlbumDetailRecyclerView.isScrollTop = !this@AlbumDetailRecyclerView.canScrollVertically(-1)
        }
    }

    /**
     * 摸到了控件的点击事件(dispatchTouchEvent)
     */
    var onTouchDownListener: (() -> Unit)? = null

    /**
     * The listener is registered at construction, so the top and bottom flags are tracked without
     * any setup by callers.
     */
    init {
        //添加监听器
        super.addOnScrollListener(TrackerRecyclerViewOnScrollListener())
    }
}
