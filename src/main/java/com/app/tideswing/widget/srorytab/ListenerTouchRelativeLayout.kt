/*
 * A RelativeLayout that passes every touch event it receives to an optional listener before
 * dispatching it normally. Errors from the listener and IllegalArgumentException from dispatch are
 * logged instead of thrown.
 */
package com.app.tideswing.widget.srorytab

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

import com.app.tideswing.log.KHLog

class ListenerTouchRelativeLayout@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    RelativeLayout(context, attrs, defStyle) {

    private var touchListener: RelativeLayoutTouchListener? = null

    fun setTouchListener(touchListener: RelativeLayoutTouchListener?) {
        this.touchListener = touchListener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            touchListener?.let {
                touchListener?.onTouch(ev)
            }
        } catch (e: Exception) {
            KHLog.printStackTrace(e)
        }
        // The listener's errors are caught on their own, so the event still reaches the children.
        // An IllegalArgumentException during dispatch is logged and the event is reported as not
        // handled.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            KHLog.printStackTrace(e)
            false
        }
    }

}
