/*
 * A RecyclerView that can be made to ignore touches.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class HomeRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {

    // 判断是否可以滑动
    private var canScroll = true

    constructor(context: Context) : this(context, null)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true without calling super marks the event as handled. The list and its items
        // then never see it, so neither scrolling nor clicks happen.
        return if (!canScroll) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }


    fun setCanSroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

}
