package com.app.tideswing.widget.draggablelayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * True when this value equals any of the given numbers; false when none are given.
 */
fun Int.isIn(vararg numbers: Int): Boolean {
    return numbers.contains(this)
}

/**
 * Holds content that can be pulled down from its top: while the inner DraggableScrollView is at
 * its top, a downward drag moves the content with the finger (status 1) and it springs back to
 * the top on release (status 0). The progress listener hears the pulled distance as a fraction of
 * the height (0 = at the top) together with the inner scroll offset, on every pull and every
 * inner scroll.
 */
class DraggableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var currentStatus = 0
    private var progressListener: ((Float, Int) -> Unit)? = null
    private var scrollChild: DraggableScrollView? = null

    fun getCurrentStatus(): Int = currentStatus

    fun doOnScrollProgressChanged(listener: (Float, Int) -> Unit) {
        progressListener = listener
    }

    private fun content(): View? = if (childCount > 0) getChildAt(0) else null

    private fun progress(): Float {
        val h = height
        return if (h <= 0) 0f else (content()?.translationY ?: 0f) / h
    }

    private fun notifyProgress() {
        progressListener?.invoke(progress(), scrollChild?.scrollY ?: 0)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        val scroll = child as? DraggableScrollView ?: (child as? ViewGroup)?.let { findScroll(it) }
        if (scroll != null) {
            scrollChild = scroll
            scroll.setOnScrollChangeListener { _, _, _ -> notifyProgress() }
        }
    }

    private fun findScroll(group: ViewGroup): DraggableScrollView? {
        for (i in 0 until group.childCount) {
            val c = group.getChildAt(i)
            if (c is DraggableScrollView) return c
            if (c is ViewGroup) findScroll(c)?.let { return it }
        }
        return null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                if (dy > touchSlop && (scrollChild?.scrollY ?: 0) == 0) {
                    currentStatus = 1
                    downY = ev.y
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val content = content() ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                currentStatus = 1
                content.translationY = (event.y - downY).coerceIn(0f, height.toFloat())
                notifyProgress()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                content.animate().translationY(0f).setDuration(200)
                    .setUpdateListener { notifyProgress() }
                    .withEndAction {
                        currentStatus = 0
                        notifyProgress()
                    }.start()
            }
        }
        return true
    }
}
