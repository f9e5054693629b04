/*
 * An EditText that calls heightChangeListener whenever the height given in its measure spec
 * changes to a new non-zero value.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class ChatEditTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var measureHeight = 0

    var heightChangeListener: (() -> Unit)? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val currentMeasureHeight = MeasureSpec.getSize(heightMeasureSpec)
        // A zero size is ignored and an unchanged size fires nothing. The first non-zero size does
        // fire, because measureHeight starts at 0.
        if (currentMeasureHeight != 0 && measureHeight != currentMeasureHeight) {
            measureHeight = currentMeasureHeight
            heightChangeListener?.invoke()
        }
    }
}
