/*
 * Shows a looping Lottie guide animation with a "try" button that, once clicked, fades the whole
 * view out, hides it and notifies the OnGuideListener. playGuideAnim starts the loop and builds
 * the 300 ms fade animator that the click handler later starts. Before that call, a click only
 * disables the button and sends the report. dismissGuide stops both animations and hides the view
 * without notifying the listener, and it also runs when the view is detached.
 */
package com.app.tideswing.widget.stickerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.airbnb.lottie.LottieDrawable
import com.app.tideswing.R
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.databinding.GuideInteractionStickerViewBinding

class GuideInteractionStickerView : FrameLayout {
    private val lottieFilePath: String

    private var mBinding: GuideInteractionStickerViewBinding?
    private var dismissAnim: ValueAnimator? = null


    private var onGuideListener: OnGuideListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        // Resolves to the ASSETS prefix "sticker/interaction/" followed by
        // "interaction_sticker_guide.json".
        lottieFilePath =
            StickerConstants.InteractionStickerPath.ASSETS.getLocalPath()+"interaction_sticker_guide.json"
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.guide_interaction_sticker_view, this, true
        )
        // The Lottie view is reset before the file is loaded, and INFINITE keeps it looping until
        // dismissGuide cancels it.
        mBinding?.mGuideLock?.removeAllAnimatorListeners()
        mBinding?.mGuideLock?.cancelAnimation()
        mBinding?.mGuideLock?.progress = 0f
        mBinding?.mGuideLock?.repeatCount = LottieDrawable.INFINITE
        mBinding?.mGuideLock?.setAnimation(lottieFilePath)
        mBinding?.tvTry?.setOnClickListener {
            // dismissAnim is null until playGuideAnim runs, so an earlier click fades nothing and
            // the listener is not called.
            if (dismissAnim != null) {
                dismissAnim!!.start()
            }
            // Disabling the button stops a second click from restarting the fade.
            mBinding?.tvTry?.isEnabled = false
            SensorsReportUtil.report("TapInteractionStickerGuidance")
        }
    }

    fun playGuideAnim() {
        mBinding?.mGuideLock?.removeAllAnimatorListeners()
        mBinding?.mGuideLock?.playAnimation()
        // Alpha goes from 1 to 0 over 300 ms, and each call replaces dismissAnim with a new
        // animator.
        dismissAnim= ValueAnimator.ofFloat(1f,0f)
        dismissAnim?.run {
            duration = 300
        }
        dismissAnim?.addUpdateListener {
            alpha = (it.getAnimatedValue()) as Float
        }
        dismissAnim?.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility=View.GONE
                onGuideListener?.onClickToTry()
            }
        })
    }

    fun dismissGuide(){
        mBinding?.mGuideLock?.cancelAnimation()
        mBinding?.mGuideLock?.removeAllAnimatorListeners()
        // Listeners are removed before cancel because Animator.cancel also fires onAnimationEnd,
        // which would otherwise call onClickToTry.
        if(dismissAnim!=null){
            dismissAnim!!.removeAllListeners()
        }
        if(dismissAnim!=null){
            dismissAnim!!.cancel()
        }
        visibility=View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissGuide()
    }

    fun setOnGuideListener(onGuideListener: OnGuideListener?) {
        this.onGuideListener = onGuideListener
    }

    interface OnGuideListener{
        fun onClickToTry()
    }
}
