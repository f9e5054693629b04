/*
 * Waits 250 ms, then on the main thread shows the home-page entry tips on dView and passes any
 * guide it returns to the hosting ComeAcrossActivity.
 */
package com.app.tideswing.ui.view

import com.app.tideswing.ui.activity.ComeAcrossActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 播放亮起的动画
 */
suspend fun PeerActivitiesDetailFragment.playLightUpAnim() {
    delay(250)
    withContext(Dispatchers.Main) {
        val guideDect = binding.dView.showEnterHomePageTips()//显示进入主页的引导提示

        activity?.let {
            if (guideDect != null) {
                (it as ComeAcrossActivity).setGuide(guideDect)
            }
        }
    }
}
