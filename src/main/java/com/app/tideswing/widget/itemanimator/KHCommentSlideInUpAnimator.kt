/*
 * Customises a fade-in-up RecyclerView item animator. Removed items slide down a quarter of their
 * height while fading out. Added items start one full height lower and transparent, then rise and
 * fade in over 80 ms with deceleration. Moves use 100 ms. preAnimateAddImpl sets the starting
 * offset and alpha that animateAddImpl then animates back to 0 and 1.
 */
package com.app.tideswing.widget.itemanimator

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

import androidx.recyclerview.widget.RecyclerView

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator

class KHCommentSlideInUpAnimator(linearInterpolator: Interpolator) :
    FadeInUpAnimator(linearInterpolator) {

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animation = holder.itemView.animate()
        // Reuses whatever interpolator the view's animator currently holds, not the one passed to
        // the constructor, and takes the removal duration and per-holder delay from the base
        // animator.
        animation.translationY(holder.itemView.height * .25f).alpha(0f)
            .setDuration(removeDuration).setInterpolator(animation.interpolator)
            .setListener(DefaultRemoveAnimatorListener(holder))
            .setStartDelay(getRemoveDelay(holder)).start()
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.translationY = holder.itemView.height.toFloat()
        holder.itemView.alpha = 0f
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().translationY(0f).alpha(1f).setDuration(80)
            .setInterpolator(DecelerateInterpolator())
            .setListener(DefaultAddAnimatorListener(holder)).setStartDelay(0).start()
    }

    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        // Sets the animator-wide moveDuration each time, just before the base class records the
        // move.
        moveDuration = 100
        return super.animateMove(holder, fromX, fromY, toX, toY)
    }

}
