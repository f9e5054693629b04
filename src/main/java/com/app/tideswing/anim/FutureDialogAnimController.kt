/*
 * Moves a dialog view in and out with spring physics on scaleX, scaleY and alpha. The constructor
 * shrinks the view to 0.25 scale and hides it, so enterAnimator springs all three properties to 1
 * and exitAnimator springs them to 0. Enter and exit each run at most once per instance, and exit
 * does not wait for enter to finish.
 */
package com.app.tideswing.anim

import android.view.View

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

class FutureDialogAnimController(private val targetView: View) {
    private val joinForce: SpringForce
    private val dismissForce: SpringForce
    private var hasEnter = false
    private var hasExit = false

    init {
        joinForce = SpringForce(1f).apply {
            dampingRatio = AnimationController.getSpringDampingRatio(40, 720)
            stiffness = 496f
        }
        dismissForce = SpringForce(0f).apply {
            dampingRatio = AnimationController.getSpringDampingRatio(40, 720)
            stiffness = 496f
        }
        // Starting state for the enter springs; without it the springs would start from the view's
        // current values.
        targetView.apply {
            scaleX = 0.25f
            scaleY = 0.25f
            alpha = 0f
        }
    }

    fun enterAnimator(function: (() -> Unit)?) {
        if (hasEnter) return
        hasEnter = true

        val scaleXSpring = SpringAnimation(targetView, DynamicAnimation.SCALE_X)
        val scaleYSpring = SpringAnimation(targetView, DynamicAnimation.SCALE_Y)
        val alphaSpring = SpringAnimation(targetView, DynamicAnimation.ALPHA)
        scaleXSpring.spring = joinForce
        scaleYSpring.spring = joinForce
        alphaSpring.spring = joinForce

        // The callback is tied to the scaleX spring's end only, and it runs even when that spring
        // is canceled.
        scaleXSpring.addEndListener { animation, canceled, value, velocity ->
            function?.invoke()
        }
        scaleXSpring.start()
        scaleYSpring.start()
        alphaSpring.start()
    }

    fun exitAnimator(view: View? = null, function: (() -> Unit)? = null) {
        if (hasExit) return
        hasExit = true

        // A caller may pass a different view to spring out, and it starts from whatever scale and
        // alpha it holds at that moment.
        val animView = view ?: targetView
        val scaleXSpring = SpringAnimation(animView, DynamicAnimation.SCALE_X)
        val scaleYSpring = SpringAnimation(animView, DynamicAnimation.SCALE_Y)
        val alphaSpring = SpringAnimation(animView, DynamicAnimation.ALPHA)
        scaleXSpring.spring = dismissForce
        scaleYSpring.spring = dismissForce
        alphaSpring.spring = dismissForce

        // The callback is tied to the alpha spring's end, and it also fires on cancel.
        alphaSpring.addEndListener { animation, canceled, value, velocity ->
            function?.invoke()
        }
        scaleXSpring.start()
        scaleYSpring.start()
        alphaSpring.start()
    }
}
