package com.app.tideswing.ui.fragment

import androidx.lifecycle.lifecycleScope

import com.app.tideswing.model.eventbus.SendMsgEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 发送消息事件
 */
@Subscribe(threadMode = ThreadMode.MAIN)
fun ChatDetailFragment.sendMsgEvent(event: SendMsgEvent) {
    // Rendering is switched back to Main, so it runs after this event dispatch returns.
    lifecycleScope.launch(Dispatchers.IO) {
        withContext(Dispatchers.Main) {
            // Bottom state is read before the new message is rendered.
            val isRecyclerViewBottom = isRecyclerViewBottom()
            renderMessage(event.sendMessage, isRecyclerViewBottom)
        }
    }
}
