/*
 * Crossfades the two layers of a LayeredCloseView as the page scrolls. The base listener picks the
 * phase from the scroll value, and this class gives the top layer the scroll fraction as alpha and
 * the bottom layer the remainder.
 */
package com.app.tideswing.ui.view.scrollListenermonitor

import android.view.View
import com.app.tideswing.extends_.setAlphaHide
import com.app.tideswing.extends_.setAlphaShow
import com.app.tideswing.widget.LayeredCloseView

open class ActivitiesTitleScrollMonitor(private val closeView: LayeredCloseView) :
    BaseBgdImageScrollListener() {

    private val topClose = closeView.getTopView()
    private val bottomClose = closeView.getBottomView()

    /**
     * Checking the top alpha makes the swap run once on returning above the band, not again on
     * every scroll event there.
     */
    override fun beforeChange() {
        if (topClose.alpha != 0f) {
            topClose.setAlphaHide()
            bottomClose.setAlphaShow()
        }
    }

    override fun changing(scale: Float) {
        topClose.alpha = scale
        bottomClose.alpha = 1 - scale
    }

    override fun changeOver() {
        setItemAlphaShowAndHide(topClose, bottomClose)
    }

    private fun setItemAlphaShowAndHide(showView: View, hideView: View) {
        showView.setAlphaShow()
        hideView.setAlphaHide()
    }

    /**
     * Only the top layer is shown here; the bottom layer's alpha is left as it was.
     */
    override fun doNotHaveBg() {
        topClose.setAlphaShow()
    }
}
