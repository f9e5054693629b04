package com.app.tideswing.ui.fragment

import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.InteractStickerCMD
import com.app.tideswing.model.ReceiveRecallCMD
import com.app.tideswing.model.eventbus.ActivitiesIsDeletedEvent
import com.app.tideswing.ui.adapter.ChatMessageAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The peer recalled a message; HandleChatMessage has already stored the recall, so only the
 * listed message and its row change.
 */
internal suspend fun ChatDetailFragment.processReceiveRecallCMD(cmd: ReceiveRecallCMD) {
    val msg: ChatMessage = messageOperateListData.lastOrNull { it.messageId == cmd.messageId } ?: return
    msg.recall = 1
    withContext(Dispatchers.Main) {
        convertNotify(msg, ChatMessageAdapter.NotifyPayType.RECALL_STATE)
    }
}

/**
 * The peer interacted with one of my stickers; the stored message is already flagged, so the
 * listed one is flagged the same way and redrawn without the hint.
 */
internal suspend fun ChatDetailFragment.processReceiveInteractStickerCMD(cmd: InteractStickerCMD) {
    val msg: ChatMessage = messageOperateListData.lastOrNull { it.messageId == cmd.messageId } ?: return
    msg.setStickerInteracted(1)
    msg.setShowHandInteractedAnim(false)
    msg.setShowInteractedTips(false)
    withContext(Dispatchers.Main) {
        messageListAdapter?.diffNotify()
    }
}

/**
 * A referenced activity was deleted: messages that show it as resonance activity or card get
 * state "-1".
 */
internal suspend fun ChatDetailFragment.processActivitiesIsDeleted(event: ActivitiesIsDeletedEvent) {
    var mut = false
    messageOperateListData.forEach { chatMessage ->
        if (chatMessage.resonanceActivityID == event.activitiesId) {
            chatMessage.resonanceActivity?.activitiesState = "-1"
            mut = true
        }
        if (chatMessage.resonanceCardID == event.activitiesId) {
            chatMessage.resonanceCard?.activitiesState = "-1"
            mut = true
        }
    }
    if (mut) {
        withContext(Dispatchers.Main) {
            messageListAdapter?.diffNotify()
        }
    }
}
