/*
 * Shows a feedback toast, then reports a praise action for this message's id through the chat
 * fragment when invoked.
 */
package com.app.tideswing.ui.fragment

import com.app.tideswing.model.ChatMessage
import com.app.tideswing.utils.ToastUtil

internal class PraiseMessageAction(
    private val chatFragment: BotChatDetailFragment,
    private val message: ChatMessage,
) : () -> Unit {
    override fun invoke() {
        ToastUtil.show("感谢反馈～我们会继续努力的")
        chatFragment.reportBotChatMsgAction(message.messageId, "赞")
    }
}
