/*
 * Routes the actions of a bot message's edit popup for a single message. Copy passes the anchor
 * view's text to ViewUtil and reports the copy by message ID. Praise and dislike send codes 1 and
 * 2 to the fragment's presenter, together with a matching action object. Report is handed to the
 * fragment.
 */
package com.app.tideswing.ui.fragment

import android.view.View
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.widget.popupview.BotMsgEditPopup

class EditMenuClickListener(
    private val fragment: BotChatDetailFragment,
    private val atView: View,
    private val message: ChatMessage
) : BotMsgEditPopup.OnEditMenuClickListener {
    override fun onCopy() {
        ViewUtil.copyViewTextContent(fragment.activity, atView)
        fragment.reportBotChatMsgAction(message.getMessageId(), "复制")
    }

    override fun onPraise() {
        // When the fragment has no presenter, the safe call does nothing and the tap is dropped
        // without any feedback.
        fragment.mPresenter?.operateMessage(
            message.getMessageId(),
            1,
            PraiseMessageAction(fragment, message)
        )
    }

    override fun onDislike() {
        fragment.mPresenter?.operateMessage(
            message.getMessageId(),
            2,
            DislikeMessageAction(fragment, message)
        )
    }

    override fun onReport() {
        fragment.reportMessage(message)
    }
}
