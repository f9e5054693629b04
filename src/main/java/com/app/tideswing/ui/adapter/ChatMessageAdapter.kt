/*
 * Shows a chat conversation in a RecyclerView and picks a layout for each row from its item type,
 * then hands the binding work to a helper object for that layout. The adapter keeps two lists:
 * messageUIListData is what is on screen, and messageOperateListData is where callers stage their
 * edits. diffNotify and diffPayloadNotify compare the two lists with DiffUtil, copy the staged
 * list into the shown list, and then dispatch the updates. Small refreshes for send state, audio
 * playback and recall travel as a NotifyPayType payload, which the payload convert overload sends
 * to narrow update methods instead of a full rebind.
 */
package com.app.tideswing.ui.adapter

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil

import com.app.tideswing.R
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.databinding.ItemMessageMineBinding
import com.app.tideswing.databinding.ItemMessagePeerBinding
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.ui.adapter.conver.EachOtherAdapterUtil
import com.app.tideswing.ui.adapter.conver.MineMessageAdapterUtil
import com.app.tideswing.ui.adapter.conver.PeerMessageAdapterUtil
import com.app.tideswing.ui.adapter.conver.ResonanceCardAdapterUtil
import com.app.tideswing.ui.adapter.conver.TipsAdapterUtil
import com.app.tideswing.widget.stickerview.PeerCommentInteractionStickerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ChatMessageAdapter: BaseMultiItemQuickAdapter<ChatMessage, BaseDataBindingHolder<ViewDataBinding>> {

    private val fragment: Fragment
    /**
     * This is the list passed to super, so it is the one the adapter displays. Each diff clears it
     * and refills it from messageOperateListData.
     */
    val messageUIListData: MutableList<ChatMessage>
    /**
     * Staging list: edits made here reach the screen only after diffNotify or diffPayloadNotify is
     * called.
     */
    val messageOperateListData: MutableList<ChatMessage>
    /**
     * A null avatar or nickname reaches the helpers as an empty string, except that
     * MineMessageAdapterUtil gets the nickname as it is.
     */
    private val peerAvatar: String?
    private val peerNickname: String?

    private var peerInteractionStickerClickListener: OnPeerInteractionStickerClickListener? = null

    /**
     * Stored through setPeerInteractionStickerClickListener and passed only to
     * PeerMessageAdapterUtil when peer rows are bound. It may be null if no listener was set.
     */
    interface OnPeerInteractionStickerClickListener {
        fun onDoubleTap(stickerView: PeerCommentInteractionStickerView, message: ChatMessage)
        fun onSingleTapConfirmed(stickerView: PeerCommentInteractionStickerView, message: ChatMessage)
    }

    enum class NotifyPayType { // 定义通知的类型
        SEND_STATE, // 发送状态
        AUDIO_PLAY_STATE, // 播放语音状态
        RECALL_STATE // 撤回消息状态
    }

    constructor(fragment: Fragment, messageUIListData: MutableList<ChatMessage>,
                messageOperateListData: MutableList<ChatMessage>, peerAvatar: String?, peerNickname: String?
    ) :super(messageUIListData) {
        this.fragment = fragment
        this.messageUIListData = messageUIListData
        this.messageOperateListData = messageOperateListData
        this.peerAvatar = peerAvatar
        this.peerNickname = peerNickname

        // Item type codes map to row layouts. Code -1 reuses the peer layout, and convert binds it
        // exactly like 2.
        addItemType(1, R.layout.item_message_mine)
        addItemType(2, R.layout.item_message_peer)
        addItemType(3, R.layout.item_message_resonance)
        addItemType(4, R.layout.item_message_light_each_other)
        addItemType(5, R.layout.item_message_tips)
        addItemType(-1, R.layout.item_message_peer)
    }

    fun setPeerInteractionStickerClickListener(peerInteractionStickerClickListener: OnPeerInteractionStickerClickListener?) {
        this.peerInteractionStickerClickListener = peerInteractionStickerClickListener
    }

    /**
     * A full bind chooses its helper by holder.itemViewType. A view type other than -1 and 1 to 5
     * falls through, and nothing is bound.
     */
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: ChatMessage) {
        when(holder.itemViewType) {
            1 -> {
                MineMessageAdapterUtil.convertMessage(
                    context, this, holder, item, peerAvatar ?: "", peerNickname
                )
            }
            2, -1 -> {
                PeerMessageAdapterUtil.convertMessage(
                    fragment, context, this, holder, item, peerAvatar ?: "", peerNickname ?: "", peerInteractionStickerClickListener
                )
            }
            3 -> {
                ResonanceCardAdapterUtil.convert(
                    context, holder, item, peerAvatar ?: "", peerNickname ?: ""
                )
            }
            4 -> {
                EachOtherAdapterUtil.convert(holder, item)
            }
            5 -> {
                TipsAdapterUtil.convert(this, holder, item, context)
            }
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: ChatMessage, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            // Only the first payload is checked. If it is not a NotifyPayType, the row is left
            // untouched and there is no fallback to a full bind.
            if (payloads[0] is NotifyPayType) {
                val payType = payloads[0] as NotifyPayType
                when (payType) {
                    NotifyPayType.SEND_STATE -> {
                        // Returns quietly when there is no binding or the row does not use the
                        // mine layout, for example when a SEND_STATE payload reaches a peer row.
                        val dataBinding = holder.dataBinding ?: return
                        if (dataBinding !is ItemMessageMineBinding) return
                        // Only these seven sent message types carry the loading and error views
                        // that updateSendState changes.
                        if (item.type != Message.CHAT_SEND_AUDIO
                            && item.type != Message.CHAT_SEND_BOT_COMMAND
                            && item.type != Message.CHAT_SEND_INTERACTION_STICKER
                            && item.type != Message.CHAT_SEND_QUICK_INTERACTION_STICKER
                            && item.type != Message.CHAT_SEND_TEXT
                            && item.type != Message.CHAT_SEND_IMAGE
                            && item.type != Message.CHAT_SEND_STICK
                        ) return
                        MineMessageAdapterUtil.updateSendState(
                            item.type, item.sendState, dataBinding.msgLoading, dataBinding.imgLoading, dataBinding.msgError
                        )
                    }
                    NotifyPayType.AUDIO_PLAY_STATE -> {
                        if (item.type != Message.CHAT_SEND_AUDIO) {
                            return
                        }
                        // isMineMsg decides which binding is expected. If the holder's binding has
                        // the other class, nothing is redrawn.
                        if (item.isMineMsg) {
                            val dataBinding = holder.dataBinding ?: return
                            if (dataBinding !is ItemMessageMineBinding) return
                            MineMessageAdapterUtil.convertAudioComment(
                                context, dataBinding.lMineVoice, dataBinding.tvVoiceDuration,
                                dataBinding.vMineInterval, dataBinding.laMineView, item
                            )
                        } else {
                            val dataBinding = holder.dataBinding ?: return
                            if (dataBinding !is ItemMessagePeerBinding) return
                            PeerMessageAdapterUtil.convertAudioComment(
                                context, dataBinding.lPeerVoiceParent, dataBinding.lPeerVoice,
                                dataBinding.tvVoiceDuration, dataBinding.vPeerInterval, dataBinding.vUnreadBubble, dataBinding.laPeerView, item
                            )
                        }
                    }
                    NotifyPayType.RECALL_STATE -> {
                        // Only a message that has turned into a recall is redrawn here. A payload
                        // for a message that is not recalled leaves the row as it is.
                        if (!item.isRecall) return
                        when (val dataBinding = holder.dataBinding) {
                            is ItemMessagePeerBinding -> {
                                PeerMessageAdapterUtil.convertRecallMsgView(
                                    dataBinding, item, context, peerNickname ?: ""
                                )
                            }
                            is ItemMessageMineBinding -> {
                                MineMessageAdapterUtil.convertRecallMsgView(dataBinding, item)
                            }
                            else -> return
                        }
                    }
                }
            }
        } else {
            // An empty payload list is a full refresh, so it goes to the base class handling and
            // not to the narrow updates above.
            super.convert(holder, item, payloads)
        }
    }

    fun diffNotify() {
        // The diff has to be computed before the shown list is overwritten, because DiffCallback
        // reads messageUIListData as the old list. If the copy came first, the list would be
        // compared with itself and no updates would be dispatched.
        val diffCallback = DiffCallback()
        val result = DiffUtil.calculateDiff(diffCallback)
        messageUIListData?.clear()
        messageUIListData?.addAll(messageOperateListData)
        result.dispatchUpdatesTo(this)
    }

    /**
     * Nothing is refreshed when message is null or the staged list does not contain it (contains
     * compares by equals). The refresh is meant for one staged message and sends notifyPayType as
     * its change payload.
     */
    fun diffPayloadNotify(message: ChatMessage?, notifyPayType: NotifyPayType) {
        try {
            message?.run {
                if (!messageOperateListData.contains(message)) {
                    return@run
                }

                val diffCallback = DiffCallback(message, notifyPayType)
                // Move detection is on, so a reordered row can show up as a move plus the payload
                // change instead of a remove and an insert.
                val result = DiffUtil.calculateDiff(diffCallback, true)
                messageUIListData?.clear()
                messageUIListData?.addAll(messageOperateListData)
                result.dispatchUpdatesTo(this@ChatMessageAdapter)
            }
        } catch (e : CloneNotSupportedException) {
            // Ignored
        }
    }

    /**
     * Old positions index messageUIListData and new positions index messageOperateListData. When
     * built with a message and a pay type, the callback forces that one row to count as changed
     * and supplies the payload for it.
     */
    private inner class DiffCallback(private var payloadMessage: ChatMessage? = null,
        private var notifyPayType: NotifyPayType? = null) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return messageUIListData.size
        }

        override fun getNewListSize(): Int {
            return messageOperateListData.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldModel = messageUIListData[oldItemPosition]
            val newModel = messageOperateListData[newItemPosition]
            // Two rows count as the same item if either sendId or messageTag matches. For example,
            // a staged copy with the same messageTag but a new sendId is updated in place rather
            // than removed and inserted again.
            return oldModel.sendId == newModel.sendId || oldModel.messageTag == newModel.messageTag
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldData = messageUIListData[oldItemPosition]
            val newData = messageOperateListData[newItemPosition]

            // Returning false for the targeted old row makes DiffUtil report a change even when
            // every field is equal, so getChangePayload is then asked for that row.
            if (payloadMessage != null && notifyPayType != null && payloadMessage== oldData) {
                return false
            }

            // Any difference in these fields marks the row as changed. Since getChangePayload
            // returns null for rows other than the target, such a row gets a full rebind through
            // the two-argument convert.
            return  (oldData.type == newData.type
                    && oldData.createTime == newData.createTime
                    && oldData.sortTime == newData.sortTime
                    && oldData.content == newData.content
                    && oldData.path == newData.path
                    && oldData.token == newData.token
                    && oldData.duration == newData.duration
                    && oldData.width == newData.width
                    && oldData.height == newData.height
                    && oldData.played == newData.played
                    && oldData.stickerInteracted == newData.stickerInteracted
                    && oldData.isShowHandInteractedAnim == newData.isShowHandInteractedAnim
                    && oldData.isShowInteractedTips == newData.isShowInteractedTips
                    && oldData.reviewState == newData.reviewState
                    && oldData.resonanceActivityID == newData.resonanceActivityID
                    && oldData.resonanceActivity?.activitiesState == newData.resonanceActivity?.activitiesState
                    && oldData.resonanceCardID == newData.resonanceCardID
                    && oldData.resonanceCard?.activitiesState == newData.resonanceCard?.activitiesState
                    && oldData.localPath == newData.localPath
                    && oldData.sendState == newData.sendState
                    && oldData.recall == newData.recall
                    && oldData.audioState == newData.audioState
                    && oldData.distanceTime == newData.distanceTime

                    && oldData.isShowResonanceActivity == newData.isShowResonanceActivity
                    && oldData.commandId == newData.commandId
                    && oldData.commandName == newData.commandName
                    && oldData.findFriend == newData.findFriend
                    )
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldData = messageUIListData[oldItemPosition]
            // The payload is returned only for the old row that equals payloadMessage. Every other
            // changed row gets null, which triggers the full bind path.
            if (payloadMessage != null && notifyPayType != null && payloadMessage== oldData) {
                return notifyPayType
            }
            return null
        }
    }
}
