/*
 * Reports stickers that the local database marks as interacted but not yet reported, for the
 * logged-in user. It runs on app start idle, background idle and network changes. process
 * delegates to the Manager singleton, which returns early if there is no network, no stored user
 * id, or a launch within the last 5 seconds. Otherwise it runs the query and sends one report per
 * message on the IO dispatcher.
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

class StickerInteractedUploader : AppStartIdle, AppBackgroundIdle, NetworkStateChanged {

    override fun process(vararg data: Any?): Boolean {
        Manager.handleNeedReportEvent()
        return true
    }


    object Manager {

        @Volatile
        private var preReportTime = 0L

        fun handleNeedReportEvent() {
            val userId = SPUtil.getString("sp_user_id")
            if (!NetworkUtil.isNetworkAvailable() || userId.isNullOrEmpty()) {
                return
            }

            val currentTime = System.currentTimeMillis()
            // For example, a call at 7000 ms followed by one at 10000 ms returns early, since the
            // gap of 3000 is below 5000. The stamp is only updated when work is actually launched.
            if (currentTime - preReportTime < 5000L)
                return
            preReportTime = currentTime

            GlobalScope.launch(Dispatchers.IO) {
                val reportData = DBController.queryInteractedUnReportMessage(userId)
                if (reportData.isNullOrEmpty()) {
                    return@launch
                }
                reportData.forEach {
                    ChatReportUtil.reportInteractSticker(userId, it.messageId, false)
                }
            }
        }
    }
}
