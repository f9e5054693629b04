/*
 * A ScrollView that reports each scroll change to one registered callback and gives up touch
 * handling while a DraggableLayout directly holding it has status 1, so the parent's pull-down
 * gets the gesture.
 */
package com.app.tideswing.widget.draggablelayout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * Nested ScrollView used by DraggableLayout
 */
class DraggableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Only one callback is kept; a later setOnScrollChangeListener call replaces the earlier one.
     */
    private var listener: ((DraggableScrollView, Int, Int) -> Unit)? = null

    fun setOnScrollChangeListener(listener: (DraggableScrollView, Int, Int) -> Unit) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The callback gets the previous offsets (oldl, oldt), not l and t; DraggableLayout
        // ignores these arguments and reads scrollY itself.
        listener?.invoke(this, oldl, oldt)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val parent = parent
        // Only the direct parent is checked; returning false leaves the event unhandled here while
        // that parent is being pulled.
        if (parent is DraggableLayout && parent.getCurrentStatus() == 1) {
            return false
        }
        return super.onTouchEvent(ev)
    }
}
