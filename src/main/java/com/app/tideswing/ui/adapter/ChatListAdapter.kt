package com.app.tideswing.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.app.tideswing.R
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ItemChatListLayoutBinding
import com.app.tideswing.extends_.getString
import com.app.tideswing.model.ChatListBean
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.image.ImageManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ChatListAdapter(layoutId:Int,datas:MutableList<ChatListBean>?):BaseQuickAdapter<ChatListBean, BaseDataBindingHolder<ItemChatListLayoutBinding>>(layoutId,datas) {

    override fun convert(holder: BaseDataBindingHolder<ItemChatListLayoutBinding>, item: ChatListBean) {
        val binding =holder.dataBinding
        binding?.let {
            // Captured only when non-empty, so a null here makes the recall text fall back to a
            // generic name.
            var tmpUserName:String?=null
            item.contactBean?.apply {
              if (!avatar.isNullOrEmpty()){
                  ImageManager.loadImage(it.ivUserAvatar, Apis.getImageUrl() + avatar + HttpCommon.getUCloudThumbnail(), R.drawable.mine_defaut_loading_icon, true)
              }
              if (!userName.isNullOrEmpty()){
               tmpUserName=userName
               it.tvUserName.text=userName
                it.tvUserName.requestLayout()
              }
            }
            item.lastChatMessage?.let {chatMsg->
                it.tvMsgTime.text=  DateUtil.getChatTime(chatMsg.createTime)
            }

            item.lastChatMessage?.let { chatMsg ->
                val tvMsgContent=it.tvMsgContent
                bindMsgContent(tvMsgContent,chatMsg,tmpUserName,item.msgDraft)
            }
            // Text is always set, but the badge is hidden when the count is 0 or below.
            it.tvUnReadCount.text="${item.unReadCount}"
            it.tvUnReadCount.visibility= if (item.unReadCount>0) View.VISIBLE else View.GONE
            //vip图标
            val ivVipFlag=it.ivVipFlag
            ivVipFlag.visibility=if (item.contactBean?.vipInfo?.vip==true) View.VISIBLE else View.GONE
            ivVipFlag.setOnClickListener {
                VipManager.startVipDetailPage(context)
            }
            //发送的各种状态
            val ivSendState=it.ivSendState
            val lottieSendStateIng=it.lottieSendStateIng
            bindSendState(ivSendState,lottieSendStateIng,item)


        }
    }

    /**
     * Both views are reset and the animation cancelled first because holders are recycled. A draft
     * outranks send state. sendState 0 plays the animation, 2 shows the error icon, and any other
     * value shows nothing.
     */
    private fun bindSendState(ivSendState: ImageView, lottieSendStateIng: LottieAnimationView, item: ChatListBean) {
            ivSendState.visibility=View.GONE
            lottieSendStateIng.visibility=View.GONE
            lottieSendStateIng.cancelAnimation()
        if (!item.msgDraft.isNullOrEmpty()){
            ivSendState.visibility=View.VISIBLE
            ivSendState.setImageResource(R.drawable.icon_chat_send_draft)
        }else if (item.lastChatMessage!=null && item.lastChatMessage?.sendState== 0){
           lottieSendStateIng.visibility=View.VISIBLE
            lottieSendStateIng.playAnimation()
        }else if (item.lastChatMessage!=null && item.lastChatMessage?.sendState== 2){
            ivSendState.visibility=View.VISIBLE
            ivSendState.setImageResource(R.drawable.icon_chat_uploaderror_new)
        }

    }


    private fun bindMsgContent(
        textView: TextView,
        chatMessage: ChatMessage,
        contactName: String?,
        draft: String?
    ){
        //草稿
        draft?.let {
            // A non-empty draft wins over every case below. Whitespace runs are removed, not
            // collapsed, so "see you\nsoon" becomes "seeyousoon".
            if (draft.isNotEmpty()){
                textView.text = Regex("[\\s]+").replace(it, "")
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_CCCCCC))
                return
            }
        }
        //撤回
        if (chatMessage.isRecall){
            val tmpContent="${contactName?:"对方"} 撤回了一条消息"
            val mySelfContent="你撤回了一条消息"
            textView.text=if (chatMessage.isMineMsg) mySelfContent else tmpContent
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_CCCCCC))
            return
        }
        // Base color comes from read state. Types 20005 and 20008/20009 may override it below.
        if (chatMessage.isRead){
          textView.setTextColor(ContextCompat.getColor(context, R.color.color_CCCCCC))
        }else{
            textView.setTextColor(ContextCompat.getColor(context, R.color.gray3))
        }
        textView.text = when(chatMessage.type){
            Message.CHAT_SEND_LIGHT -> {
                if (chatMessage.isMineMsg) "你点亮了 $contactName" else "$contactName 点亮了你"
            }
            Message.CHAT_SEND_AUDIO -> {
                // An unread 20005 uses the yellow highlight instead of gray3.
                if (chatMessage.isRead) textView.setTextColor(ContextCompat.getColor(context, R.color.color_CCCCCC))
                else textView.setTextColor(ContextCompat.getColor(context, R.color.color_FFD027))
                getString(R.string.co_can_see_you_recent)
            }
            Message.ERROR_MESSAGE -> {
                getString(R.string.new_message_notification)
            }
            Message.CHAT_SEND_IMAGE, Message.CHAT_RECEIVE_BOT_IMG -> {
                getString(R.string.share_photo)
            }
            Message.CHAT_SEND_EACH_OTHER -> {
                getString(R.string.share_video)
            }
            Message.CHAT_SEND_INTERACTION_STICKER, Message.CHAT_SEND_QUICK_INTERACTION_STICKER -> {
                // For own stickers, gray3 applies only while the sticker is interacted and not yet
                // played.
                if(chatMessage.isMineMsg){
                    if (chatMessage.isInteractedSticker && !chatMessage.isPlayed){
                        textView.setTextColor(ContextCompat.getColor(context, R.color.gray3))
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_CCCCCC))
                    }
                }
                if (chatMessage.isInteractedSticker){
                    getString(R.string.received_your_sticker)
                }else{
                    getString(R.string.new_sticker_received)
                }

            }
            Message.CHAT_SEND_RESONANCE_CARD -> {
                getString(R.string.pr_sent_sticker_pack)
            }
            Message.CHAT_SEND_STICK -> {
                getString(R.string.private_book)
            }
            // Null content is shown as an empty string.
            Message.CHAT_SEND_TEXT, Message.CHAT_ONE_WAY_NOTIFICATION, Message.BOT_FIND_FRIEND_RESULT, Message.BOT_COMMAND_REPLY_TEXT, Message.CHAT_RECEIVE_BOT_TEXT, Message.CHAT_RECEIVE_BOT_STOP_ANSWER, Message.CHAT_RECEIVE_BOT_DEFAULT_TEXT -> {
                chatMessage.content?:""
            }
            Message.CHAT_RECEIVE_BOT_GUIDE_TEXT, Message.BOT_SYSTEM_NOTIFICATIONS_TEXT -> {
                chatMessage.content?:""
            }
            Message.CHAT_SEND_BOT_COMMAND -> {
                "[${chatMessage.commandName}] ${chatMessage.content}"
            }
            else -> {
                getString(R.string.no_support_msg)
            }
        }

    }
}
