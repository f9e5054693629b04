/*
 * Shows a lock icon and can play a single-pass Lottie unlock animation over it. The light or dark
 * animation file is chosen from a stored night-mode setting. unLockAnim shows the Lottie view and
 * hides the icon. When the animation ends or is cancelled, it hides the whole view and clears
 * animIng, which callers read through isAnimIng. Detaching cancels the playback.
 */
package com.app.tideswing.widget.stickerview

import android.animation.Animator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.app.tideswing.R
import com.app.tideswing.databinding.StickerLockViewBinding
import com.app.tideswing.utils.SPUtil

class StickerLockView : FrameLayout {
    /**
     * Set to true by unLockAnim and reset only by its end or cancel callback.
     */
    private var animIng: Boolean=false
    private var lottieFilePath: String

    private var mBinding: StickerLockViewBinding?


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        // The light file is the default. It stays in place when the stored mode is not 0, 1 or 2,
        // or when the system night flag is undefined.
        lottieFilePath = StickerConstants.InteractionStickerPath.ASSETS.getLocalPath()+"unlock_light.json"
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.sticker_lock_view, this, true
        )
        // Per the inline comments, 0 follows the system, 1 forces dark and 2 forces light. For
        // example, mode 0 with the system in night mode gives unlock_dark.json.
        val mode = SPUtil.getInt("sp_app_night_mode_type")
        when (mode) {
            0 ->
                // 跟随系统
                when (context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK) {
                    UI_MODE_NIGHT_NO -> lottieFilePath = StickerConstants.InteractionStickerPath.ASSETS.getLocalPath()+"unlock_light.json"
                    UI_MODE_NIGHT_YES -> lottieFilePath = StickerConstants.InteractionStickerPath.ASSETS.getLocalPath()+"unlock_dark.json"
                    else -> { }
                }
            1,   // 深色模式
            -> lottieFilePath = StickerConstants.InteractionStickerPath.ASSETS.getLocalPath()+"unlock_dark.json"
            2,    // 浅色模式
            -> lottieFilePath = StickerConstants.InteractionStickerPath.ASSETS.getLocalPath()+"unlock_light.json"
            else -> {}
        }
        // A repeatCount of 0 plays the animation once, so onAnimationEnd will fire.
        mBinding?.mLottieLock?.removeAllAnimatorListeners()
        mBinding?.mLottieLock?.cancelAnimation()
        mBinding?.mLottieLock?.progress = 0f
        mBinding?.mLottieLock?.repeatCount=0
        // The file is chosen only at construction. onConfigurationChanged below only calls super
        // and does not reload it.
        mBinding?.mLottieLock?.setAnimation(lottieFilePath)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    fun unLockAnim(){
        animIng=true
        mBinding?.mLottieLock?.visibility=View.VISIBLE
        // Clearing the listeners first keeps repeated calls from stacking callbacks.
        mBinding?.mLottieLock?.removeAllAnimatorListeners()
        mBinding?.mLottieLock?.addAnimatorListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Hides this whole view, not just the Lottie child.
                visibility = View.INVISIBLE
                animIng=false
            }

            override fun onAnimationCancel(animation: Animator) {
                visibility = View.INVISIBLE
                animIng=false
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        mBinding?.mLottieLock?.playAnimation()
        // The static lock image is hidden while the animation plays in its place.
        mBinding?.ivLock?.visibility=View.INVISIBLE
    }

    fun isAnimIng():Boolean{
        return animIng
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mBinding?.mLottieLock?.cancelAnimation()
    }
}
