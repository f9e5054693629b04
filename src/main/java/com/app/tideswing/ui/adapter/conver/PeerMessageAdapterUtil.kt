/*
 * Binds one incoming (peer-side) chat row from a ChatMessageAdapter into an
 * ItemMessagePeerBinding, choosing the content view by message type. convertMessage is the entry
 * point. It sets the time tip and handles recalled messages with an early return. Otherwise it
 * hides every content view, loads the avatar, calls one converter per type, and finally renders
 * the resonance activity strip. Rows are recycled, so each converter sets visibility and state
 * explicitly instead of trusting what an earlier bind left behind. The find-friend page index is
 * stored on the ChatMessage, so it survives rebinding, and the cached dp sizes are shared by the
 * find-friend pager and the activity strip.
 */
package com.app.tideswing.ui.adapter.conver

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.app.tideswing.R
import com.app.tideswing.business.im.ChatUtil
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.constants.AppConstants
import com.app.tideswing.databinding.ItemMessagePeerBinding
import com.app.tideswing.extends_.getString
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.FindFriendBean
import com.app.tideswing.ui.activity.general.WebUrlActivity
import com.app.tideswing.ui.adapter.ChatMessageAdapter
import com.app.tideswing.ui.adapter.FindFriendResultAdapter
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.RichTextUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.DownloadAudioMsgBg
import com.app.tideswing.widget.NiceImageView
import com.app.tideswing.widget.stickerview.PeerCommentInteractionStickerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import kotlin.math.abs

/**
 * Holds no per-row state. Everything a row needs arrives through the arguments or the ChatMessage,
 * and the only shared fields are constant pixel sizes.
 */
object PeerMessageAdapterUtil {

    /**
     * Meant to run on every bind of a peer row. adapter is only used to look up the item position
     * for transition names. listener may be null, in which case sticker taps are still consumed
     * but trigger nothing.
     */
    fun convertMessage(
        fragment: Fragment, context: Context, adapter: ChatMessageAdapter, bindingHelper: BaseDataBindingHolder<ViewDataBinding>,
        message: ChatMessage, avatarName: String, peerNikeName: String, listener: ChatMessageAdapter.OnPeerInteractionStickerClickListener?
    ) {
        // Rows built with any other binding class are left untouched, so the cast below only runs
        // for peer rows.
        if (bindingHelper.dataBinding !is ItemMessagePeerBinding) return
        val dataBinding: ItemMessagePeerBinding = bindingHelper.dataBinding as ItemMessagePeerBinding

        // 显示不同间隔的时间文案
        addCenterTimeComment(dataBinding.tvTimeTips, message.createTime, message.distanceTime)

        // The strip is hidden before the recall check because a recalled message returns before
        // convertResonanceActivity runs. Without this, a strip from the previous bind could stay
        // visible.
        val flResonanceActivity = dataBinding.flPeerResonanceActivity.root
        flResonanceActivity.visibility = View.GONE
        // Recalled messages skip avatar loading and type rendering entirely.
        if (message.isRecall) {
            convertRecallMsgView(dataBinding, message, context, peerNikeName)
            return
        } else {
            // Undoes the layout a recalled message may have left on this recycled row.
            dataBinding.llPeerRecallContent.visibility = View.GONE
            dataBinding.llPeerMsgContent.visibility = View.VISIBLE
        }

        // 默认隐藏所有View
        hideAllViews(
            dataBinding.tvPeerTextMsg, dataBinding.imgPeerMsg,
            dataBinding.imgPeerStickerMsg, dataBinding.lPeerVoiceParent,
            dataBinding.peerInteractionSticker, flResonanceActivity,
            dataBinding.tvPeerLight, dataBinding.vpFindFriendResult
        )

        // With an empty avatarName no load is issued. Otherwise the URL is the image host, the
        // name and the thumbnail suffix concatenated.
        if (!TextUtils.isEmpty(avatarName)) {
            ImageManager.loadImage(
                dataBinding.imgPhoto,
                Apis.getImageUrl() + avatarName + HttpCommon.getUCloudThumbnail(),
                R.drawable.default_avatar,
                true
            )
        }

        when (message.type) {
            Message.CHAT_SEND_TEXT, Message.CHAT_ONE_WAY_NOTIFICATION, Message.CHAT_RECEIVE_BOT_TEXT, Message.CHAT_RECEIVE_BOT_STOP_ANSWER, Message.CHAT_RECEIVE_BOT_DEFAULT_TEXT -> {
                convertTextComment(context, dataBinding.tvPeerTextMsg, message.content)
            }
            // Shows a fixed localized notice through MineMessageAdapterUtil's text converter
            // instead of the message content.
            Message.ERROR_MESSAGE -> {
                MineMessageAdapterUtil.convertTextComment(context, dataBinding.tvPeerTextMsg,
                    getString(R.string.message_not_support_tips))
            }
            // The statement goes into the text view and the friend cards into the pager, so this
            // type can show two views at once.
            Message.BOT_FIND_FRIEND_RESULT -> {
                convertFindFriendResult(fragment,context, dataBinding.tvPeerTextMsg, dataBinding.vpFindFriendResult, message)
            }
            Message.CHAT_RECEIVE_BOT_GUIDE_TEXT, Message.BOT_SYSTEM_NOTIFICATIONS_TEXT, Message.BOT_COMMAND_REPLY_TEXT -> {
                convertTextComment(context, dataBinding.tvPeerTextMsg, message.content)
            }
            Message.CHAT_SEND_STICK -> {
                // getItemPosition supplies the index used in the shared-element transition name.
                convertStickerComment(context, dataBinding.imgPeerStickerMsg, message, adapter.getItemPosition(message))
            }
            Message.CHAT_SEND_LIGHT -> {
                convertLight(dataBinding.tvPeerLight, peerNikeName)
            }
            Message.CHAT_SEND_AUDIO -> {
                convertAudioComment(
                    context, dataBinding.lPeerVoiceParent, dataBinding.lPeerVoice,
                    dataBinding.tvVoiceDuration, dataBinding.vPeerInterval,
                    dataBinding.vUnreadBubble, dataBinding.laPeerView, message
                )
            }
            // User images and bot images share the same loader and position-based transition name.
            Message.CHAT_SEND_IMAGE,
            Message.CHAT_RECEIVE_BOT_IMG -> {
                convertImageComment(dataBinding.imgPeerMsg, message, adapter.getItemPosition(message))
            }
            Message.CHAT_SEND_INTERACTION_STICKER, Message.CHAT_SEND_QUICK_INTERACTION_STICKER -> {
                // A new GestureDetector is built on every bind so its callbacks capture this
                // message and this listener. Touches reach it through the touch listener set in
                // convertInteractionStickerComment.
                convertInteractionStickerComment(
                    dataBinding.peerInteractionSticker, message, GestureDetector(context,
                        object : GestureDetector.SimpleOnGestureListener() {
                            override fun onDoubleTap(e: MotionEvent): Boolean {
                                if (listener != null) {
                                    listener.onDoubleTap(dataBinding.peerInteractionSticker, message)
                                }
                                // The returned value does not change touch consumption, because
                                // the touch listener always returns true.
                                return super.onDoubleTap(e)
                            }

                            // Fires only once the detector is sure no second tap follows, so a
                            // double tap never also triggers a single tap.
                            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                                if (listener != null) {
                                    listener.onSingleTapConfirmed(dataBinding.peerInteractionSticker, message)
                                }
                                return true
                            }
                        })
                )
            }
            else -> convertTextComment(context, dataBinding.tvPeerTextMsg, "[当前版本不支持查看此消息，请升级至可话最新版后查看哦]")
        }

        //评论背后的共鸣活动。
        convertResonanceActivity(dataBinding, message)
    }

    //渲染撤回消息的UI
    fun convertRecallMsgView(
        dataBinding: ItemMessagePeerBinding, message: ChatMessage, context: Context, peerNikeName: String
    ) {
        // The peer's nickname is formatted into the recall hint string resource.
        dataBinding.llPeerRecallContent.visibility = View.VISIBLE
        dataBinding.tvPeerRecallHint.text = context.resources.getString(R.string.message_peer_recall_hint, peerNikeName)
        // Recalled interaction stickers hide the report link; every other recalled type shows it.
        if (Message.CHAT_SEND_INTERACTION_STICKER != message.type
            && Message.CHAT_SEND_QUICK_INTERACTION_STICKER != message.type
        ) {
            dataBinding.tvPeerRecallReport.visibility = View.VISIBLE
        } else {
            dataBinding.tvPeerRecallReport.visibility = View.GONE
        }
        dataBinding.llPeerMsgContent.visibility = View.GONE
    }

    /**
     * The pager's page index is saved on the ChatMessage, so a rebound row reopens on the card the
     * user last viewed.
     */
    private fun convertFindFriendResult(
        fragment: Fragment, context: Context?, tvFindFriendResult: TextView, vpFindFriendResult: ViewPager2, message: ChatMessage
    ) {
        val statement: String? = message.content
        val findFriendBeans: ArrayList<FindFriendBean>? = message.findFriend
        // With a null statement the text view keeps the GONE set by hideAllViews.
        if (statement != null) {
            tvFindFriendResult.visibility = View.VISIBLE
            RichTextUtil.initLinkText(tvFindFriendResult, statement, R.color.link_color, object : RichTextUtil.RichTextClickListener {
                override fun onTextClick(url: String) {
                    if (context != null) {
                        // Links open in WebUrlActivity tagged comment_link; nothing opens while
                        // context is null.
                        WebUrlActivity.startWebUrl(context, url ?: "", "comment_link")
                    }
                }
            })
        }

        if (findFriendBeans != null && findFriendBeans.isNotEmpty()) {
            // A single card with a guide prompt is enough to give the whole pager 371 dp instead
            // of 338 dp, since all pages share one height.
            val containsGuideCommandPrompt = findFriendBeans.any { !it?.guideCommandPrompt.isNullOrEmpty() }

            if (containsGuideCommandPrompt) {
                vpFindFriendResult.layoutParams.height = dp_371
            } else {
                vpFindFriendResult.layoutParams.height = dp_338
            }

            vpFindFriendResult.visibility = View.VISIBLE
            // Keeps one page on each side laid out, so neighbouring cards are ready as they show
            // through the side padding.
            vpFindFriendResult.offscreenPageLimit = 1

            // The first child of ViewPager2 is its internal RecyclerView. Padding of 40 dp on the
            // left and 48 dp on the right, with clipToPadding off, lets the adjacent cards show at
            // the edges.
            val recyclerView = vpFindFriendResult.getChildAt(0) as RecyclerView
            recyclerView.setPadding(dp_40, 0, dp_48, 0)
            recyclerView.clipToPadding = false

            // A fresh adapter is set on every bind, so the pager shows this message's list rather
            // than the recycled row's previous one.
            vpFindFriendResult.adapter = FindFriendResultAdapter(fragment, findFriendBeans, message)

            val childAt = vpFindFriendResult.getChildAt(0) as ViewGroup
            // The saved card is restored without animation before the scroll listener below is
            // attached.
            vpFindFriendResult.setCurrentItem(message.getFindFriendResultSelectPosition(), false)
            // setOnScrollChangeListener on View needs API 23, so on older devices page changes are
            // neither saved nor reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Runs on every scroll of the inner RecyclerView, but acts only when the current
                // page differs from the saved one. For example, with 0 saved, a swipe to page 1
                // saves 1 and reports card 1 once. Later scroll events then see 1 == 1 and do
                // nothing.
                childAt.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    if (message.getFindFriendResultSelectPosition() != vpFindFriendResult.currentItem) {
                        message.setFindFriendResultSelectPosition(vpFindFriendResult.currentItem)
                        // Guards the list lookup. The report flag is the string true or false,
                        // depending on whether that card has a guide prompt.
                        if (vpFindFriendResult.currentItem < findFriendBeans.size) {
                            val friendBean = findFriendBeans[vpFindFriendResult.currentItem]
                            SensorsUtil.reportReadUserCardMsg(
                                friendBean!!.userId, message.targetMsgId,
                                if (!friendBean.guideCommandPrompt.isNullOrEmpty()) "true" else "false"
                            )
                        }
                    }
                }
            }
        } else {
            // With no cards the pager is hidden; any adapter from an earlier bind stays attached
            // but unseen.
            vpFindFriendResult.visibility = View.GONE
        }
    }

    /**
     * Puts the nickname in place of the {{peerUsername}} placeholder, or TA when it is null. For
     * example, a template "{{peerUsername}} hi" with a null nickname gives "TA hi".
     */
    private fun convertLight(tvLight: TextView, nickname: String?) {
        tvLight.visibility = View.VISIBLE
        if (AppConstants.LightContent.lightReceiverText.contains("{{peerUsername}}")) {
            tvLight.text = AppConstants.LightContent.lightReceiverText.replace("{{peerUsername}}", nickname ?: "TA")
        } else {
            tvLight.text = AppConstants.LightContent.lightReceiverText
        }
    }

    //评论背后的共鸣活动。
    fun convertResonanceActivity(dataBinding: ItemMessagePeerBinding, chatMessage: ChatMessage) {
        // The strip shows only when the message carries an activity and is also flagged to show
        // it.
        val activity = chatMessage.resonanceActivity
        //如果有共鸣活动,且评论允许显示背后的活动。
        if (!chatMessage.isShowResonanceActivity || activity == null) {
            dataBinding.flPeerResonanceActivity.root.visibility = View.GONE
            return
        }
        dataBinding.flPeerResonanceActivity.root.visibility = View.VISIBLE

        // State "-1" switches the strip to the deleted hint built by MessageUtil and hides both
        // the image and the text.
        if ("-1" == activity.activitiesState) {
            val tvActivitiesDeletedText = dataBinding.flPeerResonanceActivity.tvDeleteHint
            tvActivitiesDeletedText.visibility = View.VISIBLE
            tvActivitiesDeletedText.setText(MessageUtil.getMessageActivitiesDeletedContent(activity))
            dataBinding.flPeerResonanceActivity.cvImg.visibility = View.GONE
            dataBinding.flPeerResonanceActivity.tvActivitiesText.visibility = View.GONE
        } else {
            dataBinding.flPeerResonanceActivity.tvDeleteHint.visibility = View.GONE
            dataBinding.flPeerResonanceActivity.cvImg.visibility = View.VISIBLE
            val tvActivitiesText1 = dataBinding.flPeerResonanceActivity.tvActivitiesText
            tvActivitiesText1.visibility = View.VISIBLE
            // The nickname and the activity text are joined with a full-width colon.
            tvActivitiesText1.text = activity.nickname + "：" + activity.activitiesText

            // The right margin reserves 40 dp for the thumbnail and drops to 0 for type 1, which
            // has no image. Any other type leaves the margin as an earlier bind set it, with the
            // image visible.
            val lp = tvActivitiesText1.layoutParams as FrameLayout.LayoutParams
            when (activity.activitiesType) {
                "1" -> {
                    lp.rightMargin = 0
                    dataBinding.flPeerResonanceActivity.cvImg.visibility = View.GONE
                }

                "2", "3" -> {
                    lp.rightMargin = dp_40
                    var url: String? = ""
                    // Only the first image is used. With no images, an empty URL is passed along
                    // with default_avatar as the placeholder argument.
                    if (activity.activitiesImages != null && activity.activitiesImages.isNotEmpty()) {
                        url = Apis.getImageUrl() + activity.activitiesImages[0] + HttpCommon.getUCloudThumbnail()
                    }
                    dataBinding.flPeerResonanceActivity.cvImg.visibility = View.VISIBLE
                    ImageManager.loadImageUnTransition(dataBinding.flPeerResonanceActivity.ivImg, url, R.drawable.default_avatar, true)
                }

                "4", "5" -> {
                    lp.rightMargin = dp_40
                    var imgUrl: String? = ""
                    // Video types need both the cover CDN and the path to be non-empty, and the
                    // URL is their plain concatenation. The last loader argument is false here,
                    // unlike the image types.
                    if (activity.video?.imageCdn.isNullOrEmpty().not() && activity.video?.imagePath.isNullOrEmpty().not()) {
                        imgUrl = activity.video?.imageCdn + activity.video?.imagePath
                    }
                    dataBinding.flPeerResonanceActivity.cvImg.visibility = View.VISIBLE
                    ImageManager.loadImageUnTransition(dataBinding.flPeerResonanceActivity.ivImg, imgUrl, R.drawable.default_avatar, false)
                }
            }
        }
    }

    //文字
    fun convertTextComment(context: Context?, tvTextMsg: TextView, textMsg: String?) {
        // Shown even when textMsg is null. Non-null text gets clickable links through
        // RichTextUtil, opening in WebUrlActivity when a context is present.
        tvTextMsg.visibility = View.VISIBLE
        if (null != textMsg) {
            RichTextUtil.initLinkText(tvTextMsg, textMsg, R.color.link_color, object : RichTextUtil.RichTextClickListener {
                override fun onTextClick(url: String) {
                    if (context != null) {
                        WebUrlActivity.startWebUrl(context, url ?: "", "comment_link")
                    }
                }
            })
        }
    }

    /**
     * The transition name is the position plus _image, so position 3 gives "3_image". This lets a
     * shared-element transition find this view.
     */
    fun convertImageComment(nImgMsg: NiceImageView, message: ChatMessage, position: Int) {
        nImgMsg.visibility = View.VISIBLE
        ChatUtil.loadImage(message, nImgMsg)
        ViewCompat.setTransitionName(nImgMsg, "$position" + "_image")
    }

    fun convertStickerComment(
        context: Context?, imgStickerMsg: NiceImageView,
        message: ChatMessage, position: Int
    ) {
        // adjustViewBounds keeps the sticker's aspect ratio within the size MessageUtil sets from
        // the message.
        imgStickerMsg.visibility = View.VISIBLE
        imgStickerMsg.adjustViewBounds = true
        MessageUtil.updateStickerImageSize(context, imgStickerMsg, message)
        ViewCompat.setTransitionName(imgStickerMsg, "$position" + "_image")
        // reviewState -1 shows a plain image_background colour instead of the sticker. Otherwise
        // the sticker loads from the image host with ic_emoji_default as placeholder, and context
        // must be non-null on that path.
        if (-1 == message.reviewState) {
            ImageManager.loadImageColor(imgStickerMsg, "", R.color.image_background)
        } else {
            ImageManager.loadImageDrawable(
                imgStickerMsg, Apis.getImageUrl() + message.path,
                ContextCompat.getDrawable(context!!, R.drawable.ic_emoji_default)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun convertAudioComment(
        context: Context,
        lVoice: LinearLayout,
        lPeerVoice: DownloadAudioMsgBg,
        tvVoiceDuration: TextView,
        vInterval: View,
        vUnreadBubble: View,
        laPeerView: LottieAnimationView,
        message: ChatMessage
    ) {
        lVoice.visibility = View.VISIBLE
        // A duration of 7 is shown as 7 followed by a double-quote character.
        tvVoiceDuration.text = message.duration.toString() + "\"" //设置声音时长。
        // The spacer width in dp grows by 8 per unit up to 10, then by 1 per unit. So 5 gives 40,
        // 10 gives 80, 11 gives 91, 30 gives 110, and 0 gives no spacer.
        val dp_width = if (message.duration <= 10) (message.duration) * 8 else (80 + message.duration)
        val lp: LinearLayout.LayoutParams = (vInterval.layoutParams as LinearLayout.LayoutParams)
        lp.width = AppUtil.dp2px(dp_width.toFloat())
        vInterval.layoutParams = lp
        if (message.isPlayed) {
            vUnreadBubble.visibility = View.GONE
        } else {
            vUnreadBubble.visibility = View.VISIBLE
        }
        // Animation and download styling are reset first, because the recycled row may still show
        // another message's playback or download. The switch below then reapplies only what this
        // message needs.
        laPeerView.cancelAnimation()
        laPeerView.progress = 0.0f
        lPeerVoice.setNormalState()
        // State 0 keeps the normal look and 1 starts the Lottie animation. State 2 applies the
        // download style tinted white_50, and any other value stays in the reset state.
        when (message.audioState) {
            0 -> {
                lPeerVoice.setNormalState()
            }

            1 -> {
                laPeerView.playAnimation()
            }

            2 -> {
                lPeerVoice.setDownloadIngState(ContextCompat.getColor(context, R.color.white_50))
            }

            else -> {}
        }
    }

    private fun convertInteractionStickerComment(
        view: PeerCommentInteractionStickerView, message: ChatMessage, gtListener: GestureDetector?
    ) {
        view.visibility = View.VISIBLE
        // The animation is chosen from the message content together with the three interaction
        // flags.
        view.loadAssetsLottieFile(
            message.content, message.isInteractedSticker,
            message.isShowHandInteractedAnim, message.isShowInteractedTips
        )
        // Every event goes to the detector and the listener returns true, so all touches on the
        // sticker are consumed. This way the detector sees complete gesture sequences.
        if (gtListener != null) {
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    gtListener.onTouchEvent(event)
                    return true
                }
            })
        }
    }

    /**
     * The gap is in milliseconds and abs makes a negative gap count too. For example, 240000 hides
     * the tip while -360000 shows it.
     */
    private fun addCenterTimeComment(timeTipsTV: TextView, createTimeL: Long, distanceTime: Long) {
        //超过5分钟显示时间戳
        if (abs(distanceTime) >= 300000) {
            timeTipsTV.visibility = View.VISIBLE
            timeTipsTV.text = DateUtil.getCommentTime(createTimeL)
        } else {
            timeTipsTV.visibility = View.GONE
        }
    }


    /**
     * Converted once when the object first initializes, using whatever density AppUtil.dp2px reads
     * at that moment.
     */
    private val dp_40: Int = AppUtil.dp2px(40f)
    private val dp_48: Int = AppUtil.dp2px(48f)
    private val dp_338: Int = AppUtil.dp2px(338f)
    private val dp_371: Int = AppUtil.dp2px(371f)
    /**
     * GONE rather than INVISIBLE, so hidden views take no space in the row layout.
     */
    fun hideAllViews(vararg views: View) {
        for (view in views) {
            view.visibility = View.GONE
        }
    }

}
