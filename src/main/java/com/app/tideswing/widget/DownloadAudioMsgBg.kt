/*
 * Pulses a linear layout's background between its original color and a caller-given color, and can
 * restore the original on demand. The color read from the helper in the constructors is the base
 * for both the pulse and the reset.
 */
package com.app.tideswing.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import com.ruffian.library.widget.RLinearLayout

class DownloadAudioMsgBg : RLinearLayout {

    /**
     * This constructor leaves the saved base color at 0, so resets and pulses start from 0.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mBackgroundColorNormal = helper.backgroundColorNormal
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mBackgroundColorNormal = helper.backgroundColorNormal
    }

    private var mBackgroundColorNormal = 0
    private var anim: ValueAnimator? = null
    private val argbEvaluator = ArgbEvaluator()

    fun setNormalState() {
        cancelAnim()
        helper.backgroundColorNormal = mBackgroundColorNormal
    }

    fun setDownloadIngState(endColor: Int) {
        cancelAnim()
        // The value goes 0 to 1 to 0 every 1000 ms, forever; at 0.5 the background is halfway
        // between the base color and endColor.
        anim = ValueAnimator.ofFloat(0f, 1f, 0f)
        anim?.duration = 1000
        anim?.repeatCount = ValueAnimator.INFINITE
        anim?.interpolator = DecelerateInterpolator()
        anim?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val fraction: Float = animation.animatedValue as Float
                helper.backgroundColorNormal = argbEvaluator.evaluate(fraction, mBackgroundColorNormal,endColor) as Int
            }
        })
        anim?.start()
    }

    /**
     * Cancelling leaves the last animated color in place, which is why setNormalState writes the
     * base color back afterwards.
     */
    private fun cancelAnim(){
        if (anim != null && anim!!.isRunning) {
            anim?.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        cancelAnim()
        super.onDetachedFromWindow()
    }
}
