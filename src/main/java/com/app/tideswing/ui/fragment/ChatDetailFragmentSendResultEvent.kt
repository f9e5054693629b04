/*
 * Applies a send result to the newest listed message with the same send id, then refreshes that
 * message's view on the main thread.
 */
package com.app.tideswing.ui.fragment

import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.eventbus.SendResultEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatDetailFragment.processSendResultEvent(sendResultEvent: SendResultEvent) {
    var matchedMessage: ChatMessage? = null
    // The scan runs newest-first and stops at the first send-id match; a null event message or an
    // empty list leaves matchedMessage null and returns early.
    for (index in messageOperateListData.size - 1 downTo 0) {
        val chatMessage = messageOperateListData[index]
        if (sendResultEvent.chatMessage != null && sendResultEvent.chatMessage.sendId == chatMessage.sendId) {
            // This changes the listed object itself, so the list already holds the new state
            // before the UI update runs.
            chatMessage.sendState = sendResultEvent.chatMessage.sendState
            matchedMessage = chatMessage
            break
        }
    }
    if (matchedMessage == null) {
        return
    }
    val msg = matchedMessage
    withContext(Dispatchers.Main) {
        updateSendMessageState(msg,sendResultEvent)
    }
}
