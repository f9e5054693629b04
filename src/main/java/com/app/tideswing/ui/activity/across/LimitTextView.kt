/*
 * A text view that picks its text size from the string's length and, once its height reaches
 * maxHeight, draws a bitmap across its bottom edge on top of the text. The bitmap is loaded on
 * attach and dropped on detach, so it is drawn only while the view is attached.
 */
package com.app.tideswing.ui.activity.across

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.app.tideswing.R

class LimitTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var bitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height >= maxHeight) {
            bitmap?.let {
                // The target spans the full view width at the bitmap's own height, aligned to the
                // bottom, so the bitmap is stretched horizontally to fit.
                val rect = Rect(
                    0, height - it.height, width, height
                )
                canvas?.drawBitmap(it, null, rect, paint)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reloads after a detach has cleared the field or if the bitmap was recycled.
        if (bitmap == null || bitmap?.isRecycled == true) {
            bitmap =
                (ResourcesCompat.getDrawable(resources, R.drawable.ic_limit, resources.newTheme())
                        as BitmapDrawable).bitmap
        }
    }

    override fun onDetachedFromWindow() {
        bitmap = null
        super.onDetachedFromWindow()
    }

    fun setText(text: String) {
        val length = text.length
        // Example: a 30-character string falls in 29..75 and gets 20dp, while an empty string
        // reaches the else branch and gets 16dp, the same as text over 170 characters.
        if (length in 1..28) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f)
        } else if (length in 29..75) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f)
        } else if (length in 76..170) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
        }
        super.setText(text)
    }
}
