package com.app.tideswing.ui.fragment

import androidx.lifecycle.lifecycleScope

import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.eventbus.RecallMsgSuccessEvent
import com.app.tideswing.ui.adapter.ChatMessageAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息撤回
 */
internal fun ChatDetailFragment.processRecallMsgSuccessEvent(event: RecallMsgSuccessEvent) {
    lifecycleScope.launch(Dispatchers.IO) {
        // 消息列表修改为撤回状态
        var currentMsg: ChatMessage? = null
        // Scans from the newest end and stops at the first match, so only the latest message with
        // that ID gets recall = 1.
        for (i in messageOperateListData.size - 1 downTo 0) {
            val msg = messageOperateListData[i]
            if (event.messageId == msg.messageId) {
                msg.recall = 1
                currentMsg = msg
                break
            }
        }
        // No message with that ID, so nothing is refreshed.
        if (currentMsg == null) {
            return@launch
        }
        // 刷新撤回状态
        currentMsg?.let {
            // convertNotify updates the list UI, so it runs on Main.
            withContext(Dispatchers.Main) {
                convertNotify(it, ChatMessageAdapter.NotifyPayType.RECALL_STATE)
            }
        }
    }
}
