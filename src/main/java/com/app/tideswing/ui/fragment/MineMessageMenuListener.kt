/*
 * Handles the edit menu for a chat message. Copy passes the message content to ViewUtil along with
 * the anchor view. Revoke opens a recall dialog, and its confirm callback checks connectivity
 * before asking ChatUtil to recall the message.
 */
package com.app.tideswing.ui.fragment

import android.view.View
import com.app.tideswing.business.im.ChatUtil
import com.app.tideswing.common.DialogManager
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.widget.popupview.MineMsgEditPopup
import com.app.tideswing.widget.popupview.RecallCommentDialog

class MineMessageMenuListener(private val fragment: ChatDetailFragment, private val atView: View, private val chatMessage: ChatMessage) :
    MineMsgEditPopup.OnEditMenuClickListener {

    override fun onCopy() {
        ViewUtil.copyViewTextContent(fragment.activity, atView, chatMessage.content)
    }

    override fun onRevoked() {
        DialogManager.showRecallDialog(
            fragment.context,
            object : RecallCommentDialog.OnSelectListener {
                override fun onRecall() {
                    // When offline, a toast is shown and the recall is skipped, so no request is
                    // sent.
                    if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
                        ToastUtil.show("网络不给力，请重试")
                        return
                    }
                    // Sends both user IDs and the message id. It also sends the page, the
                    // relationship and the mapped message type as tracking values.
                    ChatUtil.recallMessage(
                        fragment.loginUserID,
                        fragment.peerUserID,
                        chatMessage.messageId,
                        fragment.trackCurrentPage,
                        fragment.getTrackRelationship(),
                        SensorsUtil.getTrackMsgType(chatMessage.type),
                    )
                }
            })
    }
}
