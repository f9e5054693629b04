/*
 * Fades the content mask and the light-up mask out as the detail page scrolls toward the bottom of
 * its UI block. The fade band runs from 104dp before to 16dp past the offset where lastBottom
 * meets the bottom of the visible area, which is the screen height minus the scroll view's initial
 * top. Before the band both masks are fully shown, past it both are hidden, and inside it their
 * alpha falls linearly.
 */
package com.app.tideswing.ui.view.scrollListenermonitor

import android.view.View
import android.widget.ImageView
import com.app.tideswing.BaseApp
import com.app.tideswing.baselib.util.ScreenUtil
import com.app.tideswing.extends_.dp2px
import com.app.tideswing.extends_.gone
import com.app.tideswing.extends_.setAlphaHide
import com.app.tideswing.extends_.setAlphaShow
import com.app.tideswing.extends_.visible

/**
 * activity detail 发生滑动的时候，实时监听滑动距离
 * 到达一定的距离，蒙层逐渐隐藏
 * 蒙层是一个可以改变透明度的渐变色
 */
class ActivitiesContentMaskScrollMonitor(
    private val maskView: View?,
    private val lightUpMask: ImageView,
    lastBottom: Int,//ui 模块的最底部
    ctDefaultTop: Int,//scrollView 的初始上边距
    private val isLightUp: Boolean
) :
    BaseBgdImageScrollListener() {

    init {
        if (maskView != null) {
            maskView.visible()
        }
    }

    private val screenHeight = ScreenUtil.getScreenHeight(BaseApp.getContext()) - ctDefaultTop

    //蒙层开始渐隐的位置
    private val startGradientValue = lastBottom - screenHeight - 104f.dp2px()

    //蒙层完全隐藏的位置
    private val endGradientValue = lastBottom - screenHeight + 16f.dp2px()

    override fun onScrolled(dx: Int, dy: Int) {
        // The mask's visibility is reapplied from isLightUp on every scroll event, so it stays
        // gone when the page is not lit up even though alpha is still set below.
        if (isLightUp) {
            maskView?.visible()
        } else {
            maskView?.gone()
        }

        if (dy < startGradientValue) {
            showMask(maskView)
            showMask(lightUpMask)
        } else if (startGradientValue > dy || endGradientValue < dy) {
            hideMask(maskView)
            hideMask(lightUpMask)

        } else {
            //在范围内，取值范围为0-1
            val percentage = (dy - startGradientValue * 1f) / (endGradientValue - startGradientValue)
            // With start 1000, end 1120 and dy 1060, percentage is 0.5, so both masks sit at alpha
            // 0.5.
            val percentageReverse = 1 - percentage
            maskView?.alpha = percentageReverse
            lightUpMask.alpha = percentageReverse
        }
    }

    private fun showMask(view: View?) {
        view?.setAlphaShow()
    }

    private fun hideMask(view: View?) {
        view?.setAlphaHide()
    }

    override fun doNotHaveBg() {
        maskView?.gone()
        lightUpMask.gone()
    }
}
