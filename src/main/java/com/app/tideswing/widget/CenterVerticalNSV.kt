/*
 * A NestedScrollView that vertically centres its content when the content is shorter than the
 * scroll view and pins it to the top otherwise.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView

class CenterVerticalNSV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount > 0) {
            // Requires the first child to be a LinearLayoutCompat carrying
            // FrameLayout.LayoutParams. Any other type throws a ClassCastException here.
            val child = getChildAt(0) as LinearLayoutCompat
            val childHeight = child.measuredHeight
            val parentHeight = measuredHeight
            val layoutParams = child.layoutParams as FrameLayout.LayoutParams
            // Gravity is reset to TOP on every measure, so content that grows taller stops being
            // centred. The gravity is written after measuring and takes effect at layout.
            layoutParams.gravity = Gravity.TOP

            //只要child的高度小于父容器的高度则将child设定为居中模式( [layoutParams.gravity = Gravity.CENTER])
            if (parentHeight > childHeight) {
                layoutParams.gravity = Gravity.CENTER
            }
        }

    }
}
