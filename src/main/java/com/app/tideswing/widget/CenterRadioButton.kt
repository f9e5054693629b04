/*
 * A radio button that, when its gravity is exactly CENTER, places its left compound drawable so
 * that the drawable and text sit as one centred group instead of the drawable sitting at the left
 * edge.
 */
package com.app.tideswing.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton

class CenterRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRadioButton(context, attrs, 0) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawables = compoundDrawables
        if (drawables.isNotEmpty() && drawables[0] != null) {
            val drawable = drawables[0]
            var startDrawablePadding = 0
            // The offset is half the free width. For example, width 200, drawable 24 and text 76
            // give 50. Any other gravity leaves it at 0.
            if (gravity == Gravity.CENTER) {
                val len = paint.measureText(text.toString())
                startDrawablePadding = (width - drawable.intrinsicWidth - len).toInt() / 2
            }
            // The bounds are set after super.onDraw has already drawn, so they take effect on the
            // following draw pass.
            drawable.setBounds(startDrawablePadding, 0, drawable.intrinsicWidth + startDrawablePadding, drawable.intrinsicHeight)
        }
    }
}
