/*
 * Keeps every touch to itself by handling it in its own onTouchEvent.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * 触摸事件拦截容器
 */
class InterceptTouchRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true without calling super means no child ever receives the event.
        onTouchEvent(ev)
        return true
    }
}
