/*
 * A CardView that fades its own alpha to a target value over a short ValueAnimator run. The target
 * can come from the animToAlpha XML attribute at inflation or from setToAlpha later. Each request
 * cancels a running fade and starts from the current alpha, and detaching from the window cancels
 * any fade in progress.
 */
package com.app.tideswing.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.app.tideswing.R

class AlphaAnimCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr) {

    private var alphaAnimator: ValueAnimator? = null
    private var animDuration: Long = 100

    init {
        val typeArr = context.obtainStyledAttributes(attrs, R.styleable.AlphaAnimCardView, 0, 0)
        // Without the attribute, no animation starts and alpha keeps its default.
        if (typeArr.hasValue(R.styleable.AlphaAnimCardView_animToAlpha)) {
            setToAlpha(typeArr.getFloat(R.styleable.AlphaAnimCardView_animToAlpha, 1f))
        }
        typeArr.recycle()
    }

    private fun startAnimator(toAlpha: Float) {
        stopAnimator()
        alphaAnimator = ValueAnimator.ofFloat(this.alpha, toAlpha)
        alphaAnimator?.apply {
            duration = animDuration
            addUpdateListener {
                val z = it.animatedValue as Float
                this@AlphaAnimCardView.alpha = z

            }
            start()
        }
    }

    /**
     * Only a running animator is cancelled and cleared. A finished one stays referenced until the
     * next start replaces it.
     */
    private fun stopAnimator() {
        alphaAnimator?.apply {
            if (isRunning) {
                cancel()
                alphaAnimator = null
            }
        }
    }

    fun setToAlpha(toAlpha: Float) {
        startAnimator(toAlpha)
    }

    override fun onDetachedFromWindow() {
        stopAnimator()
        super.onDetachedFromWindow()
    }
}
