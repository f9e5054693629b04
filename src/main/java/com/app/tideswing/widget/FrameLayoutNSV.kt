/*
 * Lets a FrameLayout center its first child vertically when the child is shorter than the
 * container and pin it to the top otherwise. The gravity is chosen after the normal measure, so it
 * takes effect in the following layout pass.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat

class FrameLayoutNSV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount > 0) {
            // The first child must be a LinearLayoutCompat. Any other type throws
            // ClassCastException here.
            val childView = getChildAt(0) as LinearLayoutCompat
            val childHeight = childView.measuredHeight
            val layoutParams = childView.layoutParams as LayoutParams
            layoutParams.gravity = Gravity.TOP
            if (childHeight < measuredHeight) {
                // Center the child when it is shorter than this container
                layoutParams.gravity = Gravity.CENTER
            }
        }
    }
}
