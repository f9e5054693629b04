/*
 * Scales its first child, laid out at a fixed design width, uniformly to the width it is given.
 * The scale pivots on the child's top centre, and the layout reports the scaled height as its own.
 */
package com.app.tideswing.widget.shareactivities

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.app.tideswing.utils.AppUtil

class AutoScaleFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    private val contentWidth = AppUtil.dp2px(360f)

    var scale: Double = 1.0

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        // The scale is the spec width over the design width. For example, a spec width of 720px
        // against a contentWidth of 1080px gives a scale of 0.667.
        scale = widthSize/ contentWidth.toDouble()
        if (childCount > 0){
            val subView = getChildAt(0)
            subView.pivotY = 0f
            // The pivot uses half the design width, not the child's measured width.
            subView.pivotX = (contentWidth / 2).toFloat()

            subView.scaleX = scale.toFloat()
            subView.scaleY = scale.toFloat()

            // Continuing the example, a child measured at 1500px with a scale of 0.667 makes this
            // view 1000px tall. Without a child, FrameLayout's own measurement stands.
            val hMeasureSize =  (subView.measuredHeight * scale).toInt()
            setMeasuredDimension(widthSize, hMeasureSize)
        }
    }

}
