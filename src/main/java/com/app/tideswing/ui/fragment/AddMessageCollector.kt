/*
 * Applies each queued add-message request on the main thread. It appends the message to the
 * fragment's list, refreshes the adapter and optionally scrolls to the bottom, with or without
 * animation. It then inserts follow-up tip rows and can pause, so that successive additions are
 * spaced out.
 */
package com.app.tideswing.ui.fragment

import com.app.tideswing.business.im.data.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * @description 添加消息
 */
class AddMessageCollector(private val fragment: ChatDetailFragment) :
    FlowCollector<ChatDetailFragment.AddMessageInfo> {

    override suspend fun emit(value: ChatDetailFragment.AddMessageInfo) {
        withContext(Dispatchers.Main) {
            val info = value
            if (info.isScrollBottom && info.isScrollAnim) {
                // Correction happens only when the list cannot scroll down but can scroll up. The
                // second check skips lists too short to scroll at all.
                if (!fragment.binding.rvChatMessage.canScrollVertically(1) && fragment.binding.rvChatMessage.canScrollVertically(-1)) {
                    //在消息列表已滑动到最底部时，按正在输入布局的最小高度做偏移纠正
                    fragment.binding.rvChatMessage?.let {
                        // With no footer the offset is 0, so scrollBy does nothing.
                        val correctionOffset = fragment.inputIngFooter?.minHeight ?: 0
                        it.scrollBy(0, -correctionOffset)
                    }
                }
            }

            // Append first, then notify, so the adapter diff sees the new item and the scroll that
            // follows targets the new last row.
            fragment.messageOperateListData.add(info.message)
            fragment.messageListAdapter?.diffNotify()
            if (info.isScrollBottom) {
                if (info.isScrollAnim) {
                    fragment.smoothScrollToBottom()
                } else {
                    fragment.quickScrollToBottom()
                }
            }

            //非29999类型的消息会尝试插入加好友的提醒数据
            if (info.message.type != Message.LOCAL_TIPS) {
                fragment.insertAddFriendTips()
            }
            if (info.message.source == 2 && info.message.type == Message.CHAT_SEND_STICK) {
                fragment.insertAddStickerTips()
            }
            // The delay runs inside withContext, so emit returns only after it, and this holds
            // back the next collected value. Main is suspended, not blocked.
            if (info.isDelayAdd)
                delay(fragment.addMessageInterval)
        }
    }
}
