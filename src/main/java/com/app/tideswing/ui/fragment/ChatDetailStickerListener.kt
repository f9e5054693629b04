/*
 * Handles the sticker panel's callbacks on the chat detail screen: opening sticker management,
 * uploading custom stickers, sending custom and interaction stickers, and previewing interaction
 * stickers. Both send paths first give VipManager the chance to intercept. They then build a
 * message with SendManager from the fragment's page, user ids, and request and tracking params,
 * and render the sent message in the fragment. Preview reports an event and then shows a popup
 * anchored above the tapped sticker.
 */
package com.app.tideswing.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.im.SendManager
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.constants.SensorsABTestConstants
import com.app.tideswing.env.StickerManager
import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.model.StickerBean
import com.app.tideswing.ui.activity.setting.StickerListActivity
import com.app.tideswing.widget.popupview.InteractionStickerPreviewDialog
import com.app.tideswing.widget.stickerview.OnStickerListener
import com.app.tideswing.widget.stickerview.StickerConstants
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

import java.io.File
import java.util.HashMap

class ChatDetailStickerListener(private val chatDetailFragment: ChatDetailFragment) :
    OnStickerListener {

    /**
     * Opens the sticker list screen from the fragment's activity, passing an int extra of 1.
     */
    override fun onClickManageCustomerSticker() {
        val intent = Intent(chatDetailFragment.activity, StickerListActivity::class.java)
        intent.putExtra("pageType ", 1)
        chatDetailFragment.startActivity(intent)
    }


    override fun onUploadCustomerSticker(
        sticker: StickerBean, imgFile: File, position: Int, total: Int, type: Int
    ) {
        // The file is attached to the bean before upload, since StickerManager receives only the
        // bean plus position, total and type.
        sticker.file = imgFile
        StickerManager.uploadSticker(sticker, position, total, type)
    }

    override fun onSendCustomerSticker(
        clickView: View,
        url: String?,
        fileMd5Str: String?,
        stickerWidth: Int,
        stickerHeight: Int
    ) {
        val requireContext = chatDetailFragment.requireContext()
        // When VipManager intercepts, nothing is built or sent.
        if (VipManager.checkVipIntercept(requireContext)) {
            return
        }
        // The URL goes in path and the MD5 string in localPath; the request and tracking params
        // come from the fragment at the moment of sending.
        SendManager.buildMsgSender(
            chatDetailFragment.trackCurrentPage,
            chatDetailFragment.loginUserID,
            chatDetailFragment.peerUserID,
            Message.CHAT_SEND_STICK,
            path = url,
            width = stickerWidth,
            height = stickerHeight,
            localPath = fileMd5Str
        ).addRequestParams(chatDetailFragment.getSendMsgRequestParams())
            .addTrackParams(chatDetailFragment.getSendMsgTrackParams())
            .send {
                // Renders the message returned by the sender in the chat, with the same true flag
                // used for send events.
                chatDetailFragment.renderMessage(it, true)
            }
    }

    override fun onSendInteractionSticker(clickView: View, interactionStickerID: String) {
        val requireContext = chatDetailFragment.requireContext()
        if (VipManager.checkVipIntercept(requireContext)) {
            return
        }
        // IDs in the fragment's quick list are sent as quick interaction stickers and any other ID
        // as a regular one; in both cases the ID is the message content.
        val msgType = if (chatDetailFragment.quickStickerIDList.contains(interactionStickerID)) {
            Message.CHAT_SEND_QUICK_INTERACTION_STICKER
        } else {
            Message.CHAT_SEND_INTERACTION_STICKER
        }
        SendManager.buildMsgSender(
            chatDetailFragment.trackCurrentPage,
            chatDetailFragment.loginUserID,
            chatDetailFragment.peerUserID,
            msgType,
            content = interactionStickerID,
        ).addRequestParams(chatDetailFragment.getSendMsgRequestParams())
            .addTrackParams(chatDetailFragment.getSendMsgTrackParams())
            .send {
                chatDetailFragment.renderMessage(it, true)
            }
    }

    override fun onPreViewInteractionSticker(
        view: View,
        interactionStickerBean: InteractionStickerBean,
        position: Int,
        total: Int,
        path: StickerConstants.InteractionStickerPath?
    ) {
        val stickerId = interactionStickerBean.stickerId
        // Without a sticker id there is no preview, because the id is needed both for the report
        // and for the dialog.
        if (TextUtils.isEmpty(stickerId)) {
            return
        }
        // True when a limit is set and the current count is below it, for example maxCount 3 with
        // currentCount 1. Such stickers are previewed only if the AB flag allows it, and a
        // maxCount of 0 never blocks.
        val interactionStickerAllLocked =
            interactionStickerBean.maxCount > 0 && interactionStickerBean.currentCount < interactionStickerBean.maxCount
        if (interactionStickerAllLocked && !SensorsABTestConstants.unlockedStickerSupportPreview) {
            return
        }
        // Reports a PreviewSticker event with the sticker type, its theme taken from the group
        // name, and its id before the dialog opens.
        val reportMap = HashMap<String, Any>()
        reportMap["sticker_type"] = "interaction"
        val groupName: String = interactionStickerBean.groupName
        reportMap["sticker_theme"] = groupName
        val interactionStickerId: String = interactionStickerBean.stickerId
        reportMap["interaction_sticker_id"] = interactionStickerId
        SensorsReportUtil.reportMap(
            "PreviewSticker",
            reportMap
        )
        val previewDialog = InteractionStickerPreviewDialog(
            chatDetailFragment.requireContext(),
            path,
            stickerId
        )
        // Centers the popup unless the sticker is first or last in a row of total items. With
        // total 4, positions 4 and 7 give 0 and 3 and are not centered, while position 5 gives 1
        // and is; total must be non-zero.
        val isCenterHorizontal = position % total != 0 && position % total != total - 1
        // The popup sits above the tapped view with no dim background and is destroyed on dismiss,
        // so each preview builds a new dialog.
        XPopup.Builder(chatDetailFragment.requireContext())
            .isCenterHorizontal(isCenterHorizontal)
            .popupPosition(PopupPosition.Top)
            .isDestroyOnDismiss(true)
            .atView(view)
            .hasShadowBg(false)
            .asCustom(previewDialog)
            .show()
    }
}
