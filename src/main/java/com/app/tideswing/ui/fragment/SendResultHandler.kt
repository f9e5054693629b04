/*
 * Two send-result hooks: one redraws a chat in place, the other moves it to the top and recomputes
 * the unread total.
 */
package com.app.tideswing.ui.fragment

import com.app.tideswing.model.ChatListBean

internal suspend fun ChatListFragment.handleSendResultNotify(updateChat: ChatListBean) {
    // 刷新状态
    notifyChat(updateChat)
}

internal suspend fun ChatListFragment.handleSendResultMove(needUpdateChat: ChatListBean) {
    // 置顶
    moveChatToTop(needUpdateChat)
    updateAllUnReadCount()
}
