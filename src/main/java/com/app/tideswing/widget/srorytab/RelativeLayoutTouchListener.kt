/*
 * Callback that receives each touch event seen by ListenerTouchRelativeLayout.
 */
package com.app.tideswing.widget.srorytab

import android.view.MotionEvent

fun interface RelativeLayoutTouchListener {
    fun onTouch(event: MotionEvent?)
}
