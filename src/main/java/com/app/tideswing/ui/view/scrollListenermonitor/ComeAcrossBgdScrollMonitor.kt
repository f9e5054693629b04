/*
 * Crossfades two layered title views, titleLeft and titleRight, in step with the scroll phases of
 * the base listener. In each pair the top layer takes the scroll fraction as alpha and the bottom
 * layer takes the remainder, so both pairs always hold matching alpha values.
 */
package com.app.tideswing.ui.view.scrollListenermonitor

import android.view.View
import com.app.tideswing.databinding.ActivityComAcrossDetailBinding
import com.app.tideswing.extends_.setAlphaHide
import com.app.tideswing.extends_.setAlphaShow

class ComeAcrossBgdScrollMonitor(private val bind: ActivityComAcrossDetailBinding) :
    BaseBgdImageScrollListener() {

    private val topClose = bind.titleLeft.getTopView()
    private val bottomClose = bind.titleLeft.getBottomView()

    private val topCount = bind.titleRight.getTopView()
    private val bottomCount = bind.titleRight.getBottomView()

    /**
     * Unlike ActivitiesTitleScrollMonitor, there is no alpha check here, so all four views are set
     * again on every scroll event at or below alphaValue.
     */
    override fun beforeChange() {
        bottomClose.setAlphaShow()
        bottomCount.setAlphaShow()
        topClose.setAlphaHide()
        topCount.setAlphaHide()
    }

    override fun changing(scale: Float) {
        topClose.alpha = scale
        bottomClose.alpha = 1 - scale

        topCount.alpha = scale
        bottomCount.alpha = 1 - scale
    }

    override fun changeOver() {
        setItemAlphaShowAndHide(topClose, bottomClose)
        setItemAlphaShowAndHide(topCount, bottomCount)
    }

    private fun setItemAlphaShowAndHide(showView: View, hideView: View) {
        showView.setAlphaShow()
        hideView.setAlphaHide()
    }

    /**
     * Only the top layers are shown; the bottom layers keep their current alpha.
     */
    override fun doNotHaveBg() {
        topCount.setAlphaShow()
        topClose.setAlphaShow()
    }
}
