/*
 * Shows or hides a text view by animating its own width between 0 and 62dp inside a FrameLayout
 * parent, rather than by fading it. setGoneAndVisibilityAnim picks the direction. Showing cancels
 * any running hide, sets VISIBLE and grows the width over 150 ms with an 8dp left margin. Hiding
 * shrinks the width to 0 with no margins and sets GONE only when the animation ends. dismiss jumps
 * straight to the collapsed state, and detaching cancels any running animator.
 */
package com.app.tideswing.ui.pop.story2inputpop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.app.tideswing.R
import com.app.tideswing.utils.AppUtil

class AnimSendMsgBtn : AppCompatTextView {

    /**
     * Kept in a field so a later show can cancel a hide that is still running, and so detaching
     * can stop it.
     */
    var goneAnimator: ValueAnimator? = null
    var visibilityAnimator: ValueAnimator? = null

    /**
     * Full expanded width in pixels; both animators interpolate between 0 and this value.
     */
    private var measuredWid = AppUtil.dp2px(62f)
    private var marginLeft = AppUtil.dp2px(8f)


    /**
     * Both shorter constructors chain down to the three-argument one, so attributes are always
     * read there.
     */
    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.AnimSendMsgBtn, 0, 0
        )
        if (ta.hasValue(R.styleable.AnimSendMsgBtn_visibility)) {
            (ta.getBoolean(R.styleable.AnimSendMsgBtn_visibility, false))
        }
        ta.recycle()
    }


    private fun startGoneAnim() {
        // Already hidden, so a second hide request starts no new animator.
        if (visibility == GONE) {
            return
        }
        goneAnimator = ValueAnimator.ofFloat(measuredWid.toFloat(), 0f).setDuration(150)
        goneAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val value = animator.animatedValue as Float
                // The cast throws ClassCastException unless the parent gives this view
                // FrameLayout.LayoutParams.
                val layoutParams = layoutParams as FrameLayout.LayoutParams
                layoutParams.width = value.toInt()
                // The margin is zeroed on every frame so the collapsed button takes up no
                // horizontal space.
                layoutParams.setMargins(0, 0, 0, 0)
                requestLayout()
            }
        })

        goneAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // A cancelled ValueAnimator also calls onAnimationEnd, so cancelling a hide still
                // ends with GONE.
                visibility = GONE
            }
        })
        goneAnimator?.start()
    }

    fun dismiss(){
        // Sets the same end state as the hide animation, but in one layout pass.
        val layoutParams = layoutParams as FrameLayout.LayoutParams
        layoutParams.width = 0
        layoutParams.setMargins(0, 0, 0, 0)
        requestLayout()
        visibility = GONE
    }

    private fun startVisibilityAnim() {
        // The cancel must come before the visibility check: the hide's end listener sets GONE, so
        // the check below sees GONE and the show still goes ahead.
        if (goneAnimator?.isRunning == true) {
            goneAnimator?.cancel()
        }
        if (visibility == VISIBLE) {
            return
        }
        // Made visible before the first frame so the growing width is drawn from 0.
        visibility = VISIBLE
        visibilityAnimator =
            ValueAnimator.ofFloat(0f, measuredWid.toFloat()).setDuration(150)
        visibilityAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val value = animator.animatedValue as Float
                val layoutParams = layoutParams as FrameLayout.LayoutParams
                layoutParams.width = (value).toInt()
                // The 8dp left gap appears on the first frame, while the width grows from 0 to
                // 62dp.
                layoutParams.setMargins(marginLeft, 0, 0, 0)
                requestLayout()
            }
        })

        visibilityAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        })
        visibilityAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        // Only running animators are cancelled and cleared; a finished one stays referenced.
        if (goneAnimator != null) {
            if (goneAnimator!!.isRunning) {
                goneAnimator?.cancel()
                goneAnimator = null
            }
        }
        if (visibilityAnimator != null) {
            if (visibilityAnimator!!.isRunning) {
                visibilityAnimator?.cancel()
                visibilityAnimator = null
            }
        }
        super.onDetachedFromWindow()
    }

    fun setGoneAndVisibilityAnim(isOn: Boolean) {
        // true expands the button, false collapses and hides it.
        if (isOn) {
            startVisibilityAnim()
        } else {
            startGoneAnim()
        }
    }


}
