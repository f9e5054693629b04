/*
 * A bottom toolbar that slides and fades in or out. It inflates its layout into itself and exposes
 * a click hook for the seeOriginal view. open and close run a 400 ms animation from 0 to 1. That
 * animation drives alpha and translationY across a distance from AppUtil.dp2px(160f). Both do
 * nothing unless the view is VISIBLE or already in the target state.
 */
package com.app.tideswing.widget.album

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.tideswing.R
import com.app.tideswing.utils.AppUtil

class AlbumPreviewBottomTools @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0,
) : ConstraintLayout(context, attr, def) {

    /**
     * null means neither open nor close has run yet, so either one may proceed from that state.
     */
    private var isOpen: Boolean? = null
    private var toolsAnimation: ValueAnimator? = null
    private var rootContentView: View
    private val seeOriginal: View
    private val animatorDuration: Long = 400

    init {
        // Passing this as the root makes inflate attach the layout and return this view. The
        // animation therefore moves and fades the whole toolbar.
        rootContentView = LayoutInflater.from(context).inflate(R.layout.album_preview_bottom_tools, this)
        seeOriginal = rootContentView.findViewById(R.id.seeOriginal)
    }

    /**
     * Returns the state after the call. If the view is not VISIBLE, nothing changes: a null state
     * returns false, and a closed toolbar stays closed.
     */
    fun switchState(): Boolean {
        if (isOpen == true) close()
        else open()
        return isOpen ?: false
    }

    fun open() {
        if (visibility != View.VISIBLE) return
        if (isOpen == true) return
        isOpen = true
        openOrCloseAnim(true)
    }

    fun close() {
        if (visibility != View.VISIBLE) return
        if (isOpen == false) return
        isOpen = false
        openOrCloseAnim(false)
    }

    /**
     * The parameter shadows the field and only selects the direction; the field was already
     * updated by the caller. At a value of 0.5 while opening, alpha is 0.5 and the offset is half
     * of 160 dp.
     */
    private fun openOrCloseAnim(isOpen: Boolean) {
        val translateValueY = AppUtil.dp2px(160f)
        toolsAnimation = ValueAnimator.ofFloat(0f, 1f)
        toolsAnimation?.setDuration(animatorDuration)
        toolsAnimation?.addUpdateListener {
            val floatValue = it.animatedValue as Float
            if (isOpen) {
                rootContentView.alpha = floatValue
                rootContentView.translationY = translateValueY * (1f - floatValue)
            } else {
                rootContentView.alpha = 1f - floatValue
                rootContentView.translationY = translateValueY * floatValue
            }
        }
        toolsAnimation?.start()
    }

    /**
     * A null listener is ignored, so any listener already on seeOriginal is kept.
     */
    fun setClick(listener: View.OnClickListener?) {
        if (listener != null)
            seeOriginal.setOnClickListener(listener)
    }
}
