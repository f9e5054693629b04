/*
 * Waits 400 ms, then switches to the main dispatcher to start the send animation between two views
 * on the fragment's activity.
 */
package com.app.tideswing.ui.view

import android.view.View
import com.app.tideswing.anim.SendMessageAnimController
import com.app.tideswing.utils.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 延迟 400 毫秒后，在主线程播放发送消息的动画
 */
class DelayedSendAnim(
    private val fragment: PeerActivitiesDetailFragment,
    private val startAnimView: View,
    private val endAnimView: View,
) {

    suspend fun run() {
        // Cancelling the coroutine during this wait means the animation never starts.
        delay(400)
        withContext(Dispatchers.Main) {
            fragment.apply {
                SendMessageAnimController.runAnim(
                    requireActivity(),
                    startAnimView,
                    endAnimView,
                    AppUtil.dp2px(16f)
                )
            }

        }
    }
}
