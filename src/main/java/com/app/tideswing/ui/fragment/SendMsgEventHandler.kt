/*
 * Shows a just-sent message in the chat list. If a chat with the peer is already listed, its last
 * message is replaced and it moves to the top. Otherwise a normal chat for the peer is loaded from
 * the database, bound by the presenter and added at the top.
 */
package com.app.tideswing.ui.fragment

import com.app.tideswing.model.ChatListBean
import com.app.tideswing.model.eventbus.SendMsgEvent
import com.app.tideswing.utils.DBController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatListFragment.handleSendMsgEvent(event: SendMsgEvent) {
    // A listed chat matches when its userId equals the sent message's peerUserID.
    val existChatListBean: ChatListBean? = chatListData.find { it.userId == event.sendMessage?.peerUserID }
    var needUpdateChat: ChatListBean? = existChatListBean
    if (existChatListBean == null) {
        // 查询数据库是否存在会话
        needUpdateChat = DBController.getNormalChatByPeerUserID(loginUserId, event.sendMessage?.peerUserID)
        if (needUpdateChat != null) {
            // 绑定会话数据
            mPresenter.bindChatData(loginUserId, needUpdateChat)
        }
    } else {
        // 列表已经存在会话了，绑定本次要发送的消息
        existChatListBean.lastChatMessage = event.sendMessage
    }
    // When neither the list nor the database has a chat for the peer, nothing changes.
    needUpdateChat?.let { chat ->
        withContext(Dispatchers.Main) {
            // Checks existChatListBean, since needUpdateChat is non-null in both cases.
            if (existChatListBean != null) {
                // 会话已在列表中，把会话置顶
                moveChatToTop(chat)
            } else {
                // 新增一个会话，并置顶
                addChatToTop(chat)
            }
        }
    }
}
