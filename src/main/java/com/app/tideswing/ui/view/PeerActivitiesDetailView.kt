/*
 * Renders one post from another user inside a FrameLayout and forwards every user action to an
 * OnPeerActivitiesDetailListener. The post includes avatar, nickname, text, photos or video and an
 * optional background image, plus light-up controls and a reply footer for text, voice, pictures
 * and stickers. The host configures it through chained setters (page state, match source, ids,
 * listener) and then calls setDetailViewData, because PAGE_STATE and matchSource decide which
 * views appear. Scroll offsets from nsvContent reach the registered scroll listeners only after
 * onResume and only when a background image is set. initStickerPanel builds the PanelSwitchHelper
 * that moves content for the keyboard and sticker panel. Text changes drive the send-button expand
 * and collapse animations, tracked by sendButtonState.
 */
package com.app.tideswing.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.user.getUserCityInfo
import com.app.tideswing.business.vip.VipFeatureManager
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.common.DialogManager
import com.app.tideswing.common.recoder.AudioRecorderListener
import com.app.tideswing.constants.Apis
import com.app.tideswing.constants.AppConstants
import com.app.tideswing.constants.SensorsABTestConstants
import com.app.tideswing.databinding.PeerActDetailViewBinding
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.BgdImageBean
import com.app.tideswing.model.ImageInfoValue
import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.model.StickerBean
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.VideoBean
import com.app.tideswing.ui.activity.ChatDetailActivity
import com.app.tideswing.ui.activity.PeerDetailActivity
import com.app.tideswing.ui.adapter.DynamicPhotoAdapter
import com.app.tideswing.ui.view.scrollListenermonitor.ActivitiesBgAndTitleMonitor
import com.app.tideswing.ui.view.scrollListenermonitor.ActivitiesContentMaskScrollMonitor
import com.app.tideswing.ui.view.scrollListenermonitor.BaseBgdImageScrollListener
import com.app.tideswing.ui.view.scrollListenermonitor.TitleNameScrollMonitor
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.ItemOffsetDecoration
import com.app.tideswing.utils.KeyBoardUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.Util
import com.app.tideswing.utils.VibratorUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.utils.image.ImageDialogManager
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.TNestedScrollView
import com.app.tideswing.widget.popupview.InteractionStickerPreviewDialog
import com.app.tideswing.widget.stickerview.GroupStickerView
import com.app.tideswing.widget.stickerview.OnStickerListener
import com.app.tideswing.widget.stickerview.StickerConstants.InteractionStickerPath
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelView
import com.jakewharton.rxbinding4.view.clicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.data.OnImagePickCompleteListener

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The view is its own click listener, text watcher for etMsgContent and recorder callback, so
 * onClick, the TextWatcher methods and onRecordComplete below all receive events registered in
 * setListener.
 */
class PeerActivitiesDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, TextWatcher, AudioRecorderListener {

    //Data binding
    private val mBinding: PeerActDetailViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.peer_act_detail_view, this, true)!!

    /**
     * Set through setPageState. It is compared against 1, 2, 3, 4, 5 and 7 in the methods below,
     * and any other value, including the default 0, takes the else branches. State 2 combined with
     * matchSource selects the special come-across layout.
     */
    private var PAGE_STATE = 0
    /**
     * Read only in showLightUpTips to check and consume the PeerDetailActivity sliding flag.
     */
    private var activity: Activity? = null
    /**
     * Cleared in onDetachedFromWindow, so callbacks that fire after detachment reach no listener.
     */
    private var mListener: OnPeerActivitiesDetailListener? = null
    /**
     * Null until initStickerPanel runs. Every caller uses it null-safely, so before that the
     * keyboard and panel hiding does nothing.
     */
    private var helper: PanelSwitchHelper? = null
    /**
     * Only the values "activities_text_less" and "activities_text_more" change behaviour, through
     * isFromKHActivitiesInComeAcross. setMatchSource turns null into "", not back into the initial
     * value.
     */
    private var matchSource = "empty" //动态来源
    /**
     * Sent as post_id in the quick-reply analytics event.
     */
    private var activitiesId: Int = -1 //动态Id
    /**
     * Looked up lazily the first time the emotion panel reports a size in onPanelSizeChange. Until
     * then, every keyboard and panel callback skips it.
     */
    private var groupStickerView: GroupStickerView? = null
    /**
     * Replaced by "" when starting the chat page. It is also reported in hashed form through
     * StringUtil.MD5String for analytics.
     */
    private var peerUserId: String? = null //对方UserId
    private var commentNickName: String? = null //对方昵称（发布用户）
    private var avatarName: String? = null //对方头像（发布用户）
    /**
     * Written by setDisplayToLightState. onTextChanged reads it to pick the send-button animation,
     * and clearTextContentAndChangeWidth reads it to pick the button margin.
     */
    private var isLightUp = false // 是否点亮
    /**
     * While true, onTextChanged returns immediately, so typing during the sticker guide does not
     * start send-button animations.
     */
    private var isInputKeyboardEnable = false // 表情引导展示中为true
    private var vipInfo: UserBean.VipInfo? = null
    private var userInfo: UserBean? = null
    /**
     * Holds whichever animator startLightUpLoading returned, so cancelLightUpLoading and
     * onDetachedFromWindow can stop it.
     */
    private var oLightUpLoadingAnim: ObjectAnimator? = null // 点亮loading
    /**
     * Created once, in activitiesHasImageBg, and appended to scrollListeners. The scroll view's
     * stop callback additionally tells it the scroll is idle.
     */
    private var activitiesBackgroundDetailScrollListener: BaseBgdImageScrollListener? = null
    private var activitiesContentMaskScrollMonitor: ActivitiesContentMaskScrollMonitor? = null
    /**
     * Snapshot taken in beforeTextChanged. afterTextChanged compares against it to tell added
     * characters from deletions.
     */
    private var inputBeforeText: String = ""
    /**
     * Dispatch runs in insertion order. The shown code only appends to this list, from
     * activitiesHasImageBg and addScrollListener.
     */
    private val scrollListeners = ArrayList<BaseBgdImageScrollListener>()
    private val maxCountOfImgSend = 9 //一次最多发送的图片数量
    /**
     * Kept so isShowingFullImage can report whether the photo viewer popup is still open.
     */
    private var fullDetailImagePopupView: BasePopupView? = null //图片点击弹框查看
    private var activitiesHaveBg = false // 动态是否有背景
    private var keyBoardShow = false // 键盘是否显示
    private var videoBean: VideoBean? = null // 视频数据
    /**
     * Replaced in init by the value saved under "keyboard_height", and later by every non-zero
     * height the panel helper reports.
     */
    private var keyBoardHeight = AppUtil.dp2px(336F) // 键盘高度
    private var stickerPanelBoardHeight = AppUtil.dp2px(336F) // 表情面板高度
    /**
     * Recomputed by scrollToBottom and returned to the panel helper as the content scroll
     * distance.
     */
    private var panelScrollDistance = 200 //布局上移距离
    /**
     * Timestamp of the last inputtingNotify call. afterTextChanged uses it to throttle
     * notifications.
     */
    private var preInputIngNotifyTime = 0L // 上次正在输入时间
    private val inputViewHeight = AppUtil.dp2px(58F) // 默认高度 58dp
    private var isVoice = false // 是否语音输入
    /**
     * Reported as target_post_id when the user evaluates the post.
     */
    private var comeAcrossMatchActivitiesId: Int = 0 // 邂逅到动态
    private var userMatchType: String? = "" //用户匹配类型
    private var titleNameScrollMonitor: TitleNameScrollMonitor? = null
    /**
     * Set once in evaluate, so only the first evaluation click is reported.
     */
    private var isEvaluated: Boolean = false // 是否已评价
    private var botActiveFindFriendCount: Int = 0
    private var etUnsentMessage: String? = null // 切换语音返回文字消息
    /**
     * Pixel widths computed in init. They serve as the expand and collapse targets for the footer
     * button animations and as the fast light-up button margin.
     */
    private var imgSendMsgWidth = 0
    private var tvSendButtonWidth = 0
    private var marginStartWidth = 0
    private var showStickerTips = 0 // 是否展示表情包Tips，0未展示当前启动，1可以展示，2已经展示
    private var showAddSuccessStickerTips = 0 // 添加表情成功后的引导状态，1可以展示
    /**
     * Set only by showLightUpTips. closeCountdown uses the pair to cancel a delayed tip that has
     * not run yet.
     */
    private var mHandler: Handler? = null
    private var mRunnable: Runnable? = null
    /**
     * Re-read from SPUtil each time showLightUpTips runs.
     */
    private var firstLightUpTips = 0

    /**
     * Runs after the binding is inflated. It loads the saved keyboard height, makes the fixed
     * title bar transparent, collapses the send button and computes the pixel widths before
     * setListener wires the callbacks.
     */
    init {
        // When nothing has been saved yet, the 336dp default from the field declaration stays.
        keyBoardHeight = SPUtil.getInt("keyboard_height", keyBoardHeight)
        mBinding.apply {
            actDetailViewTips.vFixedBar.changeAllViewAlpha(0F)
            // Collapses the send button to zero width. Assigning the params back goes through
            // setLayoutParams, which requests a new layout.
            detailFooter.tvSendButton.layoutParams.also { it.width = 0 }
            detailFooter.tvSendButton.layoutParams = detailFooter.tvSendButton.layoutParams
            imgSendMsgWidth = AppUtil.dp2px(context, 36F)
            tvSendButtonWidth = AppUtil.dp2px(context, 70F)
            marginStartWidth = AppUtil.dp2px(context, 8F)
            showStickerTips = SPUtil.getInt("sp_show_sticker_tips") // 是否展示表情包Tips，0未展示当前启动，1可以展示，2已经展示
            showAddSuccessStickerTips = SPUtil.getInt("sp_show_add_success_sticker_tips")
            // Couples the send-result animation group with the user info row and its extension
            // row.
            activitiesUserView.sendMsgResultAnimViewGroup.bindCooperateView(activitiesUserView.llUserInfoContent, activitiesUserView.llUserInfoExt)
        }
        setListener()
    }

    /**
     * Adapter between GroupStickerView callbacks and the detail listener, handed over in
     * onPanelSizeChange. Each send passes the avatar view as the second target view.
     */
    private var onStickerListener = object : OnStickerListener {
        override fun onClickManageCustomerSticker() {
            mListener?.onClearUpEmoJiClick()
        }

        override fun onUploadCustomerSticker(sticker: StickerBean, imgFile: File, position: Int, count: Int, total: Int) {
            mListener?.onAddEmoJiClick(sticker, imgFile, position, count, total)
        }

        override fun onSendCustomerSticker(clickView: View, stickerUrl: String?, stickerId: String?, position: Int, count: Int) {
            mListener?.sendCustomerSticker(stickerId, stickerUrl, position, count, clickView, mBinding.activitiesUserView.imgPhoto)
        }

        override fun onSendInteractionSticker(clickView: View, interactionStickerID: String) {
            // Passes false as the first argument, whereas the quick sticker entry in setListener
            // passes true for the same call.
            mListener?.sendInteractionSticker(false, interactionStickerID, clickView, mBinding.activitiesUserView.imgPhoto)
        }

        override fun onPreViewInteractionSticker(view: View, interactionStickerBean: InteractionStickerBean, position: Int, spanCount: Int, path: InteractionStickerPath?) {
            val stickerId = interactionStickerBean.stickerId
            // A sticker without an id gets no preview.
            if (TextUtils.isEmpty(stickerId)) return
            // A sticker is treated as locked when maxCount is positive and currentCount is below
            // it. Locked stickers are previewed only when the A/B flag allows it. Example:
            // maxCount 5 and currentCount 3 returns here unless the flag is on, while maxCount 0
            // always continues.
            if (interactionStickerBean.maxCount > 0
                && interactionStickerBean.currentCount < interactionStickerBean.maxCount
                && !SensorsABTestConstants.unlockedStickerSupportPreview) return
            // 预览表情包埋点
            mListener?.apply {
                val params = hashMapOf<String, Any>()
                params["sticker_type"] = "interaction"
                params["sticker_theme"] = interactionStickerBean.groupName
                params["interaction_sticker_id"] = interactionStickerBean.stickerId
                SensorsReportUtil.reportMap("PreviewSticker", params)
            }
            val previewDialog = InteractionStickerPreviewDialog(context, path, stickerId)
            // The popup is centered only for stickers that are not in the first or last grid
            // column. Example: with spanCount 4, position 5 gives 5 % 4 = 1, so it is centered,
            // while position 4 gives 0 and position 7 gives 3, so neither is centered.
            val centerHorizontal = position % spanCount != 0 && position % spanCount != spanCount - 1
            // The preview opens above the tapped sticker, without a shadow background, and is
            // destroyed on dismiss, so each preview builds a new dialog.
            XPopup.Builder(context)
                .isCenterHorizontal(centerHorizontal)
                .popupPosition(PopupPosition.Top)
                .isDestroyOnDismiss(true)
                .atView(view)
                .hasShadowBg(false)
                .asCustom(previewDialog).show()
        }
    }

    fun isLightUp(): Boolean {
        return isLightUp
    }

    fun setLightUp(isLightUp: Boolean) {
        this.isLightUp = isLightUp
    }

    /**
     * Also set to true by activitiesHasImageBg. dispatchScrolled and notifyScrollRefresh both
     * branch on this flag.
     */
    fun getActivitiesHaveBg() = activitiesHaveBg

    fun setActivitiesHaveBg(activitiesHaveBg: Boolean) {
        this.activitiesHaveBg = activitiesHaveBg
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListener() {
        mBinding.apply {
            // Only runs when a listener is attached: it reports the quick reply with the post and
            // peer ids, then sends the sticker with the first argument true.
            quickStickerEnter.onStickerClickListener = { clickView, stickerID, stickerContent ->
                mListener?.apply {
                    val params = hashMapOf<String, Any?>()
                    params["quick_reply_content"] = stickerContent
                    params["post_id"] = activitiesId
                    params["opponent_user_id"] = peerUserId
                    params["opponent_public_user_id"] = StringUtil.MD5String(peerUserId)
                    SensorsUtil.reportMap("ClickQuickReply", params)
                    mListener?.sendInteractionSticker(true, stickerID, clickView, mBinding.activitiesUserView.imgPhoto)
                }
            }
            activitiesUserView.imgPhoto.setOnClickListener(this@PeerActivitiesDetailView)
            activitiesUserView.tvNickName.setOnClickListener(this@PeerActivitiesDetailView)
            activitiesUserView.llUserInfoExt.setOnClickListener(this@PeerActivitiesDetailView)
            activitiesUserView.ivVipFlag.setOnClickListener(this@PeerActivitiesDetailView)
            activitiesUserView.imgMore.setOnClickListener(this@PeerActivitiesDetailView)
            headerActivitiesView.videoCoverView.setOnClickListener(this@PeerActivitiesDetailView)
            activitiesUserView.ivShareActivities.setOnClickListener(this@PeerActivitiesDetailView)
            detailFooter.tvSendButton.setOnClickListener(this@PeerActivitiesDetailView)
            detailFooter.imgSendMsg.setOnClickListener(this@PeerActivitiesDetailView)
            detailFooter.imgVoice.setOnClickListener(this@PeerActivitiesDetailView)
            detailFooter.etMsgContent.apply {
                addTextChangedListener(this@PeerActivitiesDetailView)
            }
            actDetailViewTips.tvEvaluateGood.setOnClickListener(this@PeerActivitiesDetailView)
            actDetailViewTips.tvEvaluateOrdinary.setOnClickListener(this@PeerActivitiesDetailView)
            detailFooter.vInputViewShadow.setOnClickListener(this@PeerActivitiesDetailView)
            // Any touch-down on the scrolling content closes both the soft keyboard and the
            // sticker panel.
            nsvContent.onTouchDownListener = {
                hideSoftInputAndStickerPanel()
            }
            nsvContent.setOnScrollChanged(object : TNestedScrollView.OnScrollChanged {
                override fun onScroll(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    // 上滑getScrollY的值从0开始增大，showTopFixedBar传入的参数竖直方向上滑距离ScrollY
                    if (activitiesUserView.tvNickName.visibility == VISIBLE) {
                        showTopFixedBar(scrollY)
                    }
                    dispatchScrolled(scrollY)
                }
            })
            // When scrolling stops, only the background monitor is told the state is idle. Its
            // callback from activitiesHasImageBg may then call smoothScrollBy on this scroll view.
            nsvContent.stopListener = {
                activitiesBackgroundDetailScrollListener?.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
            }
            // On touch-down, the save directory and recorder listener are set on the voice button
            // before it records, and the input background changes colour. Touch-up restores the
            // colour. Returning false lets the button's own touch handling still run.
            detailFooter.btnVoice.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        detailFooter.btnVoice.apply {
                            setSaveFilePath(mListener?.commentTagDir)
                            setAudioRecorderListener(this@PeerActivitiesDetailView)
                        }
                        detailFooter.lInputBg.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.c_ffe94c5e))
                    }
                    MotionEvent.ACTION_UP -> {
                        detailFooter.lInputBg.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.c_ff6a4152))
                    }
                    else -> {}
                }
                false
            }
            // throttleFirst keeps the first tap and drops further taps for one second. The integer
            // passed identifies which of the three light-up buttons was used, matching
            // getLightBtn's type mapping.
            actDetailViewTips.fLightUp.btnLightUp.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                mListener?.onLightUpActivitiesClick(3) // 详情点亮按钮
            }
            detailFooter.btnFastLightUp.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                mListener?.onLightUpActivitiesClick(1) // 快捷点亮按钮
            }
            strangerLight.lInputBg.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                mListener?.onLightUpActivitiesClick(2) // 陌生人点亮按钮
            }
            // Tapping the send-result animation area opens the chat page through
            // intentChatDetailActivity.
            activitiesUserView.sendMsgResultAnimViewGroup.onClickListener = {
                intentChatDetailActivity()
            }
        }
    }

    // 点击发送结果动画区域，进入聊天页
    private fun intentChatDetailActivity() {
        // Ignores a second tap within the 500 ms window checked by Util.isFastDoubleClick500.
        if (Util.isFastDoubleClick500(context)) return
        // Closes the keyboard or sticker panel before leaving the page.
        helper?.hookSystemBackByPanelSwitcher()
        // Maps PAGE_STATE to the chat type passed to ChatDetailActivity.start. For state 4 and the
        // default branch, checkFriendState picks between two values. Example: PAGE_STATE 0 with
        // checkFriendState true starts with 6, and with a null listener the comparison is false,
        // so 5 is used.
        when (PAGE_STATE) {
            4 -> {
                val chatType = if (mListener?.checkFriendState() == true) 8 else 7
                // Null peer fields are replaced by empty strings, so the chat page always receives
                // non-null id, nickname and avatar.
                ChatDetailActivity.start(context, peerUserId ?: "", commentNickName ?: "", avatarName ?: "", userInfo?.vipInfo,
                    chatType, userMatchType, botActiveFindFriendCount)
            }
            5 -> ChatDetailActivity.start(context, peerUserId ?: "", commentNickName ?: "", avatarName ?: "", userInfo?.vipInfo,
                13, userMatchType, botActiveFindFriendCount)
            3 -> ChatDetailActivity.start(context, peerUserId ?: "", commentNickName ?: "", avatarName ?: "", userInfo?.vipInfo, 10, userMatchType, botActiveFindFriendCount)
            2 -> ChatDetailActivity.start(context, peerUserId ?: "", commentNickName ?: "", avatarName ?: "", userInfo?.vipInfo, 4, userMatchType, botActiveFindFriendCount)
            else -> {
                val chatType = if (mListener?.checkFriendState() == true) 6 else 5
                ChatDetailActivity.start(context, peerUserId ?: "", commentNickName ?: "", avatarName ?: "", userInfo?.vipInfo, chatType, userMatchType, botActiveFindFriendCount)
            }
        }
    }

    private fun dispatchScrolled(ScrollY: Int) {
        // Does nothing until onResume has been called, or when the post has no background image.
        // Every listener receives the same keyboard-adjusted offset with x fixed at 0, and the
        // background view is then forced visible.
        if (!activitiesHaveBg || onResume.not()) return
        val size = scrollListeners.size
        for (i in 0 until size) {
            scrollListeners[i].onScrolled(0, getRealMoveY(ScrollY))
        }
        mBinding.headerActivitiesView.activitiesBg.visibility = VISIBLE
    }

    /**
     * While the keyboard is up, its height is added to the scroll offset. Example: scrollY 120
     * with an 800 px keyboard gives 920, and with the keyboard hidden it stays 120.
     */
    private fun getRealMoveY(ScrollY: Int) = if (keyBoardShow) ScrollY + keyBoardHeight else ScrollY

    // 展示顶部的全局标题信息
    private fun showTopFixedBar(ScrollY: Int) {
        // The monitor is created on the first scroll while the nickname is visible, and it reuses
        // the same fixed bar view that init and setDetailViewData set alpha on.
        if (titleNameScrollMonitor == null) {
            titleNameScrollMonitor = TitleNameScrollMonitor(mBinding.actDetailViewTips.vFixedBar)
            titleNameScrollMonitor!!.activitiesBelongsMeTitleShowValue = mBinding.root
        }
        // Passes the adjusted offset together with the current background flag, so the title bar
        // reacts differently when the post has a background image.
        titleNameScrollMonitor?.onScroll(0, getRealMoveY(ScrollY), false, activitiesHaveBg, true)
    }

    /* *
    //  参数设置
    //  */
    fun setPageState(type: Int): PeerActivitiesDetailView {
        // Each setter returns this so configuration can be chained. Set page state and match
        // source before setDetailViewData, because that method reads both to choose the header
        // layout.
        this.PAGE_STATE = type
        return this
    }

    /* *
    //  设置动态id
    //  */
    fun setActivitiesId(activitiesId: Int): PeerActivitiesDetailView {
        this.activitiesId = activitiesId
        return this
    }

    fun setMatchSource(matchSource: String?): PeerActivitiesDetailView {
        // A null match source becomes "", which never matches the two come-across sources.
        this.matchSource = matchSource ?: ""
        return this
    }

    /* *
    //  点亮引导
    //  */
    fun showLightUpTips() {
        firstLightUpTips = SPUtil.getInt("sp_first_friend_lightup_tips")
        // If the host PeerDetailActivity has just run its sliding animation, the flag is consumed
        // (reset to false) and no tips are shown this time. The next call proceeds normally.
        if (activity is PeerDetailActivity && (activity as PeerDetailActivity).executedSlidingAnim) {
            (activity as PeerDetailActivity).executedSlidingAnim = false
            return
        }
        // The fast light-up guide is shown when the saved state is at most 1 and the button is
        // visible. Storing 2 first keeps it from being shown again on later calls.
        if (firstLightUpTips <= 1 && mBinding.detailFooter.btnFastLightUp.visibility == VISIBLE) {
            firstLightUpTips = 2
            SPUtil.putInt("sp_first_friend_lightup_tips", 2)
            DialogManager.showGuideTipsDelayed(context, mBinding.detailFooter.btnFastLightUp, 22, 3, null)
        }
        // Only for page state 2 with the light-up block visible and a positive saved state. The
        // bubble animation is posted 400 ms later, and the runnable is kept so closeCountdown can
        // cancel it.
        if (PAGE_STATE == 2 && mBinding.actDetailViewTips.fLightUp.visibility == VISIBLE) {
            val state = SPUtil.getInt("sp_come_across_lightup_tips")
            if (state > 0) {
                mHandler = Handler()
                val mChartTaskRunnable = Runnable { mBinding.actDetailViewTips.fLightUp.showLightUpTipsAnim() }
                mRunnable = mChartTaskRunnable
                mHandler?.postDelayed(mChartTaskRunnable, 400) // delay 400ms
                SPUtil.putInt("sp_come_across_lightup_tips", 2)
            }
        }
    }

    /* *
    //  点亮气泡
    //  */
    fun showLightUpAttachTips(keyboardHeight: Int): PeerActivitiesDetailView {
        // Acts only in page state 2 and only when the given keyboard height is at most 10.
        // Example: the first qualifying call with a saved state of 1 only stores 2 and shows
        // nothing, and the next qualifying call shows the bubble.
        if (PAGE_STATE == 2) {
            val tipsState = SPUtil.getInt("sp_come_across_lightup_attach_tips")
            if (keyboardHeight <= 10 && tipsState == 2) {// 2标识应该展示
                mBinding.actDetailViewTips.fLightUp.showLightUpTips()
            } else if (keyboardHeight <= 10 && tipsState == 1) {// 1标识设置应该展示
                SPUtil.putInt("sp_come_across_lightup_attach_tips", 2)
            }
        }
        return this
    }

    fun closeCountdown() {
        // Does nothing if showLightUpTips never posted a delayed task.
        if (mHandler != null && mRunnable != null) {
            mHandler?.removeCallbacks(mRunnable!!)
        }
    }

    /* *
    //  取消点亮气泡
    //  */
    fun cancelLightUpAttachTips() {
        if (PAGE_STATE == 2 && mBinding.actDetailViewTips.fLightUp.visibility == VISIBLE) {
            mBinding.actDetailViewTips.fLightUp.cancelLightUpTip()
        }
    }

    /**
     * Returns null when the saved state is above 1 or the avatar is not visible. No state is
     * written here.
     */
    fun showEnterHomePageTips(): Guide? {
        val type = SPUtil.getInt("sp_first_enter_homepage_tips")
        var guide: Guide? = null
        if (type <= 1 && mBinding.activitiesUserView.imgPhoto.visibility == VISIBLE) {
            guide = DialogManager.showGuideTips(context, mBinding.activitiesUserView.imgPhoto, 29, 4, null)
        }
        return guide
    }

    /**
     * 常用显示-未点亮状态
     */
    fun setUsualDisplayToUnLightState(comeAcross: Boolean) {
        // INVISIBLE keeps the space of the divider light row and of the footer while hiding them.
        // comeAcross chooses between the come-across light-up block and the stranger light-up bar,
        // and the other is removed with GONE.
        mBinding.headerActivitiesDividerView.llLight.visibility = INVISIBLE
        mBinding.detailFooter.detailFooterContent.visibility = INVISIBLE
        if (comeAcross) {
            mBinding.actDetailViewTips.fLightUp.visibility = VISIBLE
            mBinding.strangerLight.root.visibility = GONE
        } else {
            mBinding.actDetailViewTips.fLightUp.visibility = GONE
            mBinding.strangerLight.root.visibility = VISIBLE
        }
        mBinding.activitiesUserView.lluserHead.visibility = VISIBLE
    }

    /**
     * 不点亮状态：隐藏点亮按钮，展示头像和昵称
     */
    fun setDoNotLightUpState() {
        // Removes both light-up entries and shows the avatar and nickname, without touching the
        // footer.
        mBinding.apply {
            actDetailViewTips.fLightUp.visibility = GONE
            strangerLight.root.visibility = GONE
            activitiesUserView.imgPhoto.visibility = VISIBLE
            activitiesUserView.tvNickName.visibility = VISIBLE
        }
    }

    /**
     * 直接展示评论框
     */
    fun setDirectCommentState() {
        // Shows the footer with the fast light-up button and the send button, and removes the
        // large light-up entries.
        mBinding.apply {
            headerActivitiesDividerView.llLight.visibility = INVISIBLE
            detailFooter.btnFastLightUp.visibility = VISIBLE
            detailFooter.detailFooterContent.visibility = VISIBLE
            actDetailViewTips.fLightUp.visibility = GONE
            strangerLight.root.visibility = GONE
            detailFooter.tvSendButton.visibility = VISIBLE
        }
    }

    /**
     * 开始点亮文字动画
     */
    fun startLightUpLoading(type: Int) {
        // Type 1 animates the fast light-up image in the footer. Other types animate the stranger
        // bar image when that bar is visible, or else start the light-up block's own loading. The
        // returned animator is stored for cancellation.
        oLightUpLoadingAnim = when (type) {
            1 -> mBinding.actDetailViewTips.fLightUp.startAnimator(mBinding.detailFooter.imgFastLightUp)
            else -> {
                if (mBinding.strangerLight.root.visibility == VISIBLE)
                    mBinding.actDetailViewTips.fLightUp.startAnimator(mBinding.strangerLight.imgLightUp)
                else mBinding.actDetailViewTips.fLightUp.onStartLightUpLoading()
            }
        }
    }

    /**
     * 结束点亮文字动画
     */
    fun cancelLightUpLoading() {
        oLightUpLoadingAnim?.cancel()
    }

    /* *
    //  常用显示-点亮状态
    //  */
    fun setDisplayToLightState(anim: Boolean? = false, animType: Int? = null) {
        // Order matters. The header is shown first, the light-up buttons are hidden next,
        // page-state tweaks follow, and the come-across branch runs last so its hiding of share,
        // quick stickers and light count wins over the earlier steps.
        showDetailViewUI(VISIBLE) // 展示发布内容、昵称、分割线
        mBinding.detailFooter.detailFooterContent.visibility = VISIBLE
        mBinding.actDetailViewTips.llEvaluate.visibility = GONE
        hideLightBtn(anim, animType) // 点亮按钮动画
        mBinding.quickStickerEnter.dismiss()
        mBinding.activitiesUserView.ivShareActivities.visibility = GONE
        // Page states outside the listed ones leave the divider light row as it was.
        when (PAGE_STATE) {
            2 -> {
                mBinding.quickStickerEnter.show()
                mBinding.activitiesUserView.tvTime.visibility = View.GONE
                mBinding.activitiesUserView.ivShareActivities.visibility = View.VISIBLE
                mBinding.headerActivitiesDividerView.llLight.visibility = VISIBLE
            }
            1, 4, 5, 3, 7 -> mBinding.headerActivitiesDividerView.llLight.visibility = VISIBLE
        }
        // In the come-across case the input shadow stays over the footer, so a tap on it reaches
        // onClick's vInputViewShadow branch instead of the text field, and isLightUp stays false.
        if (isFromKHActivitiesInComeAcross()) {
            isLightUp = false
            mBinding.detailFooter.vInputViewShadow.visibility = VISIBLE
            mBinding.headerActivitiesDividerView.flLightCount.visibility = View.GONE
            mBinding.activitiesUserView.ivShareActivities.visibility = GONE
            mBinding.quickStickerEnter.dismiss()
        } else {
            isLightUp = true
            mBinding.detailFooter.vInputViewShadow.visibility = GONE
            mBinding.headerActivitiesDividerView.flLightCount.visibility = VISIBLE
        }
    }

    /**
     * Without animation, all three light-up entries are removed at once. With animation, animType
     * 3 fades the light-up block out, 2 fades the footer in, and 1 shrinks the fast button. Any
     * other animType with anim true leaves every button as it is.
     */
    private fun hideLightBtn(anim: Boolean?, animType: Int?) {
        if (anim == true) {
            when (animType) {
                3 -> {
                    AnimationController.fadeOut(mBinding.actDetailViewTips.fLightUp, 100L, 0L)
                    mBinding.strangerLight.root.visibility = GONE
                    mBinding.detailFooter.btnFastLightUp.visibility = GONE
                }
                2 -> {
                    AnimationController.fadeIn(mBinding.detailFooter.footerView, 200L, 0L)
                    mBinding.strangerLight.root.visibility = GONE
                    mBinding.actDetailViewTips.fLightUp.visibility = GONE
                    mBinding.detailFooter.btnFastLightUp.visibility = GONE
                }
                1 -> {
                    mBinding.detailFooter.btnFastLightUp.visibility = INVISIBLE
                    // Animates a factor from 1 to 0 over 200 ms that scales both the width and the
                    // left margin of the fast button. Example: a 200 px button at factor 0.5 is
                    // 100 px wide with half of the 8dp margin.
                    val animator = ValueAnimator.ofFloat(1f, 0f)
                    animator.duration = 200
                    val btnFastLightUpParams = mBinding.detailFooter.btnFastLightUp.layoutParams as FrameLayout.LayoutParams
                    // The measured width is read once before the animation starts, so the shrink
                    // always begins from the width of the last layout pass.
                    val btnFastLightUpWidth = mBinding.detailFooter.btnFastLightUp.measuredWidth

                    animator.addUpdateListener { animator ->
                        val value = animator.animatedValue as Float
                        btnFastLightUpParams.width = (btnFastLightUpWidth * value).toInt() // 逐步减小宽度
                        btnFastLightUpParams.setMargins((marginStartWidth * value).toInt(), 0, 0, 0) // 逐步减小左边距
                        mBinding.detailFooter.btnFastLightUp.layoutParams = btnFastLightUpParams
                    }
                    animator.addListener(object : AnimatorListenerAdapter() {
                        // Switching to GONE at the end removes whatever space the zero-width
                        // button still holds.
                        override fun onAnimationEnd(animation: Animator) {
                            mBinding.detailFooter.btnFastLightUp.visibility = GONE
                        }
                    })
                    animator.start()
                    mBinding.actDetailViewTips.fLightUp.visibility = GONE
                    mBinding.strangerLight.root.visibility = GONE
                }
                else -> {}
            }
        } else {
            mBinding.actDetailViewTips.fLightUp.visibility = GONE
            mBinding.strangerLight.root.visibility = GONE
            mBinding.detailFooter.btnFastLightUp.visibility = GONE
        }
    }

    /**
     * The base visibility is applied to the header views first, then narrowed. The extension row
     * needs userInfo, the VIP flag needs vip true, share is kept only in page state 2, and the
     * come-across case hides more views while showing the evaluation row.
     */
    private fun showDetailViewUI(visibility: Int) {
        mBinding.activitiesUserView.lluserHead.visibility = visibility
        mBinding.activitiesUserView.imgMore.visibility = visibility
        mBinding.activitiesUserView.imgPhoto.visibility = visibility
        mBinding.activitiesUserView.tvNickName.visibility = visibility
        mBinding.activitiesUserView.tvTime.visibility = visibility
        mBinding.activitiesUserView.ivShareActivities.visibility = visibility
        // The evaluation row is always hidden here first. The come-across branch below is the only
        // place in this method that shows it.
        mBinding.actDetailViewTips.llEvaluate.visibility = GONE
        if (visibility != VISIBLE || userInfo == null) {
            mBinding.activitiesUserView.llUserInfoExt.visibility = GONE
        } else {
            mBinding.activitiesUserView.llUserInfoExt.visibility = VISIBLE
        }
        if (visibility == VISIBLE && vipInfo != null && vipInfo?.vip == true) {
            mBinding.activitiesUserView.ivVipFlag.visibility = VISIBLE
        } else {
            mBinding.activitiesUserView.ivVipFlag.visibility = GONE
        }
        if (PAGE_STATE != 2) {
            mBinding.activitiesUserView.ivShareActivities.visibility = GONE
        }
        if (isFromKHActivitiesInComeAcross()) {
            mBinding.activitiesUserView.ivShareActivities.visibility = GONE
            mBinding.activitiesUserView.imgMore.visibility = GONE
            mBinding.activitiesUserView.tvTime.visibility = GONE
            mBinding.actDetailViewTips.fLightUp.visibility = GONE
            mBinding.actDetailViewTips.llEvaluate.visibility = View.VISIBLE
        }
    }

    /**
     * True only for page state 2 with one of the two text-based match sources. Example: PAGE_STATE
     * 2 with matchSource "empty" is false.
     */
    private fun isFromKHActivitiesInComeAcross() =
        PAGE_STATE == 2 && (TextUtils.equals(matchSource, "activities_text_less") || TextUtils.equals(matchSource, "activities_text_more"))

    /* *
     //  展示具体动态数据
     //  */
    fun setDetailViewData(avatarName: String?, commentNickName: String?, timeOfString: String?, activitiesText: String?, activitiesPhotoList: List<String>?,
                          videoBean: VideoBean?, activitiesType: String, imageInfoValues: List<ImageInfoValue>?,
                          bgdImage: BgdImageBean?, isAddPin: Boolean, vip: UserBean.VipInfo?, userInfo: UserBean? = null) {
        // Stores the peer fields, chooses the header visibility, binds avatar, nickname, sex, city
        // and time, sets up or clears the background, refreshes the scroll listeners, then fills
        // the body by activitiesType. The listener should already be set, because setAIBgPageType
        // asks it for the friend state.
        this.avatarName = avatarName
        bindPeerUserNickName(commentNickName)
        this.userInfo = userInfo
        this.vipInfo = vip
        this.videoBean = videoBean
        when {
            // The come-across source and every other page state show the header. Only a plain page
            // state 2 hides it.
            PAGE_STATE == 2 && isFromKHActivitiesInComeAcross() -> showDetailViewUI(VISIBLE) // KH动态来源进入
            PAGE_STATE == 2 -> showDetailViewUI(GONE)
            else -> showDetailViewUI(VISIBLE)
        }
        // With an empty avatar name, no image is loaded and the avatar view keeps whatever it
        // showed before.
        if (TextUtils.isEmpty(avatarName).not()) {
            ImageManager.loadImage(mBinding.activitiesUserView.imgPhoto, Apis.getImageUrl() + avatarName, R.drawable.ic_default_4x3, false)
        }
        // 昵称
        mBinding.activitiesUserView.tvNickName.text = if (TextUtils.isEmpty(commentNickName).not()) commentNickName else ""
        // The reply hint is changed only for a non-null nickname. An empty nickname still produces
        // a hint.
        if (commentNickName != null) {
            mBinding.detailFooter.etMsgContent.hint = "回应 $commentNickName:"
        }
        // When userInfo is null, the sex icon, separator and city text keep their previous state.
        if (userInfo != null) {
            if (userInfo.sex.isNullOrEmpty()) {
                mBinding.activitiesUserView.imgSex.visibility = GONE
                mBinding.activitiesUserView.tvExtPoint2.visibility = GONE
            } else {
                // "0" selects the male icon, and any other non-empty value selects the female
                // icon.
                if (userInfo.sex == "0") {
                    mBinding.activitiesUserView.imgSex.setImageResource(R.drawable.img_sex_male)
                } else {
                    mBinding.activitiesUserView.imgSex.setImageResource(R.drawable.img_sex_female)
                }
                mBinding.activitiesUserView.imgSex.visibility = VISIBLE
                mBinding.activitiesUserView.tvExtPoint2.visibility = VISIBLE
            }
            mBinding.activitiesUserView.tvExtCity.text = getUserCityInfo(userInfo.city, userInfo.province, userInfo.country)
        }
        mBinding.activitiesUserView.tvTime.text = if (TextUtils.isEmpty(timeOfString).not()) timeOfString else ""
        // A non-empty background image starts the fixed bar fully transparent and registers the
        // scroll monitors. Without one, the bar is opaque from the start.
        if (bgdImage != null && TextUtils.isEmpty(bgdImage.image).not()) {
            mBinding.actDetailViewTips.vFixedBar.changeAllViewAlpha(0F)
            activitiesHasImageBg(bgdImage)
        } else {
            mBinding.actDetailViewTips.vFixedBar.changeAllViewAlpha(1F)
            activitiesDoNotHaveImageBg()
        }
        // Runs after the background branch so each listener is reset or told there is no
        // background according to the flag just set. It is skipped before onResume.
        notifyScrollRefresh()
        // The pin marker appears only in page state 1 when isAddPin is true. Its click listener is
        // attached whether or not it is visible.
        mBinding.headerActivitiesView.pinView.visibility = if (isAddPin && PAGE_STATE == 1) VISIBLE else GONE
        mBinding.headerActivitiesView.pinView.setOnClickListener {
            context.apply { VipFeatureManager.guideVipOption(this, 3, "pin_to_top") }
        }
        // 主体文字、图片、视频
        if (activitiesText.isNullOrEmpty().not()) {
            mBinding.headerActivitiesView.tvContent.text = activitiesText
            // Longer text gets a smaller size with the same 6dp line spacing. Example: 28
            // characters gives 22sp, 29 gives 20sp, 170 gives 18sp and 171 gives 16sp.
            when (activitiesText?.length) {
                in 0..28 -> {
                    mBinding.headerActivitiesView.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22F)
                    mBinding.headerActivitiesView.tvContent.setLineSpacing(AppUtil.dp2px(6F).toFloat(), 1F)

                }
                in 29..75 -> {
                    mBinding.headerActivitiesView.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                    mBinding.headerActivitiesView.tvContent.setLineSpacing(AppUtil.dp2px(6F).toFloat(), 1F)
                }
                in 76..170 -> {
                    mBinding.headerActivitiesView.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                    mBinding.headerActivitiesView.tvContent.setLineSpacing(AppUtil.dp2px(6F).toFloat(), 1F)
                }
                else -> {
                    mBinding.headerActivitiesView.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    mBinding.headerActivitiesView.tvContent.setLineSpacing(AppUtil.dp2px(6F).toFloat(), 1F)
                }
            }
        }
        when {
            // An empty type and types "2" or "3" show photos when the list is non-empty. Type "1"
            // hides both media views, and types "4" or "5" show the video cover when videoBean is
            // set. Any other type leaves both media views unchanged.
            TextUtils.isEmpty(activitiesType) -> {
                mBinding.headerActivitiesView.videoCoverView.visibility = View.GONE
                if (activitiesPhotoList != null && activitiesPhotoList.isNotEmpty()) {
                    mBinding.headerActivitiesView.rvPhoto.visibility = View.VISIBLE
                    setDetailViewActivitiesImages(activitiesPhotoList, imageInfoValues)
                } else mBinding.headerActivitiesView.rvPhoto.visibility = View.GONE
            }
            activitiesType == "1" -> {
                mBinding.headerActivitiesView.videoCoverView.visibility = View.GONE
                mBinding.headerActivitiesView.rvPhoto.visibility = View.GONE
            }
            activitiesType == "2" || activitiesType == "3" -> {
                mBinding.headerActivitiesView.videoCoverView.visibility = View.GONE
                if (activitiesPhotoList != null && activitiesPhotoList.isNotEmpty()) {
                    mBinding.headerActivitiesView.rvPhoto.visibility = View.VISIBLE
                    setDetailViewActivitiesImages(activitiesPhotoList, imageInfoValues)
                } else mBinding.headerActivitiesView.rvPhoto.visibility = View.GONE
            }
            activitiesType == "4" || activitiesType == "5" -> {
                mBinding.headerActivitiesView.rvPhoto.visibility = View.GONE
                if (videoBean != null) {
                    mBinding.headerActivitiesView.videoCoverView.visibility = VISIBLE
                    mBinding.headerActivitiesView.videoCoverView.setData(videoBean)
                } else mBinding.headerActivitiesView.videoCoverView.visibility = GONE
            }
        }
    }

    /**
     * The flag is set before dispatchScrolled so the dispatch is not skipped by its own gate. The
     * monitors are created only once per view, and the heights they receive are the current
     * laid-out heights, which are 0 if layout has not happened yet.
     */
    private fun activitiesHasImageBg(image: BgdImageBean) {
        activitiesHaveBg = true
        mBinding.headerActivitiesView.activitiesBg.showByUrl(image.image)
        mBinding.headerActivitiesView.activitiesBg.setImageID(image.bgdImageId)
        mBinding.headerActivitiesView.activitiesBg.setImageStyleID(image.styleId)
        mBinding.headerActivitiesView.activitiesBg.setImageStyleType(image.type)
        setAIBgPageType()
        dispatchScrolled(mBinding.nsvContent.scrollY)
        if (activitiesBackgroundDetailScrollListener == null) {
            activitiesBackgroundDetailScrollListener = ActivitiesBgAndTitleMonitor(
                mBinding.headerActivitiesView.activitiesBg.getImageBgView(),
                mBinding.actDetailViewTips.vFixedBar,
                mBinding.headerActivitiesView.userPlaceHolder.height
            ) {
                // The monitor's callback scrolls by the requested amount only when the scroll view
                // can still move in that direction. A positive value means downward and a negative
                // value upward.
                if (mBinding.nsvContent.canScrollVertically(it)) mBinding.nsvContent.smoothScrollBy(0, it)
            }
            scrollListeners.add(activitiesBackgroundDetailScrollListener!!)
        }
        if (activitiesContentMaskScrollMonitor == null) {
            activitiesContentMaskScrollMonitor = ActivitiesContentMaskScrollMonitor(
                null,
                mBinding.actDetailViewTips.fLightUp.activitiesBgMask,
                mBinding.headerActivitiesView.root.height,
                mBinding.detailFooter.detailFooterContent.height,
                isLightUp
            )
            scrollListeners.add(activitiesContentMaskScrollMonitor!!)
        }
        mBinding.headerActivitiesView.activitiesContentPoint.visibility = View.VISIBLE
    }

    /**
     * Maps PAGE_STATE to the background's page type. States 1, 4 and the default branch use
     * checkFriendState to choose between two values. Example: state 4 with a friend gives 11, and
     * without one gives 10.
     */
    fun setAIBgPageType() {
        when (PAGE_STATE) {
            2 -> mBinding.headerActivitiesView.activitiesBg.setPageType(1)
            1 -> if (mListener?.checkFriendState() == true) mBinding.headerActivitiesView.activitiesBg.setPageType(4) else mBinding.headerActivitiesView.activitiesBg.setPageType(3)
            3 -> mBinding.headerActivitiesView.activitiesBg.setPageType(5)
            4 -> if (mListener?.checkFriendState() == true) mBinding.headerActivitiesView.activitiesBg.setPageType(11) else mBinding.headerActivitiesView.activitiesBg.setPageType(10)
            5 -> mBinding.headerActivitiesView.activitiesBg.setPageType(13)
            else -> if (mListener?.checkFriendState() == true) mBinding.headerActivitiesView.activitiesBg.setPageType(7) else mBinding.headerActivitiesView.activitiesBg.setPageType(8)
        }
    }

    /**
     * 动态没有AI背景使用
     */
    private fun activitiesDoNotHaveImageBg() {
        mBinding.headerActivitiesView.activitiesContentPoint.visibility = View.GONE
        // Passes an empty URL to the background view and hides the content point. activitiesHaveBg
        // is left as it is.
        mBinding.headerActivitiesView.activitiesBg.showByUrl("")
    }

    /**
     * 设置多个图片
     */
    private fun setDetailViewActivitiesImages(activitiesPhoto: List<String>?, imageInfoValues: List<ImageInfoValue>?) {
        // One photo gives one column, two or four photos give two columns, and any other count
        // gives three. Example: 3, 5 or 9 photos give 3 columns, so 4 photos form a 2 by 2 grid.
        val size = activitiesPhoto?.size ?: 0
        val spanCount = if (size == 1) 1 else if (size == 2 || size == 4) 2 else 3
        val dynamicPhotoAdapter = DynamicPhotoAdapter(R.layout.dynamic_item_activities_detail_photo, activitiesPhoto).apply { spanCount(spanCount) }
        // A single photo is sized from the first ImageInfoValue. Note that getSinglePictureSize
        // takes height before width and returns width before height.
        if (spanCount == 1 && imageInfoValues != null && imageInfoValues.isNotEmpty()) {
            imageInfoValues[0].let {
                val (itemWidth, itemHeight) = ViewUtil.getSinglePictureSize(it.height, it.width)
                dynamicPhotoAdapter.apply {
                    setSingleItemHeight(itemHeight)
                    setSingleItemWidth(itemWidth)
                }
            }
        }
        dynamicPhotoAdapter.setIsList(false)
        mBinding.headerActivitiesView.rvPhoto.isFocusableInTouchMode = false
        mBinding.headerActivitiesView.rvPhoto.layoutManager = GridLayoutManager(context, spanCount)
        // A new decoration object is built on every call, but it is added only when the list has
        // none, so repeated data binding does not stack the 2dp offsets.
        val itemDecoration = ItemOffsetDecoration(context, R.dimen.dp_2)
        if (mBinding.headerActivitiesView.rvPhoto.itemDecorationCount == 0) mBinding.headerActivitiesView.rvPhoto.addItemDecoration(itemDecoration)
        mBinding.headerActivitiesView.rvPhoto.adapter = dynamicPhotoAdapter
        // Only taps on the item's imgPhoto child open the full-screen viewer. The returned popup
        // is kept for isShowingFullImage.
        dynamicPhotoAdapter.addChildClickViewIds(R.id.imgPhoto)
        dynamicPhotoAdapter.setOnItemChildClickListener { _, view, position ->
            fullDetailImagePopupView = ImageDialogManager.showImageViewer(context, mBinding.headerActivitiesView.rvPhoto, view as ImageView, position, activitiesPhoto, true, false)
        }
    }

    /**
     * 是否正在查看图片大图
     */
    fun isShowingFullImage() = fullDetailImagePopupView != null && fullDetailImagePopupView?.isShow == true

    // 显示请求错误ui
    fun showError() {
        // Shows the error text and removes both light-up entries.
        mBinding.actDetailViewTips.tvError.visibility = VISIBLE
        mBinding.actDetailViewTips.fLightUp.visibility = GONE
        mBinding.strangerLight.root.visibility = GONE
    }

    // 隐藏请求错误ui
    fun showContent() {
        // Restores the stranger light-up bar but not the come-across light-up block that showError
        // also hid.
        mBinding.actDetailViewTips.tvError.visibility = GONE
        mBinding.strangerLight.root.visibility = VISIBLE
    }

    // 使用指南
    fun showUseGuidePage() {
        // The guide text depends on page state, and states other than 2 and 3 show an empty
        // string. The text is enlarged to 24sp, and the header and both light-up entries are
        // hidden.
        val tips: String = when (PAGE_STATE) {
            2 -> SensorsABTestConstants.DEFAULT_PARAM_COME_ACROSS_INTRO_PAGE_VALUE
            3 -> "这里会显示好友过去 48 小时发布的动态 \n记得多多关注哦"
            else -> ""
        }
        mBinding.headerActivitiesView.tvContent.text = tips
        mBinding.headerActivitiesView.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
        showDetailViewUI(View.GONE)
        mBinding.actDetailViewTips.fLightUp.visibility = GONE
        mBinding.strangerLight.root.visibility = GONE
    }

    /* *
    //  显示点亮数量相关信息
    //  */
    fun setDividerViewLightNum(commentNickName: String?, toTa: Int, toYou: Int) {
        // Shows the mutual light-up counts. A count to the peer of zero or below is displayed as
        // 1, for example toTa 0 reads "这是你第 1 次". toYou of zero or below switches to the "never
        // lit you" sentence.
        bindPeerUserNickName(commentNickName)
        mBinding.headerActivitiesDividerView.llLight.visibility = VISIBLE
        val toTaNum = if (toTa > 0) toTa else 1
        mBinding.headerActivitiesDividerView.tvToTa.run {
            setLightText(1, "这是你第 ", toTaNum.toString(), " 次点亮 ", commentNickName)
            setLightTextColor(resources.getColor(R.color.white), 1, 3)
        }
        if (toYou <= 0) {
            mBinding.headerActivitiesDividerView.tvToYou.run {
                setLightText(2, commentNickName, " 还没有点亮过你")
                setLightTextColor(resources.getColor(R.color.white), 0)
            }
        } else {
            mBinding.headerActivitiesDividerView.tvToYou.run {
                setLightText(2, commentNickName, " 点亮过你 ", toYou.toString(), " 次")
                setLightTextColor(resources.getColor(R.color.white), 0, 2)
            }
        }
        // Taps on either count line are reported as avatar clicks through onHeadPhotoClick.
        mBinding.headerActivitiesDividerView.tvToTa.setClickListener(OnClickListener {
            mListener?.onHeadPhotoClick(it)
        }, 3)
        mBinding.headerActivitiesDividerView.tvToYou.setClickListener(OnClickListener {
            mListener?.onHeadPhotoClick(it)
        }, 0)
        if (commentNickName != null) {
            mBinding.detailFooter.etMsgContent.hint = "回应 $commentNickName:"
        }
    }

    /**
     * Both setDetailViewData and setDividerViewLightNum go through here, so the stored nickname
     * and the send-result animation group stay in step.
     */
    private fun bindPeerUserNickName(name: String?) {
        this.commentNickName = name
        mBinding.activitiesUserView.sendMsgResultAnimViewGroup.bindUserNickName(name)
    }

    fun setComeAcrossMatchActivitiesId(comeAcrossMatchActivitiesId: Int): PeerActivitiesDetailView {
        this.comeAcrossMatchActivitiesId = comeAcrossMatchActivitiesId
        return this
    }

    /**
     * 获取输入框控件
     */
    fun getMsgEditText(): EditText = mBinding.detailFooter.etMsgContent

    /**
     * 清空消息输入框，修改消息发送按钮大小
     */
    fun clearTextContentAndChangeWidth() {
        // Resets the footer after a message is sent. sendButtonState is cleared before the text is
        // emptied, so the setText("") below does not trigger onTextChanged's collapse animation on
        // top of this immediate reset.
        sendButtonState = false
        mBinding.detailFooter.tvSendButton.alpha = 0F
        mBinding.detailFooter.tvSendButton.run {
            val params = layoutParams as FrameLayout.LayoutParams
            params.width = 0
            // When lit up, the collapsed send button has no margin. Otherwise it keeps the 8dp
            // margin and fades the fast light-up button back in only while that button is not
            // GONE.
            if (isLightUp) params.setMargins(0, 0, 0, 0)
            else {
                if (mBinding.detailFooter.btnFastLightUp.visibility != GONE) {
                    params.setMargins(marginStartWidth, 0, 0, 0)
                    ObjectAnimator.ofFloat(mBinding.detailFooter.btnFastLightUp, View.ALPHA, 0f, 1f).apply {
                        interpolator = PathInterpolator(0.42f, 0f, 0.58f, 1f)//属性动画插值器
                        duration = 200
                    }.start()
                } else params.setMargins(0, 0, 0, 0)
            }
        }
        mBinding.detailFooter.tvSendButton.requestLayout()
        mBinding.detailFooter.imgSendMsg.run {
            layoutParams.width = imgSendMsgWidth
        }
        mBinding.detailFooter.imgSendMsg.alpha = 1F
        mBinding.detailFooter.imgSendMsg.requestLayout()
        // The height is read before the text is cleared, so it still reflects a multi-line draft.
        val currentHeight = mBinding.detailFooter.footerView.measuredHeight
        mBinding.detailFooter.etMsgContent.setText("")
        // A footer taller than 58dp animates back to 58dp over 200 ms. Example: a 5-line draft at
        // 180 px shrinks step by step to the 58dp pixel value.
        if (currentHeight > inputViewHeight) {
            val layoutParams = mBinding.detailFooter.footerView.layoutParams
            ValueAnimator.ofInt(currentHeight, inputViewHeight).apply {
                interpolator = PathInterpolator(0.42f, 0f, 0.58f, 1f)//属性动画插值器
                duration = 200
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    layoutParams.height = value   //设置控件的layoutParams的height参数
                    mBinding.detailFooter.footerView.layoutParams = layoutParams //生效
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // At the end, fresh MATCH_PARENT by WRAP_CONTENT params replace the fixed
                        // height, so the footer grows again with later input.
                        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        mBinding.detailFooter.footerView.layoutParams = params
                    }
                })
                start()
            }
        }
    }

    fun dismissSendBtn() {
        mBinding.detailFooter.btnSendMsg.visibility = View.INVISIBLE
    }

    fun showSendBtn() {
        mBinding.detailFooter.btnSendMsg.visibility = View.VISIBLE
    }

    /**
     * Re-enables focus that switchVoiceOrInput removes when switching to voice input.
     */
    fun setEditTextFocus() {
        mBinding.detailFooter.etMsgContent.isFocusable = true
        mBinding.detailFooter.etMsgContent.isFocusableInTouchMode = true
        mBinding.detailFooter.etMsgContent.requestFocus()
    }

    // 隐藏快捷表情框
    fun dismissQuickStickerEnter() {
        mBinding.quickStickerEnter.dismissAnim()
    }

    fun getPanelSwitchHelper(): PanelSwitchHelper? = helper

    /* *
    //  详情页面交互点击监听
    //  */
    fun setOnActivitiesDetailListener(mListener: OnPeerActivitiesDetailListener?): PeerActivitiesDetailView {
        this.mListener = mListener
        return this
    }

    override fun onDetachedFromWindow() {
        // The listener is dropped and the loading animator is stopped before the view leaves the
        // window.
        mListener = null
        cancelLightUpLoading()
        super.onDetachedFromWindow()
    }

    /**
     * Builds the keyboard and panel helper for the fragment. Until this runs, the panel callbacks,
     * keyboard height updates and panelScrollDistance have no effect on layout. mRoot must contain
     * the sticker group view with id gStickerGroupView.
     */
    fun initStickerPanel(fragment: Fragment, mRoot: View): PeerActivitiesDetailView {
        helper = WeakReference(fragment).get()?.let {
            PanelSwitchHelper.Builder(it)
                .addPanelChangeListener(object : OnPanelChangeListener {
                    override fun onKeyboard() {
                        // The sticker tips and the sticker button reset run only when a listener
                        // is attached. The keyboard flag and the scroll distance update always
                        // run.
                        mListener?.apply {
                            showSendStickerTips()
                            mBinding.detailFooter.imgSendSticker.isSelected = false
                            groupStickerView?.onKeyboardShow()
                        }
                        keyBoardShow = true
                        // Argument 1 makes scrollToBottom size the content shift for the keyboard.
                        // onPanel passes 2 to size it for the sticker panel.
                        scrollToBottom(1)
                    }

                    override fun onNone() {
                        mBinding.detailFooter.imgSendSticker.isSelected = false
                        keyBoardShow = false
                        groupStickerView?.onStickerPanelDismiss()
                    }

                    override fun onPanel(panel: IPanelView?) {
                        scrollToBottom(2)
                        mBinding.detailFooter.imgSendSticker.isSelected = true
                        groupStickerView?.onStickerPanelShow()
                        // Opening the sticker panel counts as having seen the sticker tip, and
                        // this is stored permanently.
                        showStickerTips = 2
                        SPUtil.putInt("sp_show_sticker_tips", 2)
                        SensorsDataAPI.sharedInstance().track("OpenStickerPanel")
                    }

                    override fun onPanelSizeChange(panel: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) {
                        // The sticker group view is set up only once. Later size changes, and
                        // changes for panels other than the emotion panel, are ignored.
                        if (groupStickerView != null) return
                        panel ?: return
                        if ((panel as PanelView).id == R.id.panel_emotion) {
                            groupStickerView = WeakReference(mRoot).get()!!.findViewById(R.id.gStickerGroupView)
                            groupStickerView?.initView(fragment, onStickerListener)
                        }
                    }
                }).addKeyboardStateListener(object : OnKeyboardStateListener {
                    override fun onKeyboardChange(isShow: Boolean, height: Int) {
                        // A shown keyboard's height is saved so the next view starts with it in
                        // init. Reported heights of 0 never replace the current value.
                        if (isShow) SPUtil.putInt("keyboard_height", height)
                        if (height != 0) keyBoardHeight = height
                    }
                }).addContentScrollMeasurer(object : ContentScrollMeasurer {
                    // The library's default distance is ignored in favour of the value last
                    // computed by scrollToBottom.
                    override fun getScrollDistance(defaultDistance: Int): Int = panelScrollDistance //底部偏移
                    override fun getScrollViewId(): Int = R.id.nsv_content
                }).addPanelHeightMeasurer(object : PanelHeightMeasurer {
                    // The sticker panel keeps its own fixed height instead of taking the keyboard
                    // height.
                    override fun synchronizeKeyboardHeight(): Boolean = false // 不同步键盘高度
                    override fun getTargetPanelDefaultHeight(): Int = stickerPanelBoardHeight //目标面板的高度
                    override fun getPanelTriggerId(): Int = R.id.imgSendSticker //触发 Panel 面板显示的 View ID
                }).logTrack(false)// 关闭日志追踪
                .build()
        }
        return this
    }

    /**
     * 滑动底部
     */
    fun scrollToBottom(anim: Int? = 0) {
        // Nothing happens before onResume. Values other than 1 and 2 skip the distance update and
        // only scroll to the end.
        if (onResume.not()) return
        val layoutHeight = mBinding.nsvContent.measuredHeight //中间布局高度
        val maxScrollHeight = mBinding.llContent.measuredHeight  //可滚动的总高度
        // Content taller than the viewport shifts by the full keyboard or panel height. Shorter
        // content shifts by the overlap, or by 0. Example: viewport 1000 px, content 950 px,
        // keyboard 800 px. The content is not taller, 1000 - (950 - 124dp in px) stays at or below
        // 800 on typical screens, so the shift is 800 - 50 = 750.
        val isContentTaller = maxScrollHeight > layoutHeight
        //键盘弹起
        if (anim == 1) {
            panelScrollDistance = when {
                isContentTaller -> keyBoardHeight
                //内容可被键盘顶起时，按差值上移
                layoutHeight - (maxScrollHeight - AppUtil.dp2px(124F)) <= keyBoardHeight -> keyBoardHeight - (layoutHeight - maxScrollHeight)
                else -> 0
            }
        } else if (anim == 2) { //onPanel 点击之后
            panelScrollDistance = when {
                isContentTaller -> stickerPanelBoardHeight
                //内容可被表情面板顶起时，按差值上移
                layoutHeight - (maxScrollHeight - AppUtil.dp2px(124F)) <= stickerPanelBoardHeight -> stickerPanelBoardHeight - (layoutHeight - maxScrollHeight)
                else -> 0
            }
        }
        mBinding.nsvContent.fullScroll(FOCUS_DOWN)
    }

    fun showSendStickerTips() {
        if (mBinding.detailFooter.imgSendSticker == null) return
        // The guide is shown only when both saved states are 1. isInputKeyboardEnable is raised
        // immediately so that typing before the delayed guide appears is not animated either.
        if (showStickerTips == 1 && showAddSuccessStickerTips == 1) {
            isInputKeyboardEnable = true
            showStickerTips = 2
            SPUtil.putInt("sp_show_sticker_tips", 2)
            DialogManager.showGuideTipsDelayed(context, mBinding.detailFooter.imgSendSticker, 20, 1, object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    isInputKeyboardEnable = true
                }

                // onTextChanged skipped its work while the guide was up, so on dismissal the send
                // button is expanded here if the field already holds text.
                override fun onDismiss() {
                    isInputKeyboardEnable = false
                    if (mBinding.detailFooter.etMsgContent != null && mBinding.detailFooter.etMsgContent.text.toString().isNotEmpty()) {
                        showSendButtonAnim()
                    }
                }
            })
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgPhoto,
            R.id.tvNickName,
            R.id.llUserInfoExt -> {
                hideSoftInputAndStickerPanel()
                mListener?.onHeadPhotoClick(v)
            }
            R.id.ivVipFlag -> VipManager.startVipDetailPage(context)
            R.id.imgMore -> mListener?.onHeadMoreClick(v)
            R.id.videoCoverView -> mListener?.toPlayVideo(v, videoBean)
            R.id.ivShareActivities -> mListener?.shareActivities(true)
            R.id.imgSendMsg -> {
                hideSoftInputAndStickerPanel()
                // The picker allows at most nine images. Items without a path are dropped, and an
                // empty or null selection sends nothing.
                val builder = ViewUtil.performCommentImagesPick(this.maxCountOfImgSend)
                builder.pick(context as Activity, OnImagePickCompleteListener { items ->
                    if (items == null || items.isEmpty()) return@OnImagePickCompleteListener
                    val list = ArrayList<ImageItem>()
                    for (item in items) {
                        if (TextUtils.isEmpty(item.path).not()) list.add(item)
                    }
                    mListener?.onSendMultiplePictures(list, mBinding.detailFooter.lInputBg, mBinding.activitiesUserView.imgPhoto)
                })
            }
            R.id.tvSendButton -> {
                val content = this.mBinding.detailFooter.etMsgContent.text.toString()
                // Trimming removes every character at or below a space, so a draft of only spaces
                // or line breaks counts as empty and shows the toast.
                val text = content.trim { it <= ' ' }
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.show("回应内容不能为空")
                    return
                }
                mListener?.sendTextMsg(text, mBinding.detailFooter.lInputBg, mBinding.activitiesUserView.imgPhoto)
            }
            R.id.vInputViewShadow -> ToastUtil.show("我是机器人，不能回复你啦")
            R.id.tvEvaluateGood -> evaluate(0)
            R.id.tvEvaluateOrdinary -> evaluate(1)
            R.id.imgVoice -> {
                // When onCheckRecorderPermission returns true, the mode is not switched.
                if (mListener!!.onCheckRecorderPermission()) return
                switchVoiceOrInput(!isVoice)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Switching to voice stashes the draft, clears the field and removes its focusability, then
     * closes the keyboard and panel. Switching back restores the stashed draft. Both setText calls
     * pass through onTextChanged, so the send button collapses and expands with them.
     */
    private fun switchVoiceOrInput(voice: Boolean) {
        if (voice) {
            this.mBinding.detailFooter.btnVoice.visibility = View.VISIBLE
            this.mBinding.detailFooter.llExtension.visibility = View.GONE
            this.mBinding.detailFooter.etMsgContent.visibility = View.GONE
            etUnsentMessage = this.mBinding.detailFooter.etMsgContent.text.toString()
            this.mBinding.detailFooter.etMsgContent.setText("")
            this.mBinding.detailFooter.etMsgContent.isFocusable = false
            AppUtil.closeKeyBoard(mBinding.detailFooter.etMsgContent) // 切换语音切换可以先隐藏键盘
            hideSoftInputAndStickerPanel() // 隐藏键盘和表情面板
        } else {
            this.mBinding.detailFooter.btnVoice.visibility = GONE
            this.mBinding.detailFooter.llExtension.visibility = View.VISIBLE
            this.mBinding.detailFooter.etMsgContent.visibility = View.VISIBLE
            mBinding.detailFooter.etMsgContent.setText(etUnsentMessage)
            this.mBinding.detailFooter.etMsgContent.isFocusable = true
            this.mBinding.detailFooter.etMsgContent.isFocusableInTouchMode = true
        }
        mBinding.detailFooter.imgVoice.isSelected = voice
        isVoice = voice // 更改切换状态
    }

    // 评价：type = 0=好评，1=一般
    private fun evaluate(type: Int) {
        // Only the first evaluation counts. It vibrates for 30 ms, reports the post id and type,
        // and then calls setDisplayToLightState without animation, which removes the light-up
        // buttons at once.
        if (isEvaluated) return //已评价，不能再次评价
        VibratorUtil.vibrate(30L) //震动提示
        SensorsUtil.reportMap("FirstComeacrossFeedback", hashMapOf<String, Any>().apply {
            put("target_post_id", comeAcrossMatchActivitiesId.toString())
            put("type", type.toString())
        })
        isEvaluated = true
        setDisplayToLightState()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Captured before every edit for the growth check in afterTextChanged.
        inputBeforeText = s.toString()
    }

    /**
     * True while the send button is expanded. It keeps onTextChanged from restarting the expand
     * animation on every keystroke and from collapsing an already collapsed button.
     */
    private var sendButtonState = false // 消息发送按钮展开状态,true:展开

    /**
     * 仅负责UI状态变化
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (isInputKeyboardEnable) return //引导展示中，不修改输入框状态
        if (TextUtils.isEmpty(s) || s.isNullOrEmpty()) {
            // An empty field is limited to one line, and any text allows up to five lines.
            mBinding.detailFooter.etMsgContent.maxLines = 1
        } else {
            mBinding.detailFooter.etMsgContent.maxLines = 5
        }
        if (!TextUtils.isEmpty(s) && s.isNotEmpty()) {
            // The condition reduces to "lit up, or the fast light-up button is already GONE". In
            // that case the plain expand is used. Otherwise the fast button is collapsed while the
            // send button expands. Example: not lit, fast button visible, first character typed,
            // so showSendMsgButtonHiddenLightUpAnim runs.
            if (isLightUp || !(isLightUp || mBinding.detailFooter.btnFastLightUp.visibility != GONE)) {
                if (sendButtonState) return
                showSendButtonAnim()
            } else {
                if (sendButtonState) return
                showSendMsgButtonHiddenLightUpAnim()
            }
        } else if (TextUtils.isEmpty(s) && sendButtonState) {
            // 关闭展开状态，并且展开状态下hide,悬浮按钮显示
            if (isLightUp || !(isLightUp || mBinding.detailFooter.btnFastLightUp.visibility != GONE)) {
                // Collapse happens only when the field became empty while the button was expanded,
                // using the variant that matches the same condition as above.
                hideSendButtonAnim()
            } else {
                hiddenSendMsgButtonShowLightUpAnim()
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        val inputtingText = s.toString()
        if (inputtingText.length > inputBeforeText.length && mListener != null) {
            val nowTime = Date().time
            if (nowTime - preInputIngNotifyTime >= AppConstants.InputIng.inputtingInterval) {
                mListener?.inputtingNotify()
                preInputIngNotifyTime = nowTime
            }
        }
    }

    /**
     * 展开消息发送按钮，同时隐藏点亮按钮
     */
    private fun showSendButtonAnim() {
        // Makes the send button visible and removes the fast light-up button before the 200 ms
        // expand, so the two never share the footer.
        this.mBinding.detailFooter.tvSendButton.visibility = VISIBLE
        this.mBinding.detailFooter.btnFastLightUp.visibility = GONE
        sendButtonState = true
        AnimationController.showSendMsgButton(mBinding.detailFooter.tvSendButton, mBinding.detailFooter.imgSendMsg, tvSendButtonWidth, imgSendMsgWidth, 200L, { updateBtnSendWidth(it.animatedValue as Float, true) }, { updateViewWidth(mBinding.detailFooter.imgSendMsg, it.animatedValue as Float) })
    }

    /**
     * 收起消息发送按钮
     */
    private fun hideSendButtonAnim() {
        sendButtonState = false
        // Passes false so the send button's margin is dropped as it collapses.
        AnimationController.hiddenSendMsgButton(mBinding.detailFooter.tvSendButton, mBinding.detailFooter.imgSendMsg, tvSendButtonWidth, imgSendMsgWidth, 200L, { updateBtnSendWidth(it.animatedValue as Float, false) }, { updateViewWidth(mBinding.detailFooter.imgSendMsg, it.animatedValue as Float) })
    }

    /**
     * 展开消息发送按钮，伴随收起点亮按钮
     */
    private fun showSendMsgButtonHiddenLightUpAnim() {
        sendButtonState = true
        // Uses a shorter 150 ms animation that also drives the fast light-up button. The collapse
        // variant below passes true, so the 8dp margin is kept while the fast button returns.
        AnimationController.showSendMsgButtonHiddenLightUpAnim(mBinding.detailFooter.tvSendButton, mBinding.detailFooter.imgSendMsg, mBinding.detailFooter.btnFastLightUp, tvSendButtonWidth, imgSendMsgWidth, 150L, { updateBtnSendWidth(it.animatedValue as Float, true) }, { updateViewWidth(mBinding.detailFooter.imgSendMsg, it.animatedValue as Float) })
    }

    /**
     * 收起消息发送按钮，伴随展开点亮按钮
     */
    private fun hiddenSendMsgButtonShowLightUpAnim() {
        sendButtonState = false
        AnimationController.hiddenSendMsgButtonShowLightUpAnim(mBinding.detailFooter.tvSendButton, mBinding.detailFooter.imgSendMsg, mBinding.detailFooter.btnFastLightUp, tvSendButtonWidth, imgSendMsgWidth, 150L, { updateBtnSendWidth(it.animatedValue as Float, true) }, { updateViewWidth(mBinding.detailFooter.imgSendMsg, it.animatedValue as Float) })
    }

    /**
     * Applies one animation frame to the send button. Example: a frame value of 105.0 gives a 105
     * px width, with the 8dp start margin only when withSendImg is true.
     */
    private fun updateBtnSendWidth(width: Float, withSendImg: Boolean) {
        mBinding.detailFooter.tvSendButton?.run {
            val params = layoutParams as FrameLayout.LayoutParams
            params.width = width.toInt()
            if (withSendImg) params.setMargins(marginStartWidth, 0, 0, 0)
            else params.setMargins(0, 0, 0, 0)
        }
        mBinding.detailFooter.tvSendButton.requestLayout()
    }

    /**
     * Applies the frame width to the image button and requests layout. A null view is ignored.
     */
    private fun updateViewWidth(view: View?, width: Float) {
        view?.apply {
            layoutParams.width = width.toInt()
        }
        view?.requestLayout()
    }

    fun updateInteractionStickerTaskEvent(interactionStickerBeans: ArrayList<InteractionStickerBean>) {
        groupStickerView?.updateInteractionStickerTaskEvent(interactionStickerBeans)
    }

    /**
     * Externally added listeners receive the same scroll dispatch and refresh calls as the
     * internal background monitors.
     */
    fun addScrollListener(listener: BaseBgdImageScrollListener) {
        this.scrollListeners.add(listener)
    }

    fun notifyScrollRefresh() {
        // Skipped before onResume. Each listener is reset when the post has a background, or told
        // there is none otherwise.
        if (onResume.not()) return
        val size = scrollListeners.size
        for (i in 0 until size) {
            if (activitiesHaveBg) {
                scrollListeners[i].resetLastState()
            } else {
                scrollListeners[i].doNotHaveBg()
            }
        }
    }

    fun onPause() {
        // Pausing stops scroll dispatch, listener refresh and scrollToBottom until onResume is
        // called again.
        onResume = false
    }

    private var onResume = false
    fun onResume() {
        onResume = true
    }

    fun setPeerUserID(peerUserId: String?): PeerActivitiesDetailView {
        this.peerUserId = peerUserId
        return this
    }

    /**
     * Hides the soft keyboard for the input field, then asks the panel helper to close an open
     * panel as it would on system back.
     */
    private fun hideSoftInputAndStickerPanel() {
        KeyBoardUtil.hideSoftInput(context, mBinding.detailFooter.etMsgContent)
        helper?.hookSystemBackByPanelSwitcher()
    }

    override fun onRecordComplete(duration: Int, path: String?) {
        // The log call uses the error level. The recorded file path and its duration are then
        // forwarded together with the footer and avatar views.
        KHLog.e("AudioRecorder", "onRecordComplete：新增一条语音消息 时长：" + duration + "s 保存地址 >>> " + path)
        mListener?.sendAudioMsg(path, duration, mBinding.detailFooter.lInputBg, mBinding.activitiesUserView.imgPhoto)
    }

    /**
     * 获取头像控件
     */
    fun getPeerPhoto(): View = mBinding.activitiesUserView.imgPhoto

    /**
     * Uses the same type numbers as onLightUpActivitiesClick: 1 is the footer fast button, 2 the
     * stranger bar, and anything else the come-across light-up block.
     */
    fun getLightBtn(type: Int): View {
        return when (type) {
            1 -> mBinding.detailFooter.btnFastLightUp
            2 -> mBinding.strangerLight.lInputBg
            else -> mBinding.actDetailViewTips.fLightUp
        }
    }

    fun bindActivity(requireActivity: Activity): PeerActivitiesDetailView {
        this.activity = requireActivity
        return this
    }

    fun addSendMessageResultAnim(isFirst: Boolean, sendMsgType: Int, msgContent: String? = null) {
        mBinding.activitiesUserView.sendMsgResultAnimViewGroup.addSendMessageResult(isFirst, sendMsgType, msgContent)
    }

    /**
     * This value and the one set below are passed unchanged to ChatDetailActivity.start in
     * intentChatDetailActivity.
     */
    fun setUserMatchType(userMatchType: String?): PeerActivitiesDetailView {
        this.userMatchType = userMatchType
        return this
    }

    fun setBotActiveFindFriendCount(botActiveFindFriendCount: Int): PeerActivitiesDetailView {
        this.botActiveFindFriendCount = botActiveFindFriendCount
        return this
    }
}
