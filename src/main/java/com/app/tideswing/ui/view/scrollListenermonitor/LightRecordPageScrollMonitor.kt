/*
 * Adds fixedLine and titleMask to the close-button crossfade. Both follow the top layer: hidden
 * before the band, faded by the scroll fraction inside it, and shown after it or with no
 * background.
 */
package com.app.tideswing.ui.view.scrollListenermonitor

import com.app.tideswing.databinding.ActivityLightRecordBinding
import com.app.tideswing.extends_.setAlphaHide
import com.app.tideswing.extends_.setAlphaShow

class LightRecordPageScrollMonitor(private val bind: ActivityLightRecordBinding) :
    ActivitiesTitleScrollMonitor(bind.titleLeft) {
    /**
     * The parent's alpha check covers only its own layers, so these two are hidden on every call.
     */
    override fun beforeChange() {
        super.beforeChange()
        bind.fixedLine.setAlphaHide()
        bind.titleMask.setAlphaHide()
    }

    override fun changing(scale: Float) {
        super.changing(scale)
        bind.fixedLine.alpha = scale
        bind.titleMask.alpha = scale
    }

    override fun changeOver() {
        super.changeOver()
        bind.fixedLine.setAlphaShow()
        bind.titleMask.setAlphaShow()
    }

    override fun doNotHaveBg() {
        super.doNotHaveBg()
        bind.fixedLine.setAlphaShow()
        bind.titleMask.setAlphaShow()
    }
}
