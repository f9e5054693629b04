/*
 * Adds a received message to the chat; for stop-answering types it first clears the input and
 * answering flags, waits, and hides loading.
 */
package com.app.tideswing.ui.fragment

import com.app.tideswing.business.im.HandleChatMessage
import com.app.tideswing.model.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun BotChatDetailFragment.handleReceiveChatMessageRoutine(chatMessage: ChatMessage) {
    if (!HandleChatMessage.isStopBotAnswering(chatMessage.type)) {
        withContext(Dispatchers.Main) {
            addReceiveMsg(chatMessage)
        }
    } else {
        isCanShowInputView = false
        isAnswering = false
        delay(500)
        withContext(Dispatchers.Main) {
            hideLoading()
            hideInputIngView(){
                // The message is added inside the hideInputIngView callback, so it appears only
                // after the typing view is hidden.
                addReceiveMsg(chatMessage)
            }
        }
    }
}
