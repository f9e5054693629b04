/*
 * An EditText that forwards selection changes and touch-down events to optional callbacks, then
 * leaves the rest to normal EditText handling.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class SelectionListenerEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        onSelectionChangedListener?.invoke(selStart, selEnd)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // Any exception from the touch-down callback is swallowed, so the event still reaches the
        // superclass and editing keeps working.
        try {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                onTouchDownListener?.invoke()
            }
        } catch (e: Exception) {
        }

        return super.onTouchEvent(event)
    }

    var onTouchDownListener: (()->Unit)? = null
    var onSelectionChangedListener: ((selStart: Int, selEnd: Int)->Unit)? = null
}
