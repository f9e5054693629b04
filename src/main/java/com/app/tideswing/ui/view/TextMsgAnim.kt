/*
 * Acts as a callback after a text message is sent. It ignores the message, plays the send
 * animation from the start view to the end view, and updates the input view based on the values
 * the animation reports.
 */
package com.app.tideswing.ui.view

import android.view.View
import com.app.tideswing.anim.SendMessageAnimController
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.utils.AppUtil

/**
 * 发送文字消息后触发的动画
 */
class TextMsgAnim(
    private val fragment: PeerActivitiesDetailFragment,
    private val startAnimView: View,
    private val endAnimView: View,
) : (ChatMessage) -> Unit {

    override fun invoke(cm: ChatMessage) {
        fragment.apply {
            SendMessageAnimController.runAnim(
                requireActivity(),
                startAnimView,
                endAnimView,
                AppUtil.dp2px(16f),
            ) {
                // On 1 the send button is hidden. On 3 the button is shown again, the input is
                // cleared and focus returns to it. Other values do nothing, and a null binding or
                // dView skips each step.
                when (it) {
                    3 -> {
                        // 显示发送按钮，清空输入内容并重新获取焦点
                        binding?.dView?.showSendBtn()
                        binding?.dView?.clearTextContentAndChangeWidth()
                        binding?.dView?.setEditTextFocus()
                    }
                    1 -> {
                        // 隐藏发送按钮
                        binding?.dView?.dismissSendBtn()
                    }
                }
            }
        }
    }
}
