/*
 * A FrameLayout that can take vertical drags away from its scrollable children. Touch slop is read
 * once in init, which runs for every constructor. ACTION_DOWN records the raw screen y. On each
 * ACTION_MOVE, the distance from that point is checked against a third of the slop. When intercept
 * is false, a large enough move makes the container claim the gesture. Otherwise the decision is
 * left to FrameLayout.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import com.app.tideswing.utils.LogUtil
import kotlin.math.abs

class HomeFrameContainer(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, 0) {

    private var mTouchSlop: Int = 0
    private var downY: Int = 0

    // 禁止可滚动的view滑动
    private var intercept: Boolean = true

    init {
        val viewConfiguration: ViewConfiguration = ViewConfiguration.get(context)
        mTouchSlop = viewConfiguration.scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0){
        val viewConfiguration: ViewConfiguration = ViewConfiguration.get(context)
        mTouchSlop = viewConfiguration.scaledTouchSlop
    }

    constructor(context: Context) : this(context, null){
        val viewConfiguration: ViewConfiguration = ViewConfiguration.get(context)
        mTouchSlop = viewConfiguration.scaledTouchSlop
        LogUtil.error("HomeFrameContainer", "mTouchSlop >>> $mTouchSlop")
    }

    fun setInterceptTouchEnabled(enabled : Boolean){
        intercept = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            // Raw screen coordinates are used, so the distance is not affected by any offset the
            // children apply.
            MotionEvent.ACTION_DOWN -> downY = ev.rawY.toInt()
            MotionEvent.ACTION_MOVE -> {
                // 滑动的距离
                val yDistance = abs(ev.rawY.toInt() - downY)
                // The threshold is a third of the slop. For example, a slop of 24 gives 8 px, so a
                // 9 px move is intercepted. Interception happens only after
                // setInterceptTouchEnabled(false).
                if (yDistance > mTouchSlop / 3 && !intercept) {
                    return true
                }
            }
        }
        // If FrameLayout throws IllegalArgumentException, this returns false, so the children keep
        // the gesture.
        return try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

}
