/*
 * View helpers for visibility, alpha, margins, fades and background drawables. Backgrounds use a
 * builder chain: deformer() creates a Deformer, setRadius, setRadiusColor and setStroke shape its
 * drawable, and draw() finally assigns it as the background. Until draw() runs, the view is
 * untouched.
 */
package com.app.tideswing.extends_

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes

import com.app.tideswing.utils.AppUtil

fun View.deformer(): Deformer {
    val deformer = Deformer()
    // The lambda captures this view, so draw() can set the background later.
    deformer.addToView = {
        this.background = deformer.drawable
    }
    return deformer
}

fun Deformer.setRadius(radius: Int): Deformer {
    // Converts dp to px. For example, setRadius(8) gives a corner radius of AppUtil.dp2px(8f)
    // pixels.
    drawable.cornerRadius = AppUtil.dp2px(radius * 1F) * 1f
    return this
}

fun Deformer.setRadiusColor(@ColorRes color: Int): Deformer {
    drawable.setColor(getColor(color))
    return this
}

fun Deformer.setStroke(width: Int, @ColorRes color: Int): Deformer {
    val strokeColor = getColor(color)
    // A color that resolves to 0 (fully transparent) skips the stroke call entirely, so any stroke
    // set earlier stays in place.
    if (strokeColor == 0) {
        return this
    }
    drawable.setStroke(
        AppUtil.dp2px(width * 1F),
        strokeColor
    )
    return this
}

fun Deformer.draw() {
    addToView() // 最终添加到控件上执行
}

fun View.setMargin(top: Int? = null, bottom: Int? = null, start: Int? = null, end: Int? = null) {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
        it.topMargin = top ?: it.topMargin
        it.bottomMargin = bottom ?: it.bottomMargin
        it.marginStart = start ?: it.marginStart
        it.marginEnd = end ?: it.marginEnd
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

val View.isGone
    get() = visibility == View.GONE

fun View.setAlphaShow() {
    if (alpha != 1f) alpha = 1f
}

fun View.setAlphaHide() {
    if (alpha != 0f) alpha = 0f
}

fun View.setVisible(show: Boolean) {
    if (show) visible() else gone()
}

/**
 * Returns an animator that has not started, so the caller must call start(). Android also calls
 * onAnimationEnd after a cancel, so whenEnd runs in that case too.
 */
fun View.alphaAnimator(
    from: Float, to: Float, interpolator: TimeInterpolator?,
    whenStart: (() -> Unit)? = null, whenEnd: (() -> Unit)? = null
): ObjectAnimator {
    val oa = ObjectAnimator.ofFloat(this, "alpha", from, to)
    oa.interpolator = interpolator
    oa.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            whenStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            whenEnd?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
    return oa
}
