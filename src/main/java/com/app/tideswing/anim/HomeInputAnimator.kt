/*
 * Animates the input page opening out of a view on the previous screen, and shrinking back into
 * it, using that view's width and Y position passed as Intent extras. Entering grows rlInput
 * horizontally from the origin's width ratio to full width, slides it from the origin Y to 0, and
 * fades in the background and the input panel. Exiting reverses the slide and the scale. The page
 * keeps rounded corners while moving and drops them once entry ends, and callers learn of
 * completion through the two callbacks.
 */
package com.app.tideswing.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.animation.PathInterpolator

import androidx.core.view.isVisible

import com.app.tideswing.R
import com.app.tideswing.baselib.util.ScreenUtil
import com.app.tideswing.databinding.ActivityHomeInputBinding
import com.app.tideswing.extends_.dp2px
import com.app.tideswing.utils.AppUtil

class HomeInputAnimator(
    val bind: ActivityHomeInputBinding,
    private val intent: Intent,
    val whenEnterAnimationFinish: () -> Unit,
    val whenExitAnimationEnd: () -> Unit
) {
    private var defaultValue = 0
    /**
     * A missing extra falls back to 0, which starts the enter animation at zero horizontal scale
     * with no vertical slide.
     */
    private var originViewWidth =
        intent.getIntExtra("originViewWidth", defaultValue)
    private var originViewHeight =
        intent.getIntExtra("originViewHeight", defaultValue)
    private var originViewX =
        intent.getIntExtra("originViewX", defaultValue)
    private var originViewY =
        intent.getIntExtra("originViewY", defaultValue)
    private val screenWidth = AppUtil.getScreenWidth()
    private val screenHeight = AppUtil.getScreenHeight()
    /**
     * Corner radius in pixels, applied while the page moves.
     */
    private val pageRadio = dp2px(20f).toFloat() // 圆角作为常量参数
    private val pathInterpolator: PathInterpolator = AnimationController.getDefaultPathInterpolator()


    fun doEnterAnimation() {
        performEnterActivity()
    }

    private fun performEnterActivity() {
        val scrollView = bind.rlInput
        scrollView.setRadius(pageRadio)
        val animatorY = ObjectAnimator.ofFloat(
            scrollView,
            View.TRANSLATION_Y,
            originViewY.toFloat(),
            0f
        )
        // The start scale is the origin width over the screen width: a 540 px origin on a 1080 px
        // screen starts at 0.5 and grows to 1. There is no SCALE_Y animator, so the height stays
        // at full scale.
        val animatorScaleX = ObjectAnimator.ofFloat(
            bind.rlInput,
            View.SCALE_X,
            originViewWidth.toFloat() / ScreenUtil.getScreenWidth(bind.rlInput.context),
            1f
        )
        val animatorContentAlpha = ObjectAnimator.ofFloat(
            bind.bgCreateView,
            View.ALPHA,
            0f,
            1f
        )
        val animatorInputContentAlpha = ObjectAnimator.ofFloat(
            bind.inputBottomCl,
            View.ALPHA,
            0f,
            1f
        )
        // All four animators share the 500 ms duration and the same path interpolator, so they
        // move in step.
        val animatorSet = AnimatorSet().apply {
            duration = 500
            interpolator = pathInterpolator
            playTogether(animatorY, animatorScaleX, animatorContentAlpha, animatorInputContentAlpha)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The page is made visible as motion begins, when the animators have already
                    // set their first values.
                    scrollView.isVisible = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后恢复视图
                    scrollView.rootView.setBackgroundColor(scrollView.resources.getColor(R.color.bar_color))
                    scrollView.setRadius(0f)
                    bind.bgtTitleBar.alpha = 1f
                    whenEnterAnimationFinish()
                }
            })
        }
        animatorSet.start()
    }

    fun doExitAnimation() {
        performExitActivity()
    }

    private fun performExitActivity() {
        val scrollView = bind.rlInput
        scrollView.setRadius(pageRadio)
        // Slides panelSwitchLayout from its rest position back down to the origin Y.
        val animatorY = ObjectAnimator.ofFloat(
            bind.panelSwitchLayout,
            View.TRANSLATION_Y,
            0f,
            originViewY.toFloat()
        )
        val animatorScaleX = ObjectAnimator.ofFloat(
            bind.rlInput,
            View.SCALE_X,
            1f,
            originViewWidth.toFloat() / ScreenUtil.getScreenWidth(bind.rlInput.context)
        )
        // The fade is built only when the current item exists and its isAiStyle is true; otherwise
        // the background keeps alpha 1 during exit.
        val fadeOutAnimator = bind.bgCreateView.currentItemData
            ?.takeIf { it.isAiStyle }
            ?.let { ObjectAnimator.ofFloat(bind.bgCreateView, View.ALPHA, 1f, 0f) }

        val animatorSet = AnimatorSet().apply {
            duration = 400
            interpolator = pathInterpolator
            playTogether(animatorY, animatorScaleX)
            if (fadeOutAnimator != null) {
                playTogether(fadeOutAnimator)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // 动画开始时恢复视图
                    scrollView.rootView.setBackgroundColor(scrollView.resources.getColor(R.color.transparent))
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The panel is hidden before the callback runs, so the caller sees it already
                    // gone.
                    bind.panelSwitchLayout.isVisible = false
                    whenExitAnimationEnd()
                }
            })
        }
        animatorSet.start()
    }
}
