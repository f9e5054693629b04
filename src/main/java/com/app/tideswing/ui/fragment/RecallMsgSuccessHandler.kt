/*
 * Marks a recalled message in the in-memory list and redraws only the chat whose last message it
 * was, on the main thread.
 */
package com.app.tideswing.ui.fragment

import com.app.tideswing.model.ChatListBean
import com.app.tideswing.model.eventbus.RecallMsgSuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 撤回消息成功后，标记对应会话的最后一条消息为已撤回并刷新该会话
 */
internal suspend fun ChatListFragment.handleRecallMsgSuccess(event: RecallMsgSuccessEvent) {
    // Stays null when no chat's last message has the event's id, so nothing is redrawn.
    var updateChat: ChatListBean? = null
    for (bean in chatListData) {
        if (event.messageId == bean.lastChatMessage?.messageId) {
            bean.lastChatMessage?.recall = 1
            updateChat = bean
            // Only the first matching chat is marked.
            break
        }
    }
    updateChat?.let { chat ->
        withContext(Dispatchers.Main) {
            notifyChat(chat)
        }
    }
}
