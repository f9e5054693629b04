/*
 * Shows progress toward three posts: it fills two strings and a progress view from postCount, then
 * hands over from the first Lottie animation to the second once the first passes 80% of its run,
 * fading in the text block at the same moment. showAndAnim does not call playAnimation on
 * animState1 itself, so the handover runs only while that animation advances.
 */
package com.app.tideswing.widget.encounter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.app.tideswing.R
import com.app.tideswing.databinding.EncounterThreeActivitiesProgressPageBinding

class EncounterThreeActivitiesProgressPage @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {

    private val mBinding: EncounterThreeActivitiesProgressPageBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.encounter_three_activities_progress_page,
            this,
            true
        )

    fun showAndAnim(postCount: Int) {
        // The remaining count is 3 - postCount, so postCount 1 gives 2.
        mBinding.tvActivitiesGuideContent.text =
            context.resources.getString(R.string.encounter_activities_guild, 3 - postCount)
        mBinding.encounterTaskProgressView.setProgress(postCount)
        mBinding.tvEncounterTaskProgress.text =
            context.resources.getString(R.string.encounter_task_progress, postCount)
        // Captured by the listener below so the handover runs once per call, even though the
        // update listener fires on every frame past 0.8.
        var isExecuted = false
        // Each call adds another listener without removing earlier ones, and each keeps its own
        // flag.
        mBinding.animState1.addAnimatorUpdateListener {
            // The value is the animation's progress as a fraction from 0 to 1.
            if (it.animatedValue as Float >= 0.8f) {
                if (!isExecuted) {
                    isExecuted = true
                    mBinding.animState2.visibility = View.VISIBLE
                    mBinding.animState2.playAnimation()
                    mBinding.animState1.visibility = View.INVISIBLE
                    mBinding.llTvContent.visibility = View.VISIBLE
                    val alphaAnimation = AlphaAnimation(0f, 1f).apply {
                        duration = 1000
                        interpolator = AccelerateDecelerateInterpolator()
                    }
                    // The text block fades from transparent to opaque over 1000 ms, eased at both
                    // ends.
                    mBinding.llTvContent.startAnimation(alphaAnimation)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the fade and stops the second animation when the view leaves the window.
        mBinding.llTvContent.clearAnimation()
        mBinding.animState2.cancelAnimation()
    }

}
