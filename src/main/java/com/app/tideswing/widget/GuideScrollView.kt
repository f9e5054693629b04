/*
 * A ScrollView whose touch scrolling can be switched off at runtime, and which can animate its
 * scroll offset to a target y. While enableScrolling is false, both touch hooks return false, so
 * the view neither intercepts nor consumes touches. Scrolling from code still works because
 * smoothScrollToPosition calls scrollTo directly.
 */
package com.app.tideswing.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ScrollView

class GuideScrollView : ScrollView {

    private var enableScrolling = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    private fun isEnableScrolling(): Boolean = enableScrolling

    fun setEnableScrolling(enableScrolling: Boolean) {
        this.enableScrolling = enableScrolling
    }

    /**
     * If the base class throws IllegalArgumentException while deciding, this returns false, so the
     * gesture stays with the children instead of crashing.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            if (isEnableScrolling()) super.onInterceptTouchEvent(ev) else false
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (isEnableScrolling()) super.onTouchEvent(ev) else false
    }

    /**
     * position is an absolute scrollY in pixels. For example, from scrollY 0 to 600 with duration
     * 300, the offset eases in and out over 300 ms once startDelay has passed.
     */
    fun smoothScrollToPosition(position: Int, duration: Long, startDelay: Long) {
        // The animation starts at the current scrollY, so it scrolls smoothly from where the view
        // is to position.
        val animator = ValueAnimator.ofInt(scrollY, position)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                this@GuideScrollView.scrollTo(0, value)
            }

        })
        animator.duration = duration
        animator.startDelay = startDelay
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }
}
