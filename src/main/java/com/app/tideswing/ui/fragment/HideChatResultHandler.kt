/*
 * Hides a chat by setting chatState to 2 on its stored record, on the caller's dispatcher. It then
 * switches to the main thread to drop the chat from the list, show the empty page if none remain,
 * and refresh the unread total.
 */
package com.app.tideswing.ui.fragment

import com.app.tideswing.model.ChatListBean
import com.app.tideswing.utils.DBController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理隐藏会话的结果
 *
 * @param chatListBean 是将要从列表移除的会话
 */
internal suspend fun ChatListFragment.handleHideChatResult(chatListBean: ChatListBean) {
    //数据库中隐藏该会话
    val chat: ChatListBean? = DBController.getChatByChatID(loginUserId, chatListBean.chatId)
    // If the database has no record, only the database step is skipped; the chat is still removed
    // from the list below.
    chat?.let {
        it.chatState = 2
        DBController.updateData(it)
    }

    withContext(Dispatchers.Main) {
        //移除会话数据
        chatListData.remove(chatListBean)
        chatListAdapter.notifyDataSetChanged()
        if (chatListData.isEmpty()) {
            showEmptyPage()
        }
        updateAllUnReadCount()
    }
}
