package com.app.tideswing.ui.fragment

import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.eventbus.SendMsgEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs the main-thread update only if no message with the same send id and type is listed yet.
 */
internal suspend fun ChatDetailFragment.processSendMsgEvent(sendMsgEvent: SendMsgEvent) {
    // Waits 250 ms before scanning, so the check sees entries added to the list during that pause.
    delay(250)
    var matchedMessage: ChatMessage? = null
    // Scans from the newest entry back; an empty list skips the loop and leaves matchedMessage null.
    for (index in messageOperateListData.size - 1 downTo 0) {
        val chatMessage = messageOperateListData[index]
        if (sendMsgEvent.sendMessage != null && sendMsgEvent.sendMessage.sendId == chatMessage.sendId
            && sendMsgEvent.sendMessage.type == chatMessage.type
        ) {
            matchedMessage = chatMessage
            break
        }
    }
    // Only when no entry matches both sendId and type does the update run, on Main.
    if (matchedMessage == null) {
        withContext(Dispatchers.Main) {
            renderMessage(sendMsgEvent.sendMessage, true)
        }
        return
    }

}
