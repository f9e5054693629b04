package com.app.tideswing.ui.fragment

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.app.tideswing.anim.AnimationController
import com.app.tideswing.model.eventbus.ReceiverTipsMessageEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 接收到提示类消息
 */
internal fun ChatDetailFragment.processReceiverTipsMessage(event: ReceiverTipsMessageEvent) {
    lifecycleScope.launch(Dispatchers.IO) {
        // Waits 500 ms off the main thread before touching the UI.
        delay(500)
        withContext(Dispatchers.Main) {
            // Bottom state is read before the tip is rendered, so the new row cannot change the
            // result.
            val isRecyclerViewBottom = isRecyclerViewBottom()
            hideInputIngView {
                renderMessage(event.tipsChatMessage, isRecyclerViewBottom)
                // Not at the bottom: count the tip as unread and fade the counter button in over
                // 200 ms only if it is hidden.
                if (!isRecyclerViewBottom) {
                    unReadMsgCount++
                    binding.btnNewMsgCount.text = "$unReadMsgCount 条新消息"
                    if (binding.btnNewMsgCount.visibility == View.GONE) {
                        AnimationController.fadeIn(binding.btnNewMsgCount, 200, 0)
                    }
                }
            }
        }
    }
}
