package com.app.tideswing.ui.fragment

import com.app.tideswing.business.im.SendManager
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.ui.adapter.ChatMessageAdapter
import com.lxj.xpopup.interfaces.OnConfirmListener

inner class ResendConfirmListener(
    private val message: ChatMessage
) : OnConfirmListener {
    override fun onConfirm() {
        SendManager.retrySendMsg(trackCurrentPage, message)
            .send { data ->
                val lastIndex = this@ChatDetailFragment.messageUIListData.indexOf(message)
                // Already the last item: only its send state row is refreshed.
                if (lastIndex == messageUIListData.size - 1) {
                    this@ChatDetailFragment.convertNotify(
                        message,
                        ChatMessageAdapter.NotifyPayType.SEND_STATE
                    )
                } else {
                    // At the very end but still scrollable upward: scroll up by the typing
                    // footer's min height, or 0 with no footer.
                    if (!binding.rvChatMessage.canScrollVertically(1) && binding.rvChatMessage.canScrollVertically(
                            -1
                        )
                    ) {
                        binding.rvChatMessage.scrollBy(0, -(inputIngFooter?.minHeight ?: 0))
                    }
                    // Read before reordering, so the list only follows to the bottom if it was
                    // already there.
                    val isRecyclerViewBottom = this@ChatDetailFragment.isRecyclerViewBottom()
                    // Remove then add moves the message to the end; diffNotify applies the change.
                    messageOperateListData.remove(message)
                    messageOperateListData.add(message)
                    this@ChatDetailFragment.messageListAdapter?.diffNotify()
                    if (isRecyclerViewBottom) {
                        this@ChatDetailFragment.smoothScrollToBottom()
                    }
                }
            }
    }
}
