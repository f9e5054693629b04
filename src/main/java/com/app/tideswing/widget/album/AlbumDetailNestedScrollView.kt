/*
 * Decides, for each touch gesture, whether the parent may take over the touch stream, and reports
 * when scrolling has stopped. On ACTION_DOWN it resets its flags and asks the parent not to
 * intercept. Each move compares the raw horizontal and vertical distance since the previous event.
 * A mostly horizontal move, or a downward drag while scrolled to the top, releases the gesture to
 * the parent until the next ACTION_DOWN. onScrollChanged keeps isScrollTop current and restarts a
 * delayed job, so stopListener runs on the main thread once scrolling has paused for 200 ms.
 */
package com.app.tideswing.widget.album

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.app.tideswing.log.KHLog
import com.app.tideswing.widget.TNestedScrollView

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 相册详情内嵌套滑动
 */
class AlbumDetailNestedScrollView : TNestedScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    //前一个触摸的x,y
    private var preDispatchTouchX = 0f
    private var preDispatchTouchY = 0f
    //是否滚动到顶部
    private var isScrollTop = true

    /**
     * 是否要拦截move事件，给父类处理
     */
    private var isIgnoreDispatchMoveTouch = false
    /**
     * 是否左右滑动
     */
    private var isMoveLeftAndRight = false

    /**
     * Called at the start of every ACTION_DOWN, before any flag is reset.
     */
    var onTouchDownListener: (() -> Unit)? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            var hasGoTop = false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    onTouchDownListener?.invoke()
                    isIgnoreDispatchMoveTouch = false
                    isMoveLeftAndRight = false
                    //点击的时候，重置，请求父类
                    //记录前一个点
                    preDispatchTouchY = event.rawY
                    preDispatchTouchX = event.rawX
                    //通知父类不要拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    //左右滑动时交给父类处理
                    if (isMoveLeftAndRight) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        return super.dispatchTouchEvent(event)
                    }

                    //不处理
                    if (isIgnoreDispatchMoveTouch) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        return super.dispatchTouchEvent(event)
                    }


                    val currentY = event.rawY//当前Y
                    val currentX = event.rawX//当前X
                    //第一次要先判断是否是左右滑动还是上下滑动
                    val moveValueX = abs(currentX - preDispatchTouchX)
                    val moveValueY = abs(currentY - preDispatchTouchY)

                    // This check runs on every move until one is horizontal. For example, dx 12
                    // and dy 5 marks the move horizontal. It returns without releasing the parent;
                    // the release happens on the next move, in the isMoveLeftAndRight branch.
                    if (moveValueX > moveValueY) {
                        //说明是左右滑动
                        isMoveLeftAndRight = true
                        preDispatchTouchY = currentY
                        preDispatchTouchX = currentX
                        return super.dispatchTouchEvent(event)
                    } else {
                        isMoveLeftAndRight = false
                    }


                    //在初始位置的情况下，下滑直接交给父类处理
                    if (isScrollTop) {
                        // Raw Y grows as the finger moves down. A move from 300 to 310 at the top
                        // counts as a pull down.
                        val finalScrollY = currentY > preDispatchTouchY
                        if (finalScrollY) hasGoTop = true //是否是下滑事件
                    }
                    //赋值当前为前一个
                    preDispatchTouchY = currentY
                    preDispatchTouchX = currentX
                }
                MotionEvent.ACTION_UP -> {
                    isIgnoreDispatchMoveTouch = false
                }
                MotionEvent.ACTION_CANCEL -> {
                    isIgnoreDispatchMoveTouch = false
                }
            }
            // hasGoTop is local and only a move can set it, so this switch happens at most on the
            // move that detected the pull.
            if (isScrollTop && hasGoTop) {
                //切换到不要子类处理（父类不拦截）
                isIgnoreDispatchMoveTouch = true
                parent.requestDisallowInterceptTouchEvent(false)
            }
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
     * 记录是否滚动到顶部，并启动滚动结束判断
     * @param l scroll x
     * @param t scroll y
     * @param oldl old scroll x
     * @param oldt old scroll y
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only an exact scroll offset of 0 counts as the top.
        isScrollTop = t == 0
        startStopListenerTask()
    }


    private var stopTask: Job? = null
    private val scrollStopTaskDelayValue: Long = 200 //执行滚动结束判断时间
    private fun startStopListenerTask() {
        // With no listener set, no job is created.
        if (stopListener == null) return
        //取消上一次的任务
        if (stopTask != null && stopTask!!.isActive) stopTask!!.cancel()
        //延迟后在主线程回调
        stopTask = (context as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO) {
            delay(scrollStopTaskDelayValue)
            launch(Dispatchers.Main) {
                stopListener?.invoke()
            }
        }
        stopTask?.start()
    }

    var stopListener: (() -> Unit)? = null
}
