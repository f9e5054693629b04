package com.app.tideswing.ui.adapter.conver

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.app.tideswing.R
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
        // Returns without binding when the holder has no binding or holds another layout's
        // binding.
        val dataBinding: ViewDataBinding = bindingHelper.dataBinding ?: return
        if (dataBinding !is ItemMessageTipsBinding) {
            return
        }
        val binding: ItemMessageTipsBinding = dataBinding
        // Views are reset on every bind because holders are reused; tvGuide is shown again only
        // for type -10.
        binding.tvTimeTips.visibility = View.GONE
        binding.tvGuide.visibility = View.GONE
        binding.tvTips.visibility = View.VISIBLE
        when (message.tipsType) {
            -11 ->
                binding.tvTips.text = message.content

            -10 -> {
                binding.tvGuide.visibility = View.VISIBLE
                binding.tvTips.text = message.content
            }

            -9 ->
                binding.tvTips.text = message.content

            -8 ->
                binding.tvTips.text = message.content

            // 已点击过的添加好友提示,不再响应点击
            -7 -> RichTextUtil.initRichText(binding.tvTips, message.content, R.color.general_text_tertiary_2, null)

            -6 ->
                clickAddFriendTips(binding.tvTips, chatMessageAdapter, message, "add_friend_comment_tips")

            -5 ->
                binding.tvTips.text = message.content

            -4, -3 ->
                binding.tvTips.text = message.content

            // 点击打开封禁说明页面
            -2, -1 -> {
                // Tapping the tip opens the ban explanation page.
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
        // One event instance is built per bind and posted on every click of that binding.
        val event = AddFriendEvent()
        event.friend_request_source = addFriendSource
        RichTextUtil.initRichText(tvTips, message.content, R.color.general_text_link, object : RichTextUtil.RichTextClickListener {
            override fun onTextClick(clickTxt: String) {
                EventBus.getDefault().post(event)
                // Setting the type to -7 before the refresh makes the rebound row use the
                // non-clickable branch, so the add-friend event is posted only once per tip.
                message.tipsType = -7
                chatMessageAdapter.notifyItemChanged(chatMessageAdapter.getItemPosition(message))
                // Persisting the new type keeps the tip non-clickable after the messages are
                // reloaded.
                DBController.updateData(message)
            }
        })
    }
}
