/*
 * Scroll listener for the new-activity page that swaps between two push buttons and two title
 * states. Near the top, the bottom push button and the create background show. Past the fade zone,
 * the top push button, title line and title mask take over. Alpha updates from the base callbacks
 * are ignored while animationRunning is set during the 500 ms fades started by doNotHaveBg and
 * resetLastState, and firstChange makes the first of those two calls set alphas at once instead of
 * animating.
 */
package com.app.tideswing.ui.view.scrollListenermonitor

import android.view.View
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.databinding.ActivityHomeInputBinding
import com.app.tideswing.extends_.setAlphaHide
import com.app.tideswing.extends_.setAlphaShow
import com.ruffian.library.widget.RTextView

/**
 * 新建活动页的回退操作
 * 1、显示的 top_bar 有所区别
 * 2、回退到另外一个 bar 上的时候，需要进行动画的渐现、渐隐
 */
class ActivitiesEditScrollListener(private val bind: ActivityHomeInputBinding) :
    ActivitiesTitleScrollMonitor(bind.titleLeft) {

    /**
     * Set just before the bottom button's fade starts in doNotHaveBg or resetLastState, and
     * cleared by that fade's end action.
     */
    var animationRunning = false
    private val topPush: RTextView = bind.btnPush

    private val bottomPush: RTextView = bind.btnPushBottom

    private val interpolator = AnimationController.getDefaultPathInterpolator()

    /**
     * True until doNotHaveBg or resetLastState first runs; whichever comes first sets the alphas
     * instantly and clears the flag.
     */
    var firstChange = true

    override fun beforeChange() {
        // Returning early keeps scroll-driven alpha from overriding a fade that is still running.
        if (animationRunning) {
            return
        }
        super.beforeChange()
        setItemAlpha(alphaValue = 0f)
        topPush.setAlphaHide()
        bottomPush.setAlphaShow()

        bind.bgCreateView.setAlphaShow()
    }

    override fun changing(alphaPercentage: Float) {
        if (animationRunning) {
            return
        }
        super.changing(alphaPercentage)
        bind.titleLine.alpha = alphaPercentage
        bind.titleMask.alpha = alphaPercentage
        topPush.alpha = alphaPercentage
        // The two buttons mirror each other: at progress 0.3 the top button is at 0.3 and the
        // bottom one at 0.7.
        bottomPush.alpha = 1 - alphaPercentage

        bind.bgCreateView.alpha = 1 - alphaPercentage
    }

    override fun changeOver() {
        if (animationRunning) {
            return
        }
        super.changeOver()
        setItemAlpha(alphaValue = 1f)
        topPush.setAlphaShow()
        bottomPush.setAlphaHide()
        bind.bgCreateView.setAlphaHide()
    }

    private fun setItemAlpha(alphaValue: Float) {
        // Each view is written only when its alpha differs from the target.
        if (bind.titleLine.alpha != alphaValue) {
            bind.titleLine.alpha = alphaValue
        }
        if (bind.titleMask.alpha != alphaValue) {
            bind.titleMask.alpha = alphaValue
        }
    }

    override fun doNotHaveBg() {

        if (firstChange) {
            bind.titleLeft.getTopView().setAlphaShow()
            topPush.setAlphaShow()
            setItemAlpha(alphaValue = 1f)
            firstChange = false
        }else{
            singleViewShowAnimation(bind.titleLine)
            singleViewShowAnimation(bind.titleMask)
            singleViewShowAnimation(bind.titleLeft.getTopView())
            singleViewShowAnimation(topPush)

            singleViewHideAnimation(bind.titleLeft.getBottomView())
            // Only the bottom button's fade carries the end action, so the flag clears when that
            // fade ends; every fade here uses the same 500 ms duration.
            animationRunning = true
            singleViewHideAnimation(bottomPush) {
                animationRunning = false
            }
        }

    }

    override fun resetLastState() {
        bind.titleLeft.getBottomView().setAlphaShow()
        bottomPush.setAlphaShow()
        if (firstChange){
            setItemAlpha(alphaValue = 0f)
            firstChange = false
            bind.titleLeft.getTopView().setAlphaHide()
            topPush.setAlphaHide()
        }else{
            singleViewHideAnimation(bind.titleLine)
            singleViewHideAnimation(bind.titleMask)
            singleViewHideAnimation(bind.titleLeft.getTopView())
            singleViewHideAnimation(topPush)
            singleViewShowAnimation(bind.titleLeft.getBottomView())
            animationRunning = true
            singleViewShowAnimation(bottomPush) {
                animationRunning = false
            }
        }
    }


    private fun singleViewShowAnimation(
        view: View,
        startDelay: Long = 0,
        onEnd: (() -> Unit)? = null
    ) {

        // Alpha animates to 1 over 500 ms with the shared interpolator, after a start delay that
        // no caller here sets.
        val showAnimation =
            view.animate().alpha(1f).setStartDelay(startDelay).setDuration(500)
                .setInterpolator(interpolator)

        if (onEnd != null) {
            showAnimation.withEndAction {
                onEnd()
            }
        }

        showAnimation.start()
    }

    /**
     * Like the show animation, but toward alpha 0 and with no start delay.
     */
    private fun singleViewHideAnimation(view: View, onEnd: (() -> Unit)? = null) {
        val showAnimation = view.animate().alpha(0f).setDuration(500)
            .setInterpolator(interpolator)

        if (onEnd != null) {
            showAnimation.withEndAction {
                onEnd()
            }
        }

        showAnimation.start()

    }
}
