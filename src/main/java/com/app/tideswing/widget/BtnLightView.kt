/*
 * A frame layout whose inner light icon spins continuously while a lighting state is on.
 * setIsLightIng starts or stops an endless 800 ms linear rotation, and the islightIng XML
 * attribute drives it at inflation. The rotation also stops on detach and whenever the view is set
 * to anything other than visible. A stopped animator is dropped and rebuilt on the next start.
 */
package com.app.tideswing.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.app.tideswing.R
import com.app.tideswing.databinding.BtnLightViewBinding

class BtnLightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var mBinding: BtnLightViewBinding? = null
    private var oLightUpLoadingAnim: ObjectAnimator? = null

    init {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.btn_light_view, this, true)
        val typeArr = context.obtainStyledAttributes(attrs, R.styleable.LightView, 0, 0)
        if (typeArr.hasValue(R.styleable.LightView_islightIng)) {
            setIsLightIng(typeArr.getBoolean(R.styleable.LightView_islightIng, false))
        }
        typeArr.recycle()
    }

    /**
     * Returns early while a rotation is running, so repeated start calls do not stack animators.
     * Otherwise it creates a new rotation from 0 to 360 degrees.
     */
    fun startAnimator() {
        oLightUpLoadingAnim?.also {
            if (it.isRunning) {
                return
            }
        }
        oLightUpLoadingAnim = ObjectAnimator.ofFloat(mBinding?.ivLightUp, "rotation", 0f, 360f).apply {
            duration = 800
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopAnimator() {
        oLightUpLoadingAnim?.also {
            if (it.isRunning) {
                oLightUpLoadingAnim?.cancel()
                oLightUpLoadingAnim = null
            }
        }
    }

    fun setIsLightIng(isLightIng: Boolean) {
        if (isLightIng) {
            startAnimator()
        } else {
            stopAnimator()
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimator()
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != View.VISIBLE) {
            // Both INVISIBLE and GONE stop the rotation. Making the view visible again does not
            // restart it, so the caller must call setIsLightIng(true) again.
            stopAnimator()
        }
    }

    // no-op
    fun setLightIng(isLightIng: Boolean) {
    }
}
