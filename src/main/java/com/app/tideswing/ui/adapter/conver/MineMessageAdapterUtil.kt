/*
 * Fills in one chat-list row for a message the current user sent, working on an
 * ItemMessageMineBinding. convertMessage is the entry point: it sets the time header, then either
 * switches the row to the recall layout and stops, or hides every content view and shows again
 * only the one that matches the message type. It then sets the send-state indicators and the
 * resonance activity card. Rows are recycled, so each helper sets visibility itself for every view
 * it owns, and nothing shown for an earlier message is left behind. The object keeps no
 * per-message state; its only field is a cached pixel size.
 */
package com.app.tideswing.ui.adapter.conver

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding

import com.airbnb.lottie.LottieAnimationView
import com.app.tideswing.R
import com.app.tideswing.business.im.ChatUtil
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.constants.AppConstants
import com.app.tideswing.databinding.ItemMessageMineBinding
import com.app.tideswing.extends_.getString
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.ui.activity.general.WebUrlActivity
import com.app.tideswing.ui.adapter.ChatMessageAdapter
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.RichTextUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.DownloadAudioMsgBg
import com.app.tideswing.widget.NiceImageView
import com.app.tideswing.widget.stickerview.MineCommentInteractionStickerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lxj.xpopup.widget.LoadingView

import java.io.File
import kotlin.math.abs

object MineMessageAdapterUtil {

    /**
     * Right margin in pixels for the activity text when a thumbnail sits beside it; it is computed
     * once, when the object is first used.
     */
    private val dp_40 = AppUtil.dp2px(40f)

    /**
     * Binds the whole row. The order of steps matters: the recall branch returns early and leaves
     * the content layout hidden, and the type branch relies on hideAllViews having cleared the
     * views shown for an earlier message in the same recycled holder.
     */
    fun convertMessage(
        context: Context, adapter: ChatMessageAdapter, bindingHelper: BaseDataBindingHolder<ViewDataBinding>,
        message: ChatMessage, peerAvatarName: String, peerUsername: String?
    ) {
        // A row whose binding belongs to another layout is left untouched.
        val mineBinding = bindingHelper.dataBinding as? ItemMessageMineBinding ?: return
        //第一步：添加时间提示
        addCenterTimeComment(mineBinding.tvTimeTips, message.createTime, message.distanceTime)
        //第二步：判断消息撤回
        if (message.isRecall) {
            convertRecallMsgView(mineBinding, message)
            return
        }
        //第三步：隐藏撤回布局，显示发送消息布局
        mineBinding.llMineRecallContent.visibility = View.GONE
        // Both containers are reset here because a recycled holder may still show the recall
        // layout from an earlier message.
        mineBinding.llMineMsgContent.visibility = View.VISIBLE
        //第四步：隐藏其他布局
        hideAllViews(
            mineBinding.tvTextMsg, mineBinding.fImageMsg, mineBinding.imgMineStickerMsg, mineBinding.lMineVoice,
            mineBinding.msgLoading, mineBinding.imgLoading, mineBinding.msgError, mineBinding.mineInteractionSticker,
            mineBinding.flMineResonanceActivity.root, mineBinding.tvMineLight
        )
        //第五步：刷新消息类型显示布局
        when (message.type) {
            // Text and one-way notifications share the text view, and a null content becomes empty
            // text. A type matched by no branch leaves every content view hidden.
            Message.CHAT_SEND_TEXT, Message.CHAT_ONE_WAY_NOTIFICATION -> convertTextComment(context, mineBinding.tvTextMsg, message.content
                    ?: "")
            // The adapter position of the message is used to build the shared-element transition
            // name.
            Message.CHAT_SEND_IMAGE -> convertImageComment(
                mineBinding.fImageMsg, mineBinding.imgMineMsg, message, adapter.getItemPosition(message)
            )
            Message.CHAT_SEND_STICK -> convertStickerComment(context, mineBinding.imgMineStickerMsg, message, adapter.getItemPosition(message))
            Message.CHAT_SEND_AUDIO -> convertAudioComment(
                context, mineBinding.lMineVoice, mineBinding.tvVoiceDuration, mineBinding.vMineInterval,
                mineBinding.laMineView, message
            )
            // Both interaction sticker kinds use the same view and pass the peer avatar name
            // through.
            Message.CHAT_SEND_INTERACTION_STICKER, Message.CHAT_SEND_QUICK_INTERACTION_STICKER -> convertInteractionStickerComment(
                mineBinding.mineInteractionSticker,
                message,
                peerAvatarName
            )
            Message.CHAT_SEND_LIGHT -> convertLight(mineBinding.tvMineLight, peerUsername)
            // Bot commands reuse the text view, and the command name is drawn as a tag in front of
            // the content.
            Message.CHAT_SEND_BOT_COMMAND -> addCommandTagToText(context, mineBinding.tvTextMsg, message.content ?: "", message.commandName)
            // Error messages ignore their content and show a fixed resource string.
            Message.ERROR_MESSAGE -> convertTextComment(context, mineBinding.tvTextMsg, getString(R.string.tips_you_delete_msg))
        }
        //第六步：刷新消息加载状态
        updateSendState(message.type, message.sendState, mineBinding.msgLoading, mineBinding.imgLoading, mineBinding.msgError)
        //第七步：刷新共鸣活动布局
        convertResonanceActivity(mineBinding, message, peerUsername)
    }

    /**
     * 处理消息撤回的显示布局
     */
    fun convertRecallMsgView(dataBinding: ItemMessageMineBinding, message: ChatMessage) {
        //第一步：显示撤回布局，隐藏消息布局
        dataBinding.llMineRecallContent.visibility = View.VISIBLE
        // The resonance card is hidden here because the recall path returns before
        // convertResonanceActivity runs.
        dataBinding.llMineMsgContent.visibility = View.GONE
        //第二步：隐藏共鸣活动布局
        dataBinding.flMineResonanceActivity.root.visibility = View.GONE
        val createTime = message.createTime
        // The age of the message is measured against the wall clock. Since 5 * 60 * 1000 = 300000
        // ms, a text message created 299999 ms ago still offers re-edit, but one created 300000 ms
        // ago does not. A device clock that is behind createTime gives a negative age, which also
        // passes.
        val currentTimeMillis = System.currentTimeMillis()
        //第三步：如果撤回的是文字消息且发送时间在5分钟之内，显示ReEdit按钮
        if (currentTimeMillis - createTime < 5 * 60 * 1000 && message.type == Message.CHAT_SEND_TEXT) {
            dataBinding.tvsReEdit.visibility = View.VISIBLE
        } else {
            dataBinding.tvsReEdit.visibility = View.GONE
        }
    }

    /**
     *  处理戳一下的显示布局
     */
    private fun convertLight(view: TextView, peerUsername: String?) {
        view.visibility = View.VISIBLE
        // The sender text is a template. When it holds {{peerUsername}}, every occurrence is
        // replaced by the peer name, or by "TA" when the name is null. An empty name replaces the
        // placeholder with nothing.
        view.text = if (AppConstants.LightContent.lightSenderText.contains("{{peerUsername}}")) {
            AppConstants.LightContent.lightSenderText.replace("{{peerUsername}}", peerUsername ?: "TA")
        } else {
            AppConstants.LightContent.lightSenderText
        }
    }

    /**
     *  处理共鸣活动显示布局
     */
    fun convertResonanceActivity(dataBinding: ItemMessageMineBinding, chatMessage: ChatMessage, peerUsername: String?) {
        // The card shows only when the message is flagged for it and carries activity data.
        // Otherwise it is hidden, so a recycled row drops the card of an earlier message.
        if (chatMessage.isShowResonanceActivity && chatMessage.resonanceActivity != null) {
            dataBinding.flMineResonanceActivity.root.visibility = View.VISIBLE
            //如果活动状态是-1，隐藏其他布局，显示删除提示
            if (chatMessage.resonanceActivity.activitiesState == "-1") {
                // A state of "-1" swaps the thumbnail and the text for a deleted notice built by
                // MessageUtil.
                dataBinding.flMineResonanceActivity.tvDeleteHint.visibility = View.VISIBLE
                dataBinding.flMineResonanceActivity.tvDeleteHint.setText(MessageUtil.getMessageActivitiesDeletedContent(chatMessage.resonanceActivity))
                dataBinding.flMineResonanceActivity.cvImg.visibility = View.GONE
                dataBinding.flMineResonanceActivity.tvActivitiesText.visibility = View.GONE
            } else {
                //处理共鸣活动显示布局
                dataBinding.flMineResonanceActivity.tvDeleteHint.visibility = View.GONE
                dataBinding.flMineResonanceActivity.cvImg.visibility = View.VISIBLE   //显示视频部分
                dataBinding.flMineResonanceActivity.tvActivitiesText.visibility = View.VISIBLE  //显示文字部分
                //显示文字部分
                var nickname = if (peerUsername.isNullOrEmpty()) {
                    chatMessage.resonanceActivity.nickname
                } else {
                    peerUsername
                }
                // The name passed in wins; the activity's own nickname is used only when that name
                // is null or empty. The text reads name, a full-width colon, then the activity
                // text.
                dataBinding.flMineResonanceActivity.tvActivitiesText.text = nickname + "：" + chatMessage.resonanceActivity.activitiesText
                // The cast requires the text view's parent to be a FrameLayout, and the margin
                // changes below are made on this params object.
                val tvMineDrawableLayParams = dataBinding.flMineResonanceActivity.tvActivitiesText.layoutParams as FrameLayout.LayoutParams
                //显示视频缩略图部分
                when (chatMessage.resonanceActivity.activitiesType) {
                    "1" -> {   //当前共同鸣活动类型为纯文字
                        // A text-only activity lets the text take the full width and hides the
                        // thumbnail.
                        tvMineDrawableLayParams.rightMargin = 0
                        dataBinding.flMineResonanceActivity.cvImg.visibility = View.GONE  //隐藏视频部分
                    }
                    "2", "3" -> {   //当前共同鸣活动类型为图片
                        // Image types reserve dp_40 on the right. The URL is the image base, then
                        // the first image path, then the thumbnail suffix. With a null or empty
                        // image list, an empty URL is passed to the loader.
                        tvMineDrawableLayParams.rightMargin = dp_40
                        val imgUrl = if (chatMessage.resonanceActivity.activitiesImages == null || chatMessage.resonanceActivity.activitiesImages.isEmpty()) {
                            ""
                        } else {
                            "${Apis.getImageUrl()}${chatMessage.resonanceActivity.activitiesImages[0]}${HttpCommon.getUCloudThumbnail()}"
                        }
                        dataBinding.flMineResonanceActivity.cvImg.visibility = View.VISIBLE
                        ImageManager.loadImageUnTransition(dataBinding.flMineResonanceActivity.ivImg, imgUrl, R.mipmap.ic_placeholder_default, true)
                    }
                    "4", "5" -> {   //当前共同鸣活动类型为视频
                        // Video types use the video's CDN prefix followed by its image path. If
                        // the video is missing, or either part is null or empty, the URL is empty.
                        tvMineDrawableLayParams.rightMargin = dp_40
                        val imgUrl = if (chatMessage.resonanceActivity.video == null || chatMessage.resonanceActivity.video.imageCdn.isNullOrEmpty() || chatMessage.resonanceActivity.video.imagePath.isNullOrEmpty()) {
                            ""
                        } else {
                            "${chatMessage.resonanceActivity.video.imageCdn}${chatMessage.resonanceActivity.video.imagePath}"
                        }
                        dataBinding.flMineResonanceActivity.cvImg.visibility = View.VISIBLE
                        ImageManager.loadImageUnTransition(dataBinding.flMineResonanceActivity.ivImg, imgUrl, R.mipmap.ic_placeholder_default, false)
                    }
                }
            }
        } else {
            dataBinding.flMineResonanceActivity.root.visibility = View.GONE
        }
    }

    /**
     *  处理文字消息的显示（包括连接功能）
     */
    fun convertTextComment(context: Context?, tvTextMsg: TextView, content: String) {
        // The view is made visible even when context is null, but in that case no text is set on
        // it here.
        tvTextMsg.visibility = View.VISIBLE
        if (context != null) {
            // Links found by RichTextUtil open in WebUrlActivity with the "comment_link" tag.
            RichTextUtil.initLinkText(tvTextMsg, content, R.color.color_cc_white, object : RichTextUtil.RichTextClickListener {
                override fun onTextClick(url: String) {
                    if (url != null) {
                        WebUrlActivity.startWebUrl(context, url, "comment_link")
                    }
                }
            })
        }
    }

    /**
     * Works like convertTextComment, but RichTextUtil also draws the command name as a tag. The
     * two colors are read only when a context is present, which is why the non-null assertions
     * below sit inside the context check.
     */
    fun addCommandTagToText(context: Context?, tvTextMsg: TextView, content: String, commandName: String?) {
        tvTextMsg.visibility = View.VISIBLE
        val commandBackground = context?.let { ContextCompat.getColor(it, com.app.tideswing.R.color.color_change_your_name_tips_bg) }
        val commandTextColor = context?.let { ContextCompat.getColor(it, com.beizi.ad.R.color.white)}
        if (context != null) {
            // These sizes are converted from dp on every call; what each one controls is set by
            // the parameters of RichTextUtil.addCommandTagToText.
            RichTextUtil.addCommandTagToText(tvTextMsg, content, commandName, commandBackground!!, commandTextColor!!,
                AppUtil.dp2px(12f).toFloat(), AppUtil.dp2px(8f).toFloat(), AppUtil.dp2px(20f).toFloat(), AppUtil.dp2px(4f),
                0, AppUtil.dp2px(8f), R.color.color_cc_white, object : RichTextUtil.RichTextClickListener {
                    override fun onTextClick(url: String) {
                        if (url != null) {
                            WebUrlActivity.startWebUrl(context, url, "comment_link")
                        }
                    }
                })
        }
    }

    /**
     * 处理自定义的图片消息的显示
     */
    fun convertImageComment(fImageMsg: FrameLayout, nImgMsg: ImageView, message: ChatMessage, position: Int) {
        fImageMsg.visibility = View.VISIBLE
        // A local file that still exists is preferred. Otherwise the remote path is loaded through
        // ChatUtil. With neither, nothing new is loaded into the view.
        if (message.localPath != null && File(message.localPath).exists()) {
            ImageManager.loadImage(nImgMsg, message.localPath)
        } else if (!TextUtils.isEmpty(message.path)) {
            ChatUtil.loadImage(message, nImgMsg)
        }
        // The transition name takes the form position plus "_image", so position 3 gives
        // "3_image".
        ViewCompat.setTransitionName(nImgMsg, "${position}_image")
    }

    /**
     * 处理Sticker类型的显示
     */
    fun convertStickerComment(context: Context?, imgStickerMsg: ImageView, message: ChatMessage, position: Int) {
        imgStickerMsg.visibility = View.VISIBLE
        imgStickerMsg.adjustViewBounds = true
        // The view size is set from the message before any image is loaded into it.
        MessageUtil.updateStickerImageSize(context, imgStickerMsg, message)
        ViewCompat.setTransitionName(imgStickerMsg, "${position}_image")
        // A review state of -1 shows an audit-error image in place of the sticker. Otherwise the
        // sticker loads from the image base plus path, with a default drawable, but only when a
        // context exists.
        if (-1 == message.reviewState) {
            ImageManager.loadImageColor(imgStickerMsg, "", R.mipmap.ic_audit_error)
        } else if (context != null) {
            ImageManager.loadImageDrawable(
                imgStickerMsg, Apis.getImageUrl() + message.path, ContextCompat.getDrawable(
                    context, R.drawable.common_default_profile
                )
            )
        }
    }

    /**
     * 处理语音信息的显示
     */
    @SuppressLint("SetTextI18n")
    fun convertAudioComment(
        context: Context, lMineVoice: DownloadAudioMsgBg, tvVoiceDuration: TextView, vInterval: View,
        laMineView: LottieAnimationView, chatMessage: ChatMessage
    ) {
        lMineVoice.visibility = View.VISIBLE
        // The label is the duration followed by a double quote, so 7 shows as 7".
        tvVoiceDuration.text = "${chatMessage.duration}\""
        // This gives the spacer width in dp. Up to 10 it is 8 dp per unit, so 5 gives 40 and 10
        // gives 80. Above 10 it is the duration plus 80, so 11 gives 91 and 30 gives 110. Long
        // clips therefore widen slowly.
        val duration = if (chatMessage.duration <= 10) {
            chatMessage.duration * 8
        } else {
            chatMessage.duration + 80
        }
        val intervalLayoutParams = vInterval.layoutParams as LinearLayout.LayoutParams
        intervalLayoutParams.width = AppUtil.dp2px(duration.toFloat())
        // The params are assigned back so the view lays out again at the new width.
        vInterval.layoutParams = intervalLayoutParams
        // The animation and background of a recycled row are stopped, rewound and reset before the
        // audio state is applied.
        laMineView.cancelAnimation()
        laMineView.progress = 0f
        lMineVoice.setNormalState()
        // State 1 shows and plays the animation, and state 2 shows the download state tinted pink.
        // Other values keep the normal state set just above.
        when (chatMessage.audioState) {
            0 -> lMineVoice.setNormalState()
            1 -> {
                laMineView.visibility = View.VISIBLE
                laMineView.playAnimation()
            }
            2 -> lMineVoice.setDownloadIngState(ContextCompat.getColor(context, R.color.pink))
        }
    }

    /**
     * 处理互动表情消息的显示
     */
    private fun convertInteractionStickerComment(view: MineCommentInteractionStickerView, item: ChatMessage, avatarName: String) {
        view.visibility = View.VISIBLE
        view.loadAssetsLottieFile(item.content, item.isInteractedSticker, item.isPlayed, avatarName)
    }

    /**
     * The header shows only when the gap to the previous message is at least 300000 ms in either
     * direction. For example, -400000 shows the header and 299999 hides it.
     */
    private fun addCenterTimeComment(view: TextView, createTime: Long, distanceTime: Long) {
        //如果距离上一条消息的时间大于5分钟，则显示时间，否则隐藏
        if (abs(distanceTime) < 5 * 60 * 1000) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = DateUtil.getCommentTime(createTime)
        }
    }

    fun updateSendState(messageType: Int, messageState: Int, msgLoading: View, imgLoading: View, errorView: View) {
        // All three indicators are cleared first. State 0 shows the image spinner for image
        // messages and the general spinner for every other type. State 2 shows the error view, and
        // any other state leaves all three hidden.
        msgLoading.visibility = View.GONE
        imgLoading.visibility = View.GONE
        errorView.visibility = View.GONE
        when (messageState) {
            0 -> when (messageType) {    //当前信息正在加载中
                Message.CHAT_SEND_IMAGE -> imgLoading.visibility = View.VISIBLE
                else -> msgLoading.visibility = View.VISIBLE
            }
            2 -> errorView.visibility = View.VISIBLE     //当前信息发送失败
        }
    }

    /**
     * Sets every view passed in to GONE; callers then show again only the views they need.
     */
    fun hideAllViews(vararg views: View) {
        for (view in views) {
            view.visibility = View.GONE
        }
    }
}
