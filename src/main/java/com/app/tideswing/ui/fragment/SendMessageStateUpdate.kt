/*
 * On the main thread, this shows the input-in-progress view when the list is non-empty, the last
 * message's isMineMsg() holds, and isCanShowInputView is set.
 */
package com.app.tideswing.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BotChatDetailFragment.updateSendMessageState() {
    withContext(Dispatchers.Main) {
        messageUIListData?.run {
            if (this.isNotEmpty() && last().isMineMsg() && isCanShowInputView) {
                showInputIngView()
            }
        }
    }
}
