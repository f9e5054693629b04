/*
 * Scroll listener that cross-fades the activity background image against the title bar as the base
 * class reports fade progress. While changing, the background's alpha and the title's alpha always
 * sum to one. When the scroll state becomes 0 partway through the fade zone, the callback receives
 * the distance left to alpha0Value.
 */
package com.app.tideswing.ui.view.scrollListenermonitor

import android.view.View
import com.app.tideswing.extends_.setAlphaHide
import com.app.tideswing.extends_.setAlphaShow
import com.app.tideswing.widget.FixedBarView

/**
 * 活动背景图片的滑动监听器
 */
class ActivitiesBgAndTitleMonitor(
    private val bgImageView: View,
    private val title: FixedBarView,
    alphaValue: Int,
    private val moveOverBackgroundListener: (dy: Int) -> Unit
) : BaseBgdImageScrollListener() {

    override fun beforeChange() {
        bgImageView.setAlphaShow()
        title.changeAllViewAlpha(0f)
    }

    override fun changing(alphaPercentage: Float) {
        bgImageView.alpha = 1 - alphaPercentage
        title.changeAllViewAlpha(alphaPercentage)
    }

    override fun changeOver() {
        bgImageView.setAlphaHide()
        title.changeAllViewAlpha(1f)
    }

    override fun onScrollStateChanged(newState: Int) {
        // Only an in-between resting position is reported: lastMoveY 120 with alpha0Value 200
        // passes 80, provided 120 is above alphaValue.
        if (newState == 0) {
            if (lastMoveY < alpha0Value && lastMoveY > alphaValue) {
                moveOverBackgroundListener.invoke(alpha0Value - lastMoveY)
            }
        }
    }

    override fun doNotHaveBg() {
        title.changeAllViewAlpha(1f)
    }

}
