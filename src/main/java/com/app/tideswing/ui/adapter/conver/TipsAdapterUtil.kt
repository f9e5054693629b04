/*
 * Binds a chat tips row to an ItemMessageTipsBinding, choosing by the message's tipsType whether
 * the text is plain, shows the guide view, or becomes clickable rich text. The add-friend tip is
 * the one case that changes state. Tapping it posts an AddFriendEvent and switches the message to
 * the sent-apply type. It then refreshes that row and saves the message, so later binds render it
 * as non-clickable text.
 */
package com.app.tideswing.ui.adapter.conver

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.app.tideswing.R
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.constants.Constants
import com.app.tideswing.databinding.ItemMessageTipsBinding
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.eventbus.AddFriendEvent
import com.app.tideswing.ui.activity.user.AgreementActivity
import com.app.tideswing.ui.adapter.ChatMessageAdapter
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.RichTextUtil
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import org.greenrobot.eventbus.EventBus

/**
 * 提示消息绑定
 */
public object TipsAdapterUtil {

    public fun convert(
        chatMessageAdapter: ChatMessageAdapter,
        bindingHelper: BaseDataBindingHolder<ViewDataBinding>,
        message: ChatMessage,
        context: Context
    ) {
        // Returns without touching the row if the holder has no binding or its binding is a
        // different layout, so only tips rows are bound here.
        val dataBinding: ViewDataBinding = bindingHelper.dataBinding ?: return
        if (dataBinding !is ItemMessageTipsBinding) {
            return
        }
        val binding: ItemMessageTipsBinding = dataBinding
        // Rows are recycled between tips types, so every view is reset first; otherwise a guide
        // left visible by an earlier message would stay shown.
        binding.tvTimeTips.visibility = View.GONE
        binding.tvGuide.visibility = View.GONE
        binding.tvTips.visibility = View.VISIBLE
        when (message.tipsType) {
            Message.LOCAL_TIPS_PROHIBITED_WORDS_2 ->
                binding.tvTips.text = message.content

            // Only this prohibited-words case shows the guide view; every other branch leaves it
            // hidden.
            Message.LOCAL_TIPS_PROHIBITED_WORDS_1 -> {
                binding.tvGuide.visibility = View.VISIBLE
                binding.tvTips.text = message.content
            }

            Message.LOCAL_TIPS_ADD_STICKER ->
                binding.tvTips.text = message.content

            Message.LOCAL_TIPS_UN_LOCK_STICKER ->
                binding.tvTips.text = message.content

            // 已点击过的添加好友提示,不再响应点击
            Message.LOCAL_TIPS_SEND_FRIEND_APPLY -> RichTextUtil.initRichText(binding.tvTips, message.content, R.color.general_text_tertiary_2, null)

            // The source string is copied into the AddFriendEvent that this tip posts when tapped.
            Message.LOCAL_TIPS_GUIDE_ADD_FRIEND ->
                clickAddFriendTips(binding.tvTips, chatMessageAdapter, message, "add_friend_comment_tips")

            Message.LOCAL_TIPS_FRIEND ->
                binding.tvTips.text = message.content

            Message.LOCAL_TIPS_BLACK_BY_PEER, Message.LOCAL_TIPS_BLACK_PEER ->
                binding.tvTips.text = message.content

            // 点击打开封禁说明页面
            Message.LOCAL_TIPS_PEER_PROHIBIT_SENDING, Message.LOCAL_TIPS_PROHIBIT_SENDING -> {
                // Both ban types share one listener that opens the ban page with the clicked
                // context, ignoring which text was tapped.
                RichTextUtil.initRichText(binding.tvTips, message.content, object : RichTextUtil.RichTextClickListener {
                    override fun onTextClick(clickTxt: String) {
                        AgreementActivity.startNormalWebActivity(context, Constants.OTHER.BAN_URL)
                    }
                })
            }

            else ->
                binding.tvTips.text = message.content
        }
    }

    //提示语,添加好友
    private fun clickAddFriendTips(
        tvTips: TextView,
        chatMessageAdapter: ChatMessageAdapter,
        message: ChatMessage,
        addFriendSource: String
    ) {
        // The event is built once per bind and the same instance is posted on every tap of this
        // row.
        val event = AddFriendEvent()
        event.friend_request_source = addFriendSource
        RichTextUtil.initRichText(tvTips, message.content, R.color.general_text_link, object : RichTextUtil.RichTextClickListener {
            override fun onTextClick(clickTxt: String) {
                EventBus.getDefault().post(event)
                // Setting the type before notifyItemChanged makes the rebind take the sent-apply
                // branch, which uses the tertiary colour and a null listener.
                // DBController.updateData then saves the changed message.
                message.tipsType = Message.LOCAL_TIPS_SEND_FRIEND_APPLY
                chatMessageAdapter.notifyItemChanged(chatMessageAdapter.getItemPosition(message))
                DBController.updateData(message)
            }
        })
    }
}
