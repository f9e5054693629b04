/*
 * Drives a small status indicator made of a Lottie loading animation, a task progress view and a
 * new-message dot, each state set by toggling their visibility. showLoading loops the animation
 * without end, showLoadingAndProgress plays it once and then swaps in the progress view, and
 * showNewMsgCircle and unHaveNewMsg stop it and show or hide the dot. Callers may switch between
 * these states in any order.
 */
package com.app.tideswing.widget.encounter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieDrawable
import com.app.tideswing.R
import com.app.tideswing.databinding.EncounterEnterStateViewBinding

class EncounterEnterStateView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val mBinding: EncounterEnterStateViewBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.encounter_enter_state_view,
            this,
            true
        )

    /**
     * If the progress view is already showing, only its value changes; otherwise the animation
     * plays once first. Example: a first call with 2 plays once and then shows progress 2, and a
     * later call with 3 updates straight to 3.
     */
    fun showLoadingAndProgress(postCount: Int) {
        if (mBinding.taskProgressView.visibility == View.VISIBLE) {
            mBinding.taskProgressView.setProgress(postCount)
        } else {
            mBinding.animLoading.visibility = View.VISIBLE
            // A repeat count of 0 means a single play, overriding the INFINITE count that
            // showLoading sets.
            mBinding.animLoading.repeatCount = 0
            // Only the listener from the latest call stays attached and runs on end.
            mBinding.animLoading.removeAllAnimatorListeners()
            mBinding.animLoading.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mBinding.taskProgressView.visibility = View.VISIBLE
                    mBinding.taskProgressView.setProgress(postCount)
                    // Once the single play ends the animation hides and the progress view takes
                    // its place.
                    mBinding.animLoading.visibility = View.INVISIBLE
                }
            })
            mBinding.animLoading.playAnimation()
        }
    }

    fun showLoading() {
        mBinding.animLoading.visibility = View.VISIBLE
        // Clearing listeners first keeps a listener left by showLoadingAndProgress from later
        // swapping in the progress view over this looping state.
        mBinding.animLoading.removeAllAnimatorListeners()
        mBinding.animLoading.repeatCount = LottieDrawable.INFINITE
        // Playback starts only when not already running, so repeated calls leave a running loop as
        // it is.
        if (!mBinding.animLoading.isAnimating) {
            mBinding.animLoading.playAnimation()
        }
        mBinding.vNewMsg.visibility = View.INVISIBLE
        mBinding.taskProgressView.visibility = View.INVISIBLE
    }

    fun showNewMsgCircle() {
        mBinding.animLoading.visibility = View.INVISIBLE
        mBinding.animLoading.cancelAnimation()
        mBinding.vNewMsg.visibility = View.VISIBLE
        mBinding.taskProgressView.visibility = View.INVISIBLE
    }

    fun unHaveNewMsg() {
        mBinding.animLoading.visibility = View.INVISIBLE
        mBinding.animLoading.cancelAnimation()
        mBinding.vNewMsg.visibility = View.INVISIBLE
        mBinding.taskProgressView.visibility = View.INVISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops playback once the view leaves the window.
        mBinding.animLoading.cancelAnimation()
    }

}
