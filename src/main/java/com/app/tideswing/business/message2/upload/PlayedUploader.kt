/*
 * Reports played-but-unreported chat messages when the app is idle at start, idle in the
 * background, or sees a network change. Every one of these events goes through process into
 * Manager.handleNeedReportEvent. That method rate-limits the work, then queries the database on an
 * IO coroutine and reports each message.
 */
package com.app.tideswing.business.message2.upload

import com.app.tideswing.business.im.ChatReportUtil
import com.app.tideswing.framework.status.AppBackgroundIdle
import com.app.tideswing.framework.status.AppStartIdle
import com.app.tideswing.framework.status.NetworkStateChanged
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PlayedUploader : AppStartIdle, AppBackgroundIdle, NetworkStateChanged {

    /**
     * Always returns true after starting the report, whatever the event data.
     */
    override fun process(vararg data: Any?): Boolean {
        PlayedUploader.Manager.handleNeedReportEvent()
        return true
    }

    object Manager {
        @Volatile
        private var preReportTime = 0L

        /**
         * preReportTime is updated only after the network and user checks pass, so skipped calls
         * do not start the 5000 ms window.
         */
        fun handleNeedReportEvent() {
            if (!NetworkUtil.isNetworkAvailable()) {
                return
            }
            //为了防止一下触发多次请求，导致服务端请求量增多
            val nowTime = System.currentTimeMillis()
            // Example: a report at 10000 ms blocks a call at 13000 ms (3000 < 5000), but a call at
            // 15000 ms proceeds. The initial value of 0 lets the first call through.
            if (nowTime - preReportTime < 5000) {
                return
            }
            val currentUserId = SPUtil.getString("sp_user_id")
            if (currentUserId.isNullOrEmpty()) {
                return
            }
            preReportTime = nowTime
            GlobalScope.launch(Dispatchers.IO) {
                val messages = DBController.queryPlayedUnReportMessage(SPUtil.getString("sp_user_id"))
                if (messages.isNullOrEmpty()) {
                    return@launch
                }
                // Each message is reported with its own call, using the user id captured before
                // launching.
                messages.forEach { message ->
                    ChatReportUtil.reportPlayed(currentUserId, message.messageId)
                }
            }
        }
    }
}
