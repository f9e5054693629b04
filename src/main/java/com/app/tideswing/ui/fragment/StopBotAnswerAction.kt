/*
 * Asks for the bot to stop answering for this login user, chat and peer while loading is shown;
 * without network it only shows a retry toast.
 */
package com.app.tideswing.ui.fragment

import com.app.tideswing.business.im.BotChatUtil
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.ToastUtil

internal class StopBotAnswerAction(
    private val fragment: BotChatDetailFragment,
) : () -> Unit {
    override fun invoke() {
        if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
            ToastUtil.show("网络不给力，请重试")
        } else {
            fragment.showLoading()
            // The callback hides loading on every result; any code other than 5001 shows the retry
            // toast only when desc is non-empty.
            BotChatUtil.stopBotAnswer(
                fragment.loginUserID,
                fragment.chatId,
                fragment.peerUserID
            ) { resultCode, desc ->
                fragment.hideLoading()
                // Result code 5001 clears the answering state and hides the typing footer
                if (resultCode != null && resultCode == 5001) {
                    fragment.isAnswering = false
                    fragment.hideInputIngView()
                } else if (!desc.isNullOrEmpty()) {
                    ToastUtil.show("网络不给力，请重试")
                }
            }
        }
    }
}
