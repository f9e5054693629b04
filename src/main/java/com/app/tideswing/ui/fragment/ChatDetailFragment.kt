/*
 * Shows a one-to-one chat with a single peer. It loads the chat record and message history from
 * the local database or the presenter, renders the messages in a RecyclerView, and lets the user
 * send text, voice, images and stickers through SendManager. It also reacts to incoming IM
 * messages and EventBus events. New or received messages go through renderMessage into addMsgFlow,
 * while history pages come back through sendChatMsgResult and are prepended to
 * messageOperateListData before diffNotify, and click callbacks read messageUIListData by
 * position. Shared state includes the two message lists, the audio message being played, and
 * several one-time tip flags mirrored in SPUtil. initView must run first because it fills
 * peerUserID and registers listeners, and onDestroy unregisters EventBus and IMManager and posts
 * the draft.
 */
package com.app.tideswing.ui.fragment

import android.animation.ValueAnimator
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.business.im.HandleChatMessage
import com.app.tideswing.business.im.OnReceiveMessageWrapperListener
import com.app.tideswing.common.recoder.AudioRecorderListener
import com.app.tideswing.databinding.FragmentChatDetailBinding
import com.app.tideswing.model.ChatListBean
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.UserBean
import com.app.tideswing.ui.adapter.ChatMessageAdapter
import com.app.tideswing.ui.mvp.contract.ChatDetailContract
import com.app.tideswing.ui.mvp.presenter.ChatDetailPresenter
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.widget.InputIngFooter
import com.app.tideswing.widget.LoadingDialog
import com.app.tideswing.widget.PermissionToast
import com.app.tideswing.widget.stickerview.GroupStickerView
import com.app.tideswing.widget.stickerview.OnStickerListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.effective.android.panel.PanelSwitchHelper
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.greenrobot.eventbus.EventBus
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tideswing.R
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.im.ChatReportUtil
import com.app.tideswing.business.im.IMManager
import com.app.tideswing.ui.activity.InteractionStickerPreviewActivity
import com.app.tideswing.utils.InteractionStickerVibratorUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.widget.stickerview.PeerCommentInteractionStickerView
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Intent
import android.text.TextUtils
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.common.DialogManager
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.ui.activity.ImageStickerActivity
import com.app.tideswing.ui.activity.MineDetailActivity
import com.app.tideswing.ui.activity.PeerDetailActivity
import com.app.tideswing.ui.activity.PeerHomeActivity
import com.app.tideswing.ui.activity.PreviewActivitiesVideoActivity
import com.app.tideswing.ui.activity.general.FraudGuideActivity
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.Util
import com.app.tideswing.utils.image.ImageDialogManager
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import android.graphics.Color
import com.app.tideswing.env.StickerManager
import com.app.tideswing.model.StickerBean
import com.app.tideswing.model.eventbus.ReportContentEvent
import com.app.tideswing.ui.activity.ReportActivity
import com.app.tideswing.ui.activity.setting.StickerListActivity
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.widget.popupview.EditMenuPopupDialog
import com.app.tideswing.widget.popupview.MineMsgEditPopup
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.lang.ref.WeakReference
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import android.app.Activity
import android.view.animation.DecelerateInterpolator
import com.app.tideswing.business.im.SendManager
import com.binioter.guideview.GuideBuilder
import com.ypx.imagepicker.bean.ImageItem
import kotlinx.coroutines.withContext
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.text.Editable
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.constants.AppConstants
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.utils.KeyBoardUtil
import org.greenrobot.eventbus.ThreadMode
import com.app.tideswing.business.im.TipsMessageManager
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.model.InputIngCMD
import com.app.tideswing.model.InteractStickerCMD
import com.app.tideswing.model.ReceiveRecallCMD
import com.app.tideswing.model.eventbus.ActivitiesEvent.DeleteActivitiesEvent
import com.app.tideswing.model.eventbus.ActivitiesIsDeletedEvent
import com.app.tideswing.model.eventbus.ActivitiesStateChangeActionEvent
import com.app.tideswing.model.eventbus.AddFriendEvent
import com.app.tideswing.model.eventbus.ConnectEvent.FriendDeleteEvent
import com.app.tideswing.model.eventbus.ConnectEvent.FriendEvent
import com.app.tideswing.model.eventbus.PeerActivitiesStatusChanged
import com.app.tideswing.model.eventbus.RecallMsgSuccessEvent
import com.app.tideswing.model.eventbus.ReceiverTipsMessageEvent
import com.app.tideswing.model.eventbus.RefreshEmoJiEvent
import com.app.tideswing.model.eventbus.SendMsgEvent
import com.app.tideswing.model.eventbus.SendResultEvent
import com.lxj.xpopup.enums.PopupAnimation
import com.app.tideswing.env.InteractionStickerManager
import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.model.eventbus.PlayStickerEvent
import com.app.tideswing.utils.DBControllerExt
import com.app.tideswing.widget.stickerview.MineCommentInteractionStickerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import com.app.tideswing.common.recoder.AudioPlayManager
import com.app.tideswing.common.recoder.AudioPlayStateListener
import android.os.Bundle
import com.app.tideswing.business.im.ChatUtil
import androidx.lifecycle.lifecycleScope as ownerLifecycleScope

/**
 * Open so subclasses can change behaviour through the open hooks: currentBotCommandID,
 * trackCurrentPage, getInputMaxLength, getSendTextMsgType, allowNotifyInputting,
 * checkDefaultSensitive, getTrackOpponentUserType, showInputIngView and the menu and render
 * methods. The fragment is its own listener for clicks, text changes, recorder results, refresh,
 * IM receipt, adapter child clicks and global layout, so each of these arrives at a method below.
 */
open class ChatDetailFragment :
    BaseMVPFragment<ChatDetailPresenter, FragmentChatDetailBinding>(),
    View.OnClickListener,
    AudioRecorderListener,
    TextWatcher,
    ChatDetailContract.View,
    OnRefreshLoadMoreListener,
    OnReceiveMessageWrapperListener,
    OnItemChildClickListener,
    OnItemChildLongClickListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Assigned only in initView from the arguments bundle, so the fragment must be built with
     * arguments (createInstance always supplies them). Without arguments, any read of this
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var peerUserID: String

    /**
     * Read once when the fragment object is constructed. If it is null or empty, initView builds
     * no chatTag from it, and chatTag can then only come from the local chat record.
     */
    val loginUserID = SPUtil.getString("sp_user_id")

    private var permissionToast: PermissionToast? = null

    var helper: PanelSwitchHelper? = null
        private set

    /**
     * Filled from DBController.queryFriend in initView, then flipped by FriendEvent and
     * FriendDeleteEvent. It decides the tracked page name, the relationship sent with tracking,
     * the home type used by the activity link, and whether insertAddFriendTips does anything.
     */
    private var isFriend = false        //是否是自己的好友

    /**
     * Shared rule for this flag and the next two, as the code reads and writes them: 1 means the
     * guide is still to be shown and 2 means it has been shown. Each time one is set to 2, it is
     * also written to SPUtil so the guide does not return on later visits.
     */
    private var showStickerTips = 0

    private var showAddStickerTips = 0

    private var showAddSuccessStickerTips = 0

    /**
     * Working list that new history pages are inserted into (addAll at index 0) before
     * messageListAdapter.diffNotify is called. It is a CopyOnWriteArrayList, so IO coroutines can
     * iterate over it while the main thread changes it, because each iterator walks a snapshot.
     */
    internal val messageOperateListData = CopyOnWriteArrayList<ChatMessage>()

    /**
     * List that adapter positions map onto. Every click, long-click, visibility and scroll
     * computation indexes this list, after checking the position against its size because footer
     * or header rows can give positions past its end.
     */
    val messageUIListData = CopyOnWriteArrayList<ChatMessage>()

    var messageListAdapter: ChatMessageAdapter? = null
        private set

    var linearLayoutManager: LinearLayoutManager? = null
        private set

    var inputIngFooter: InputIngFooter? = null
        private set

    private var groupStickerView: GroupStickerView? = null

    private var onStickerListener: OnStickerListener? = null

    private var dismissLoadingAnim: ValueAnimator? = null

    /**
     * The one voice message whose audioState is 1 (playing), or null. stopAudioMsg, playAudioMsg
     * and the player's completion callback reset it, so only one message shows the playing state
     * at a time.
     */
    private var playingAudioMessage: ChatMessage? = null

    private var keyBoardHeight = 0 //键盘高度

    /**
     * Default sticker panel height in pixels (336 dp) that is returned to PanelSwitchHelper by
     * getTargetPanelDefaultHeight.
     */
    private var keyPanelBoardHeight = AppUtil.dp2px(336f)

    internal val quickStickerIDList = listOf("9fd6add842c23ee1", "04d3c955863e3098", "1f91732cd94739e1")

    var peerNickname: String? = null
        private set

    private var peerAvatar: String? = null

    private var mLoading: LoadingDialog? = null

    /**
     * Number of messages received while the list was not at the bottom. It is shown on
     * btnNewMsgCount and reset to 0 when that button is tapped or faded out.
     */
    var unReadMsgCount = 0

    /**
     * Gap in pixels between the bottom of the last visible row and the list's content bottom,
     * recomputed on every scroll. The panel helper subtracts it from the panel height so a short
     * conversation is not pushed up further than needed.
     */
    private var unfilledHeight = 0

    /**
     * Text before the current edit, captured in beforeTextChanged so afterTextChanged can tell
     * typing (text grew) from deleting.
     */
    private var inputBeforeText = ""

    var chatId: String? = null
        private set

    private var chatTag: String? = null

    /**
     * Chat record read from the local database in initView. When present, its chatTag, chatId,
     * draft and isCachedAll override the values from the arguments.
     */
    var localChat: ChatListBean? = null
        private set

    /**
     * draft
     */
    private var originalDraft: String? = null

    /**
     * Holds the text field's contents while voice mode is on, because switchVoiceOrInput clears
     * the field on entering voice mode and writes this back when leaving it.
     */
    private var etUnsentMessage = ""

    /**
     * 页面来源
     */
    private var pageSource = 1

    /**
     * 对方用户VIP信息
     */
    private var peerVipInfo: UserBean.VipInfo? = null

    /**
     * Starts from the local chat record and becomes true once a history load reports no more
     * pages. It is passed to the presenter on each local page load.
     */
    private var isCachedAll = false

    private var userMatchType = ""

    /**
     * Comma-separated peer IDs for which the add-friend tip was already inserted, as written by
     * insertAddFriendTips. For example, after peers "a" and "b" the stored text is "a,b,".
     */
    private var addFriendUsers: String? = null

    /**
     * Number of non-tip messages at which the add-friend tip appears. It defaults to 20 and is
     * replaced by the stored value in initView only when that value is above 0.
     */
    private var addFriendCommentNumber = 20

    private var botActiveFindFriendCount: Int = 0

    /**
     * Pixel sizes for the send-button animation, filled in initView: the image button is 36 dp,
     * the text send button is 70 dp, and the start margin used while the send button is shown is 8
     * dp.
     */
    private var imgSendMsgWidth = 0

    private var tvSendButtonWidth = 0

    private var marginStartWidth = 0

    /**
     * True while the text send button is shown. onTextChanged compares against it so the show and
     * hide animations run only on transitions between empty and non-empty text.
     */
    private var sendButtonState = false

    private var isVoice = false

    /**
     * Set while the sticker guide tip is on screen. onTextChanged returns early while it is true,
     * so the input does not resize and the send button does not animate under the guide.
     */
    private var isInputKeyboardEnable = false

    private var isSubmitReport = false

    private var isShowSendInteractStickerTips = false

    private var mineInteractStickerCount = 0

    /**
     * Time of the last accepted hideSoftInputAndStickerPanel call, used for its 750 ms throttle.
     */
    private var preHideSoftInputAndStickerTime = 0L

    /**
     * Time of the last typing notice sent to the peer, compared against
     * AppConstants.InputIng.inputtingInterval in afterTextChanged.
     */
    private var preInputIngNotifyTime = 0L

    private val requestRecordPermissionCode = 111

    private val recordPermission = arrayOf("android.permission.RECORD_AUDIO")

    private val maxCountOfImgSend = 9

    /**
     * True until the first successful history result. That first result loads the draft and runs
     * checkStackFromEnd, and later pages do neither.
     */
    private var isFirstLoadSuccess = true

    /**
     * Read from SPUtil in initView and passed to every presenter load. handleReceiveChatMessage
     * copies it onto incoming peer messages.
     */
    private var isShowHandInteractedAnim = true

    /**
     * Guards the single SPUtil write in handleReceiveChatMessage so the preference is stored once
     * per fragment instance rather than on every received message.
     */
    private var isRecordShowInteractStickerTips = false

    private val interactStickerVibrateSeconds = 30L

    /**
     * Message IDs of peer interaction stickers already reported as revealed. The reveal event is
     * therefore sent at most once per message while this fragment lives.
     */
    private val reportedPeerUnInteractComment = ArrayList<String>()

    /**
     * Updated by the scroll listener: true only in SCROLL_STATE_IDLE. checkStickerInteractedUnPlay
     * does nothing while the list is moving.
     */
    var isScrollStop = true

    /**
     * No replay and a buffer of 100. With BufferOverflow.SUSPEND, an emit from renderMessage waits
     * instead of dropping when 100 items are pending, so no queued message is lost. It is
     * collected by collectAddMsgFlow, which is launched on Dispatchers.IO in setListener.
     */
    internal val addMsgFlow = MutableSharedFlow<AddMessageInfo>(0, 100, BufferOverflow.SUSPEND)

    /**
     * Multiplier applied to LinearSmoothScroller's milliseconds-per-pixel, so smoothScrollToBottom
     * moves six times slower than the default scroller. For example, a default of 0.1 ms per pixel
     * becomes 0.6 ms per pixel.
     */
    private val calculateSpeedPerPixel = 6

    internal val addMessageInterval = 600L

    // 页面来源埋点值
    private val trackPageSource: String
        get() = when (pageSource) {
            1 -> "message_page"
            2 -> "my_post_page"
            3 -> "friend_profile_page"
            4 -> "comeacross_post_page"
            5 -> "stranger_post_page"
            6 -> "friend_post_page"
            7 -> "stranger_profile_album_post_page"
            8 -> "friend_profile_album_post_page"
            9 -> "my_profile_album_post_page"
            10 -> "story_post_page"
            11 -> "story_post_list_page"
            12 -> "encounter_post_list_page"
            13 -> "encounter_post_page"
            else -> "default"
        }

    /**
     * Page name passed to SendManager and StickerManager and used in tracking. It follows isFriend
     * at the time it is read, so it changes if a friend event arrives mid-chat.
     */
    open val trackCurrentPage: String
        get() = if (isFriend) "friend_chat_page" else "stranger_chat_page"

    /**
     * 获取当前会话的指令id，子类重写
     */
    open val currentBotCommandID: Int?
        get() = null

    /**
     * One queued render request carried through addMsgFlow: the message plus whether to scroll to
     * the bottom, whether to animate that scroll, and whether the add may be delayed.
     */
    data class AddMessageInfo(val message: ChatMessage, val isScrollBottom: Boolean, val isScrollAnim: Boolean, val isDelayAdd: Boolean)

    init {
        AppUtil.dp2px(336f)
    }

    /**
     * Order matters here. Arguments are read first, then local contact and chat data override
     * them, then loadView builds the UI from the resolved nickname and avatar, and only then is
     * data requested. With no local chat, the presenter fetches chat details. A chat with cached
     * messages loads from the database, and any other chat requests messages from the server.
     */
    override fun initView() {
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        arguments?.let { bundle ->
            peerUserID = bundle.getString("peerUserID") ?: ""
            chatId = bundle.getString("chatId")
            peerNickname = bundle.getString("peerNickname")
            peerAvatar = bundle.getString("peerAvatar")
            pageSource = bundle.getInt("pageSource", 1)
            peerVipInfo = bundle.getSerializable("peerVipInfo") as UserBean.VipInfo?  //对方的VIP信息
            userMatchType = bundle.getString("userMatchType", "")
            botActiveFindFriendCount = bundle.getInt("botActiveFindFriendCount", 0)
        }
        // Builds a provisional chatTag from the two user IDs. It is used only if the local chat
        // record has none, because the assignment below prefers localChat.chatTag.
        if (!loginUserID.isNullOrEmpty() && peerUserID.isNotEmpty()) {
            chatTag = HandleChatMessage.createChatTag(loginUserID, peerUserID)
        }

        //是否显示发送互动表情提示
        isShowSendInteractStickerTips = SPUtil.getBoolean("sp_show_send_interaction_sticker_tips", true)
        //发送互动表情
        mineInteractStickerCount = SPUtil.getInt("sp_mine_interact_sticker_count", 0)
        //被动互动动画
        isShowHandInteractedAnim = SPUtil.getBoolean("sp_show_hand_interacted_anim", true)
        showAddStickerTips = SPUtil.getInt("sp_show_add_sticker_tips", 1)

        // The text send button starts at width 0 so only the image button is visible.
        // showSendButtonAnim later widens it to tvSendButtonWidth.
        val layoutParams = binding.detailFooter.tvSendButton.layoutParams
        layoutParams.width = 0
        binding.detailFooter.tvSendButton.layoutParams = layoutParams
        imgSendMsgWidth = AppUtil.dp2px(requireContext(), 36f)
        tvSendButtonWidth = AppUtil.dp2px(requireContext(), 70f)
        marginStartWidth = AppUtil.dp2px(requireContext(), 8f)

        showStickerTips = SPUtil.getInt("sp_show_sticker_tips")
        showAddSuccessStickerTips = SPUtil.getInt("sp_show_add_success_sticker_tips")
        val commentNumber = SPUtil.getInt("sp_add_friend_comment_tips_trigger_number")
        if (commentNumber > 0) {
            addFriendCommentNumber = commentNumber
        }
        addFriendUsers = SPUtil.getString("sp_add_friend_users")

        //先使用本地的用户昵称、头像
        DBController.getContactByContactId(loginUserID, peerUserID)?.apply {
            peerNickname = userName
            peerAvatar = avatar
            peerVipInfo = vipInfo
        }
        isFriend = DBController.queryFriend(loginUserID, peerUserID) != null

        //获取本地会话信息
        localChat = DBController.getChatByPeerUserID(loginUserID, peerUserID)
        originalDraft = localChat?.msgDraft
        isCachedAll = localChat?.isCachedAll ?: false
        chatTag = localChat?.chatTag ?: chatTag
        chatId = localChat?.chatId ?: chatId
        loadView()
        if (localChat == null) {
            mPresenter.requestChatDetail(loginUserID, peerUserID, isShowHandInteractedAnim, checkDefaultSensitive())
        } else {
            // Passes an empty string when the local chatId is null, so chatId becomes "" rather
            // than null. The retry button and loadLocalMessages then see a non-null but possibly
            // empty ID.
            setChatID(localChat?.chatId ?: "") //重置chatID
            if (localChat != null && localChat!!.cachedMsg) {
                loadLocalMessages()
            } else {
                mPresenter.requestMessages(loginUserID, peerUserID, chatId ?: "", null, isShowHandInteractedAnim, checkDefaultSensitive())
            }
        }
    }

    /**
     * 加载View
     */
    private fun loadView() {
        // The input hint and fixed bar use the nickname only when it is known. The VIP flag is
        // shown and tracked only when the peer's VipInfo says vip.
        if (!peerNickname.isNullOrEmpty()) {
            binding.detailFooter.etMsgContent.hint = "回应 $peerNickname:"
            binding.vFixedBar.setCommentNickName(peerNickname)

            peerVipInfo?.apply {
                if (vip) {
                    reportVipFlagShown()
                    binding.vFixedBar.showVipFlag()
                }
            }
        }

        intAudioRecorderButton()
        initChatMsgListRV()
        initInputIngFooterView()
        setListener()
        initStickerPanel()
    }

    /**
     * 语音按钮的初始化，设置水平边距
     */
    private fun intAudioRecorderButton() {
        binding.detailFooter.btnVoice.setMarginHorizontal(AppUtil.dp2px(8f))
    }

    /**
     * Wires the message list: this fragment is registered as a global-layout listener (removed in
     * onDestroy), the adapter shares both message lists, and item animations are turned off. Child
     * click and long-click IDs must be registered here for onItemChildClick and
     * onItemChildLongClick to receive them.
     */
    private fun initChatMsgListRV() {
        binding.rvChatMessage.viewTreeObserver.addOnGlobalLayoutListener(this)
        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        messageListAdapter = ChatMessageAdapter(
            this,
            messageUIListData,
            messageOperateListData,
            peerAvatar,
            peerNickname,
        )
        binding.rvChatMessage.addItemDecoration(ChatMsgListDecoration())
        binding.rvChatMessage.itemAnimator = null
        binding.rvChatMessage.layoutManager = linearLayoutManager

        messageListAdapter?.apply {
            // Double-tapping a peer's interaction sticker completes the interaction once. A
            // message already marked interacted returns at once, so tracking, vibration and the
            // server report are not repeated.
            setPeerInteractionStickerClickListener(object :
                ChatMessageAdapter.OnPeerInteractionStickerClickListener {
                override fun onDoubleTap(v: PeerCommentInteractionStickerView, message: ChatMessage) {
                    if (message.isInteractedSticker) return
                    // Counts this user's completed interactions up to 3 and stores the count.
                    // handleReceiveChatMessage shows interaction tips on incoming stickers only
                    // while the count is below 3.
                    if (mineInteractStickerCount < 3) {
                        mineInteractStickerCount++
                        SPUtil.putInt("sp_mine_interact_sticker_count", mineInteractStickerCount)
                    }
                    val properties = HashMap<String, Any>()
                    properties["opponent_user_id"] = peerUserID
                    properties["interaction_sticker_id"] = message.content
                    properties["opponent_public_user_id"] = StringUtil.MD5String(peerUserID)
                    SensorsReportUtil.reportMap("CompleteStickerInteraction", properties)
                    InteractionStickerVibratorUtil.vibrate(interactStickerVibrateSeconds)
                    message.setStickerInteracted(1)
                    message.setShowHandInteractedAnim(false)
                    message.setShowInteractedTips(false)
                    v.executeInteraction()
                    // The third argument tells the reporter whether the sticker is the newest
                    // message, meaning its index equals the last index of messageUIListData.
                    ChatReportUtil.reportInteractSticker(
                        loginUserID,
                        message.messageId,
                        messageUIListData.indexOf(message) == messageUIListData.size - 1,
                    )
                }

                override fun onSingleTapConfirmed(v: PeerCommentInteractionStickerView, message: ChatMessage) {
                    InteractionStickerPreviewActivity.Preview.previewAssetsSticker(
                        requireContext(),
                        message.content,
                        message.isInteractedSticker,
                    )
                }
            })
        }

        binding.rvChatMessage.adapter = messageListAdapter
        messageListAdapter?.addChildClickViewIds(
            R.id.iv_chat_msg_head_sender,
            R.id.iv_chat_msg_head_receiver,
            R.id.iv_chat_msg_status,
            R.id.fl_msg_status,
            R.id.lPeerVoiceParent,
            R.id.lMineVoice,
            R.id.imgMineMsg,
            R.id.imgPeerMsg,
            R.id.imgMineStickerMsg,
            R.id.imgPeerStickerMsg,
            R.id.tv_item_chat_message_like,
            R.id.tv_msg_unknown_msg_desc,
            R.id.tv_msg_text_sender,
            R.id.tv_msg_text_receiver,
            R.id.tv_msg_goto_membership,
            R.id.fl_block_tips,
            R.id.tv_item_chat_message_like_status,
            R.id.btn_reply_resonate_card,
            R.id.tv_read_prompt_room_link_sender,
            R.id.tv_read_prompt_room_link_receiver,
            R.id.layout_match_ranking_center,
            R.id.layout_chat_proposal_receiver,
            R.id.layout_rpg_steam_send_receiver,
            R.id.tv_code_block_text,
        )

        messageListAdapter?.addChildLongClickViewIds(
            R.id.tvTextMsg,
            R.id.tv_msg_text_receiver,
            R.id.tv_read_prompt_room_link_sender,
            R.id.btn_reply_resonate_card,
            R.id.tv_msg_goto_membership,
            R.id.tvPeerTextMsg,
            R.id.tv_msg_text_sender,
            R.id.tv_item_chat_message_like_status,
            R.id.tv_read_prompt_room_link_receiver,
        )

        messageListAdapter?.setOnItemChildClickListener(this)
        messageListAdapter?.setOnItemChildLongClickListener(this)

        // A single scroll step upward of more than the typing footer's minimum height closes the
        // keyboard and sticker panel. For example, with a footer minHeight of 120 px, dy = -150
        // hides them while dy = -80 does not. Every scroll step also refreshes unfilledHeight.
        binding.rvChatMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val footerHeight = inputIngFooter?.minHeight ?: 0
                if (dy < -footerHeight) {
                    hideSoftInputAndStickerPanel()
                }
                checkContentScrollHeight()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Stored before the open hook runs, so overrides and checkStickerInteractedUnPlay
                // see the current idle state.
                isScrollStop = newState == RecyclerView.SCROLL_STATE_IDLE
                this@ChatDetailFragment.onScrollStateChanged(recyclerView, newState)
            }
        })

        // Any touch on the list hides the input panels. Returning false lets the RecyclerView
        // still handle the touch, so scrolling and item clicks keep working.
        binding.rvChatMessage.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                hideSoftInputAndStickerPanel()
                return false
            }
        })
    }

    /**
     * Runs only once scrolling stops. It clears the new-message badge at the bottom, plays pending
     * sticker animations, tracks visible resonance cards, and triggers autoRefresh when the list
     * cannot scroll further up. That refresh reaches onRefresh, which loads the next older page.
     */
    open fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (isRecyclerViewBottom()) {
                fadeOutNewMsgCountView()
            }
            checkStickerInteractedUnPlay()
            trackResonantPostCard()
            val canScrollVertically = recyclerView.canScrollVertically(-1)
            if (!canScrollVertically) {
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * Adds the "peer is typing" footer to the adapter. onShowFinish answers true only when the
     * list sits at the bottom and its content is taller than the viewport, which is the case where
     * following the footer as it appears makes sense.
     */
    open fun initInputIngFooterView() {
        inputIngFooter = InputIngFooter(requireContext())
        inputIngFooter?.setPeerAvatar(peerAvatar ?: "")
        messageListAdapter?.addFooterView(inputIngFooter!!)
        inputIngFooter?.onShowFinishListener = object : InputIngFooter.OnShowFinishListener {
            override fun onShowFinish(): Boolean {
                val rangeInPx = binding.rvChatMessage.computeVerticalScrollRange()
                val extentInPx = binding.rvChatMessage.computeVerticalScrollExtent()
                val ableToScroll = rangeInPx > extentInPx
                return isRecyclerViewBottom() && ableToScroll
            }
        }
        inputIngFooter?.bindRecyclerView(binding.rvChatMessage)
    }

    // Space left between the last visible item and the bottom of the list
    internal fun checkContentScrollHeight() {
        val lastVisibleItem = linearLayoutManager?.findLastVisibleItemPosition() ?: return
        val layoutManager = linearLayoutManager ?: return
        val lastVisibleItemView = layoutManager.findViewByPosition(lastVisibleItem) ?: return
        val lastViewBottom = lastVisibleItemView.bottom
        val recyclerViewHeight = binding.rvChatMessage.height - binding.rvChatMessage.paddingBottom
        unfilledHeight = recyclerViewHeight - lastViewBottom
    }

    /**
     * Called from firstPageLoadSuccess, so the saved draft is put back only after the first
     * history result arrives. An empty or null draft leaves the field untouched.
     */
    open fun loadDraft() {
        if (!originalDraft.isNullOrEmpty()) {
            binding?.detailFooter?.etMsgContent?.setText(originalDraft)
        }
    }

    /**
     * Pull-to-refresh starts disabled with a drag rate of 0, so the user cannot pull it. It is
     * enabled only by sendChatMsgResult when more history exists, and is then driven by
     * autoRefresh at the top of the list.
     */
    private fun setListener() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setDisableContentWhenRefresh(true)
        binding.refreshLayout.setDragRate(0f)
        onStickerListener = ChatDetailStickerListener(this@ChatDetailFragment)

        // On each press the recorder is given the chat's audio directory and this fragment as its
        // listener before recording can start. The input background changes colour while pressed.
        // Returning false keeps the button's own touch handling.
        binding.detailFooter.btnVoice.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.detailFooter.btnVoice.apply {
                            setSaveFilePath(getChatTagAudioDir())
                            setAudioRecorderListener(this@ChatDetailFragment)
                        }
                        binding.detailFooter.rrlInputRootContent.helper.backgroundColorNormal =
                            ContextCompat.getColor(requireContext(), R.color.color_voice_bg)
                    }

                    MotionEvent.ACTION_UP -> {
                        binding.detailFooter.rrlInputRootContent.helper.backgroundColorNormal =
                            ContextCompat.getColor(requireContext(), R.color.color_1A000000)
                    }
                }
                return false
            }
        })

        binding.detailFooter.imgVoice.setOnClickListener(this)
        binding.detailFooter.tvSendButton.setOnClickListener(this)
        binding.detailFooter.imgSendMsg.setOnClickListener(this)
        binding.btnNewMsgCount.setOnClickListener(this)
        binding.detailFooter.etMsgContent.addTextChangedListener(this)
        binding.detailFooter.etMsgContent.heightChangeListener = ChatDetailInputHeightChangeListener(this)
        // Retry repeats whichever first request applies: chat details when no chatId is known yet,
        // otherwise the first page of messages.
        binding.errorPage.btnRetry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (chatId.isNullOrEmpty()) {
                    mPresenter.requestChatDetail(loginUserID, peerUserID, isShowHandInteractedAnim, checkDefaultSensitive())
                } else {
                    mPresenter.requestMessages(loginUserID, peerUserID, chatId, null, isShowHandInteractedAnim, checkDefaultSensitive())
                }
            }
        })

        // Starts the collector of addMsgFlow for this fragment's lifecycle. Messages emitted by
        // renderMessage are only handled after this point.
        lifecycleScope.launch(Dispatchers.IO) {
            collectAddMsgFlow()
        }
        // Registers for chat, protocol and command messages. The same three registrations are
        // removed in onDestroy, and onReceive filters each one by chatTag or chatId.
        IMManager.addMessageReceiveListener(Message.MAIN_TYPE_CHAT, this)
        IMManager.addMessageReceiveListener(Message.MAIN_TYPE_PROTOCOL, this)
        IMManager.addMessageReceiveListener(Message.MAIN_TYPE_CMD, this)
    }

    /**
     * Tracking extras attached to every send. The relationship is always included, the match type
     * only when non-empty, and the bot find-friend count only when above 0.
     */
    internal fun getSendMsgTrackParams(): HashMap<String, Any> {
        val properties = HashMap<String, Any>()
        properties["opponent_user_relationship"] = getTrackRelationship()
        if (!userMatchType.isNullOrEmpty()) {
            properties["user_match_type"] = userMatchType!!
        }
        if (botActiveFindFriendCount > 0) {
            properties["count_bot_active_find_friend"] = botActiveFindFriendCount
        }
        return properties
    }

    /**
     * Returns null when there is no match type, so no extra request parameters are added.
     * Otherwise it returns a one-entry map keyed "userMatchType".
     */
    fun getSendMsgRequestParams(): HashMap<String, Any>? {
        if (userMatchType.isNullOrEmpty()) {
            return null
        }
        return hashMapOf<String, Any>(
            "userMatchType" to userMatchType!!
        )
    }

    /**
     * Dispatches adapter child clicks by view ID. Each branch that reads a message first checks
     * position against messageUIListData.size, because positions can point at footer rows. Several
     * branches stop when VipManager.checkVipIntercept returns true.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.avatar_iv, R.id.place_iv -> {
                if (position >= messageUIListData.size) {
                    return
                }
                val chatMessage = messageUIListData[position]
                chatMessage.resonanceActivity ?: return
                val activity = chatMessage.resonanceActivity!!
                // The user's own referenced posts open the mine detail page without a VIP check. A
                // peer's post first passes the VIP intercept.
                if (activity.isMineActivities) {
                    intentMineDetailActivity(chatMessage)
                } else {
                    if (VipManager.checkVipIntercept(requireContext())) {
                        return
                    }
                    intentPeerDetailActivity(chatMessage)
                }
            }
            R.id.imgMineMsg, R.id.imgPeerMsg -> {
                if (view.id == R.id.imgPeerMsg) {
                    if (VipManager.checkVipIntercept(requireContext())) {
                        return
                    }
                }
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                val list = ArrayList<String>()
                // Works out which URL the tapped image is listed under. The local file wins when
                // it exists, otherwise path plus token. This must follow the same rules as the
                // loop below so that indexOf finds it.
                var currentPath =
                    if (message.token.isNullOrEmpty()) message.path else message.path + message.token
                if (!message.localPath.isNullOrEmpty() && File(message.localPath).exists()) {
                    currentPath = message.localPath
                }
                // 20002: image messages
                for (chatMessage in messageUIListData) {
                    // Collects every non-recalled image in the chat so the viewer can swipe
                    // through all of them. For example, images A (local file present) and B
                    // (remote with token) give [A.localPath, B.path + B.token], and tapping B
                    // opens at index 1.
                    if (chatMessage.type == Message.CHAT_SEND_IMAGE && !chatMessage.isRecall) {
                        if (!chatMessage.localPath.isNullOrEmpty()
                            && File(chatMessage.localPath).exists()
                        ) {
                            list.add(chatMessage.localPath)
                        } else {
                            list.add(
                                if (chatMessage.token.isNullOrEmpty()) chatMessage.path
                                else chatMessage.path + chatMessage.token
                            )
                        }
                    }
                }
                ImageDialogManager.showImageViewer(requireContext(), list.indexOf(currentPath), list, true)
            }
            R.id.imgMineStickerMsg, R.id.imgPeerStickerMsg -> {
                if (view.id == R.id.imgPeerStickerMsg) {
                    if (VipManager.checkVipIntercept(requireContext())) {
                        return
                    }
                }
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                // A sticker with reviewState -1 opens no preview. The same value also removes the
                // peer sticker menu in getPeerMessageMenuState.
                if (message.reviewState == -1) {
                    return
                }
                val intent = Intent(activity, ImageStickerActivity::class.java)
                intent.putExtra("commentUser", if (message.isMineMsg) "1" else "0")
                intent.putExtra("content", message.path)
                intent.putExtra("width", message.width)
                intent.putExtra("height", message.height)
                startActivity(intent)
            }
            R.id.ll_peer_activities -> {
                if (VipManager.checkVipIntercept(requireContext())) {
                    return
                }
                intentPeerHome(if (isFriend) 17 else 18)
            }
            R.id.lPeerVoiceParent, R.id.lMineVoice -> {
                if (view.id == R.id.tv_message_content_two) {
                    if (VipManager.checkVipIntercept(requireContext())) {
                        return
                    }
                }
                // Drops a second tap within Util.isFastDoubleClick500's window, so one intended
                // tap does not both start and stop playback.
                if ((Util.isFastDoubleClick500(context))) {
                    return
                }
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                // audioState 2 is the state playAudioMsg sets while a download is in flight. Taps
                // are ignored until sendDownloadAudioFileResult resets it.
                if (message.audioState == 2) {
                    return
                }
                playAudioMsg(message)
            }
            R.id.view_stas, R.id.view_stas_two -> {
                if (view.id == R.id.view_stas_two) {
                    if (VipManager.checkVipIntercept(requireContext())) {
                        return
                    }
                }
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                InteractionStickerPreviewActivity.Preview.previewAssetsSticker(
                    requireContext(), message.content, message.isInteractedSticker
                )
            }
            // Resending needs a network. Without one, only a toast is shown and no dialog opens.
            R.id.tv_resend -> {
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtil.show("网络不给力，请重试")
                    return
                }
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                resendMessage(message)
            }
            R.id.rl_bottom_panel, R.id.bottom_panel -> {
                hideSoftInputAndStickerPanel()
            }
            R.id.ll_peer_home, R.id.iv_peer_avatar -> {
                if (VipManager.checkVipIntercept(requireContext())) {
                    return
                }
                intentPeerHome(15)
            }
            R.id.iv_resonance_card_cover -> {
                if (VipManager.checkVipIntercept(requireContext())) {
                    return
                }
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                // A card without a video CDN URL, or a chat without a peer ID, opens nothing.
                val resonanceCardVideo = message.resonanceCard?.video?.cdn.orEmpty()
                if (resonanceCardVideo.isEmpty()) {
                    return
                }
                if (TextUtils.isEmpty(peerUserID)) {
                    return
                }
                PreviewActivitiesVideoActivity.openPreview(
                    requireActivity(), view, null,
                    message.resonanceCard?.video?.cdn,
                    message.resonanceCard?.video?.path,
                    message.resonanceCard?.video?.token,
                    message.resonanceCard?.video?.width ?: 0,
                    message.resonanceCard?.video?.height ?: 0,
                    message.resonanceCard?.video?.imageCdn + message.resonanceCard?.video?.imagePath,
                    message.resonanceCard?.video?.duration,
                    true,
                    22,
                    peerUserID,
                    message.resonanceCard?.activitiesId
                )
            }
            R.id.tv_anti_fraud_tips -> {
                startActivity(Intent(activity, FraudGuideActivity::class.java))
                SensorsUtil.track_im("EnterAntiSpamGuide", "comment")
            }
            R.id.ll_report_message -> {
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                reportMessage(message)
            }
            R.id.tv_copy_text -> {
                if (position >= messageUIListData.size) {
                    return
                }
                val message = messageUIListData[position]
                // Appends the message text to whatever is already typed instead of replacing it,
                // then moves the cursor to the end. For example, typed "hi " plus content "there"
                // gives "hi there".
                if (!message.content.isNullOrEmpty()) {
                    val currentText = binding.detailFooter.etMsgContent.text
                    binding.detailFooter.etMsgContent.setText("$currentText${message.content}")
                    binding.detailFooter.etMsgContent.setSelection(binding.detailFooter.etMsgContent.text?.length ?: 0)
                }
            }
        }
    }

    /**
     * Uses resonanceActivity with !!, so it relies on the caller's earlier null check of
     * chatMessage.resonanceActivity.
     */
    private fun intentPeerDetailActivity(message: ChatMessage) {
        PeerDetailActivity.startPeerDetailPage(
            requireContext(),
            0,
            message.resonanceActivity!!.activitiesUser ?: "",
            message.resonanceActivity!!.avatarName,
            message.resonanceActivity!!.nickname,
            message.resonanceActivity,
            3,
            false,
            userMatchType,
            botActiveFindFriendCount
        )
    }

    private fun intentMineDetailActivity(message: ChatMessage) {
        val bean = buildActivitiesListBean(message.resonanceActivity!!)
        MineDetailActivity.openMineDetailActivity(
            requireContext(), 3, listOf(bean), 0
        )
    }

    /**
     * Opens the peer's home page with the caller's homeType and the current isSubmitReport value,
     * which ReportContentEvent updates.
     */
    private fun intentPeerHome(homeType: Int) {
        PeerHomeActivity.startPeerHomeActivity(
            requireContext(),
            homeType,
            peerUserID,
            peerNickname ?: "",
            peerAvatar ?: "",
            isSubmitReport, false, "",
            0
        )
    }

    /**
     * Asks for confirmation first. The actual resend, and how the list is reordered, happen in
     * ResendConfirmListener.
     */
    open fun resendMessage(message: ChatMessage) {
        DialogManager.showTips(
            requireContext(),
            "哎呀，回应发送失败了！",
            "",
            "取消",
            "重新发送",
            ResendConfirmListener(message)
        )
    }

    /**
     * activitiesState must be a numeric string because it is converted with !!.toInt(). When it is
     * "-1", only the ID and state are copied and the content fields stay at their defaults.
     */
    private fun buildActivitiesListBean(activity: MessageReferenceActivity): ActivitiesListBean {
        val bean = ActivitiesListBean()
        bean.id = activity.activitiesId
        bean.activitiesState = activity.activitiesState!!.toInt()
        if (activity.activitiesState != "-1") {
            bean.activitiesType = activity.activitiesType
            bean.userId = activity.activitiesUser
            bean.activitiesText = activity.activitiesText
            bean.createTime = activity.createTime
            bean.activitiesImages = activity.activitiesImages
            bean.activitiesImageInfo = activity.activitiesImageInfo
            bean.video = activity.video
            bean.bgdImage = activity.bgdImage
        }
        return bean
    }

    /**
     * Shows the user's own message menu or the peer message menu depending on the tapped view. It
     * returns true for any ID, so every registered long-click is consumed even when no branch
     * matches.
     */
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int): Boolean {
        when (view.id) {
            R.id.imgMineMsg, R.id.imgMineStickerMsg, R.id.lMineVoice, R.id.mineInteractionSticker, R.id.tvTextMsg -> {
                if (i >= messageUIListData.size) {
                    return false
                }
                val message = messageUIListData[i]
                //显示菜单弹窗
                showMineMessageMenuDialog(message, view)
            }

            R.id.imgPeerMsg, R.id.imgPeerStickerMsg, R.id.lPeerVoiceParent, R.id.tvPeerTextMsg -> {
                if (i >= messageUIListData.size) {
                    return false
                }
                val chatMessage = messageUIListData[i]
                //显示菜单弹窗
                showEditMenuDialog(chatMessage, view)
            }
        }
        return true
    }

    /**
     * 显示编辑菜单对话框
     */
    open fun showEditMenuDialog(message: ChatMessage, view: View) {
        if (message.type == Message.ERROR_MESSAGE) {
            return
        }
        val peerMessageMenuState = getPeerMessageMenuState(message) ?: return
        val attachListPopup: XPopup.Builder =
            DialogManager.showAttachView(
                context,
                view,
                true,
                PopupPosition.Top
            )
        val attachListPopupView =
            EditMenuPopupDialog(requireContext())
        attachListPopupView.setState(peerMessageMenuState)
        attachListPopupView.setOnSelectListener(object :
            EditMenuPopupDialog.OnSelectListener {
            override fun onItemClick(status: Int) {
                when (status) {
                    1 -> {
                        // The collection holds at most 100 stickers. At 100 or more, the dialog
                        // offering to delete some opens instead of collecting.
                        if (DBController.getStickerSize(loginUserID) >= 100) {
                            addStickDialog()
                            return
                        }
                        val path = message.path
                        // The sticker name is the path with "/images/" removed. For example,
                        // "/images/abc.png" becomes "abc.png".
                        val name = path.replace("/images/", "")
                        // The loading dialog opened here is closed by refreshEmoJiEvent, which
                        // hideLoading handles when the sticker list refreshes.
                        showLoading()
                        val stickerBean = StickerBean(
                            null,
                            null,
                            0,
                            message.path,
                            message.width,
                            message.height,
                            name,
                            null,
                            3,
                            0L
                        )
                        StickerManager.collectSticker(
                            stickerBean, trackCurrentPage
                        )
                    }

                    2 -> {
                        reportMessage(
                            message
                        )
                    }

                    3 -> {
                        ViewUtil.copyViewTextContent(activity, view)
                    }
                }
            }
        })
        attachListPopup.asCustom(attachListPopupView).show()
    }

    /**
     * Opens the report screen for one message of this chat, passing chatId (empty when unknown),
     * the peer ID and the message ID, with a slide transition.
     */
    fun reportMessage(chatMessage: ChatMessage) {
        val intent = Intent(mContext, ReportActivity::class.java)
        intent.putExtra("type", 4)
        intent.putExtra("chatId", chatId ?: "")
        intent.putExtra("peerUserId", peerUserID)
        intent.putExtra("msgId", chatMessage.messageId)
        mContext.startActivity(intent)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread. Only the flag is updated
     * here, and it is later passed on by intentPeerHome.
     */
    @Subscribe
    fun reportContentEvent(reportContentEvent: ReportContentEvent?) {
        reportContentEvent?.let {
            isSubmitReport = (reportContentEvent.isSubmitReport)
        }

    }

    private fun addStickDialog() {
        DialogManager.showTips(context, "哎呀，自定义表情的数量达到上限了！", "",
            "取消", "去删除", object : OnConfirmListener {
                override fun onConfirm() {
                    val intent =
                        Intent(activity, StickerListActivity::class.java)
                    intent.putExtra("pageType ", 1)
                    startActivity(intent)
                }

            })

    }

    /**
     * 显示自己消息编辑菜单dialog
     */
    private fun showMineMessageMenuDialog(
        message: ChatMessage?,
        view: View
    ) {
        if (message == null) {
            return
        }
        if (message.type == Message.ERROR_MESSAGE) {
            return
        }
        val mineMessageMenuState = getMineMessageMenuState(message) ?: return
        val editMenuPopupDialog =
            MineMsgEditPopup(
                requireContext(), mineMessageMenuState
            )
        editMenuPopupDialog.apply {
            setBubbleBgColor(Color.parseColor("#333333"))
            setArrowWidth(AppUtil.dp2px(this@ChatDetailFragment.context, 14f))
            setArrowHeight(AppUtil.dp2px(this@ChatDetailFragment.context, 6f))
            setBubbleRadius(AppUtil.dp2px(this@ChatDetailFragment.context, 6f))
            setOnEditMenuClickListener(MineMessageMenuListener(this@ChatDetailFragment, view, message))
            val menuWidth =
                this.getPopWidth() // 动态获取弹框的宽度
            val targetViewWidth =
                view.getWidth() // 目标控件的宽度

            // 目标控件宽度是否大于弹框宽度
            val isMatch =
                targetViewWidth > 0 && menuWidth > 0 && targetViewWidth > menuWidth
            DialogManager.showMineMessageMenuDialog(
                this@ChatDetailFragment.context, view, 0, isMatch
            ).asCustom(this).show()
        }
    }

    /**
     * 获取自己消息编辑菜单状态
     */
    open fun getMineMessageMenuState(chatMessage: ChatMessage): MineMsgEditPopup.MineMsgEditState? {
        // 消息发出后经过的时间，两分钟内发送成功的消息可撤回
        val elapsed = Date().time - chatMessage.createTime
        return when (chatMessage.type) {
            Message.CHAT_SEND_TEXT -> if (chatMessage.sendState == 1) {
                if (elapsed > 120000L) MineMsgEditPopup.MineMsgEditState.COPY
                else MineMsgEditPopup.MineMsgEditState.COPY_REVOKED
            } else {
                MineMsgEditPopup.MineMsgEditState.COPY
            }

            Message.CHAT_SEND_IMAGE, Message.CHAT_SEND_STICK, Message.CHAT_SEND_AUDIO, Message.CHAT_SEND_INTERACTION_STICKER, Message.CHAT_SEND_QUICK_INTERACTION_STICKER ->
                if (chatMessage.sendState == 1 && elapsed <= 120000L) MineMsgEditPopup.MineMsgEditState.REVOKED
                else null

            else -> null
        }
    }

    /**
     * 获取消息发送者与自己不同时的菜单编辑状态
     */
    private fun getPeerMessageMenuState(message: ChatMessage): Int? {
        return when (message.type) {
            Message.CHAT_SEND_TEXT -> 4
            Message.CHAT_SEND_IMAGE, Message.CHAT_SEND_AUDIO -> 1
            Message.CHAT_SEND_STICK -> if (message.reviewState == -1) null else 2
            else -> null
        }
    }

    /**
     * The recorder's save path is the chat tag built from the two user IDs, so each chat's
     * recordings are kept apart.
     */
    private fun getChatTagAudioDir(): String {
        return HandleChatMessage.createChatTag(loginUserID, peerUserID)
    }

    /**
     * Only queues the message. The emit runs on the main dispatcher and suspends if 100 items are
     * already waiting. A null message is ignored.
     */
    open fun renderMessage(
        message: ChatMessage?,
        isScrollBottom: Boolean,
        isScrollAnim: Boolean = true,
        isDelayAdd: Boolean = true
    ) {
        message?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                addMsgFlow.emit(
                    AddMessageInfo(
                        it,
                        isScrollBottom,
                        isScrollAnim,
                        isDelayAdd
                    )
                )
            }
        }
    }

    /**
     * Configures PanelSwitchHelper for the keyboard and the sticker panel. The listeners below
     * keep the sticker button's selected state, the sticker view and the list's scroll position in
     * step with whether the keyboard, the panel or neither is shown.
     */
    private fun initStickerPanel() {
        helper = PanelSwitchHelper.Builder(this)
            //可选
            .addPanelChangeListener(object : OnPanelChangeListener {
                override fun onKeyboard() {
                    showSendStickerTips()
                    binding.detailFooter.imgSendSticker.isSelected = false
                    groupStickerView?.onKeyboardShow()
                    quickScrollToBottom()
                }

                override fun onNone() {
                    binding.detailFooter.imgSendSticker.isSelected = false
                    groupStickerView?.onStickerPanelDismiss()
                }

                // Opening the panel counts as having seen the sticker guide, so showStickerTips is
                // set to 2 and stored even if the guide never appeared.
                override fun onPanel(panel: IPanelView?) {
                    quickScrollToBottom()
                    binding.detailFooter.imgSendSticker.isSelected = true
                    groupStickerView?.onStickerPanelShow()
                    showStickerTips = 2
                    SPUtil.putInt("sp_show_sticker_tips", 2)
                    SensorsDataAPI.sharedInstance().track("OpenStickerPanel")
                }

                override fun onPanelSizeChange(
                    panelView: IPanelView?,
                    portrait: Boolean,
                    oldWidth: Int,
                    oldHeight: Int,
                    width: Int,
                    height: Int
                ) {
                    // Runs its body only until the sticker view is found. After groupStickerView
                    // is set once, later size changes return immediately, so initView on the
                    // sticker view runs a single time.
                    if (groupStickerView != null) {
                        return
                    }
                    if (panelView == null) {
                        return
                    }
                    // the sticker panel is panel_emotion (the binding's panelEmotion), as in PeerActivitiesDetailView
                    if ((panelView as PanelView).id == R.id.panel_emotion) {
                        val weakReference = WeakReference(binding.getRoot())
                        groupStickerView = weakReference.get()!!.findViewById(R.id.gsv_sticker)
                        groupStickerView?.initView(this@ChatDetailFragment, onStickerListener)
                    }
                }
            })
            //可选
            .addViewClickListener(object :
                OnViewClickListener {
                override fun onClickBefore(target: View?) {

                    when (target?.id) {
                        R.id.imgSendSticker -> {
                            quickScrollToBottom()
                        }

                    }
                }
            })
            .addEditTextFocusChangeListener(object :
                OnEditFocusChangeListener {
                override fun onFocusChange(target: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        quickScrollToBottom()
                    }
                }
            })
            .addKeyboardStateListener(object :
                OnKeyboardStateListener {
                // Stores the measured keyboard height whenever the keyboard opens. A reported
                // height of 0 is not allowed to overwrite keyBoardHeight.
                override fun onKeyboardChange(isShow: Boolean, height: Int) {
                    if (isShow) {
                        SPUtil.putInt("keyboard_height", height)
                    }
                    if (height != 0) {
                        keyBoardHeight = height
                    }
                }
            })
            .addContentScrollMeasurer(object :
                ContentScrollMeasurer {
                // How far the list scrolls when a panel opens. For example, a 900 px panel with
                // 300 px of empty space below the last message scrolls 600 px. The empty space
                // absorbs part of the panel.
                override fun getScrollDistance(targetPanelHeight: Int): Int {
                    return targetPanelHeight - unfilledHeight
                }

                override fun getScrollViewId(): Int {
                    return R.id.rvChatMessage
                }
            })
            .addPanelHeightMeasurer(object : PanelHeightMeasurer {
                override fun getTargetPanelDefaultHeight(): Int {
                    return keyPanelBoardHeight
                }

                override fun getPanelTriggerId(): Int {
                    return R.id.imgSendSticker
                }

                override fun synchronizeKeyboardHeight(): Boolean {
                    return false
                }
            })
            .logTrack(false)
            .build()
    }

    /**
     * The loading page becomes visible but transparent, then fades in over 250 ms after a 700 ms
     * delay, so loads finishing within 700 ms never show it. The update listener changes alpha
     * only while the page is still visible, so an early dismiss keeps it hidden.
     */
    override fun showLoadingPage() {
        binding.loadingPage.root.run {
            visibility = View.VISIBLE
            alpha = 0f
        }
        binding.loadingPage.loadingLottie.playAnimation()
        binding.errorPage.root.visibility = View.GONE

        dismissLoadingAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                if (binding.loadingPage.root.visibility == View.VISIBLE) {
                    binding?.loadingPage?.root?.alpha = it.animatedValue as Float
                }
            }
            startDelay = 700
            start()
        }
    }

    private fun dismissLoadingPage() {
        binding.loadingPage.root.visibility = View.GONE
        binding.loadingPage.loadingLottie.cancelAnimation()
    }

    /**
     * Result of a history load. It stops the refresh, enables further refresh only when hasMore is
     * true, and removes the loading page. On failure it shows the error page only if nothing is
     * displayed yet. On success it prepends the page, refreshes the previous first row, and, on
     * the first success only, restores the draft and scrolls to the end.
     */
    override fun sendChatMsgResult(isSendMsg: Boolean, chatMsgList: List<ChatMessage>?, hasMore: Boolean) {
        if (binding == null) {
            return
        }
        showAddStickerTips = SPUtil.getInt("sp_show_add_sticker_tips", 1)
        if (!hasMore) {
            // 没有更多数据时，认为云端已经没有更早的历史数据
            isCachedAll = true
        }
        binding.refreshLayout.run {
            finishRefresh()
            setEnableRefresh(hasMore)
        }
        dismissLoadingPage()
        if (!isSendMsg) {
            // 拉取云端历史消息失败
            if (messageUIListData.isNullOrEmpty()) {
                binding.errorPage.root.visibility = View.VISIBLE
            }
        } else {
            if (isFirstLoadSuccess) {
                firstPageLoadSuccess()
            }
            binding.errorPage.root.visibility = View.GONE
            if (!chatMsgList.isNullOrEmpty()) {
                val oldSize = messageUIListData.size
                messageOperateListData.addAll(0, chatMsgList)
                messageListAdapter?.diffNotify()
                // Example: with 5 messages shown and 20 older ones prepended, the former first
                // message now sits at position 20, the size of the new page.
                if (oldSize > 0) {
                    // 刷新插入前位于首位的消息
                    messageListAdapter?.notifyItemChanged(chatMsgList.size)
                }
                // Checks for unplayed sticker interactions half a second later, after the new rows
                // have been laid out.
                binding.rvChatMessage.postDelayed({
                    checkStickerInteractedUnPlay()
                }, 500L)
            }
            if (isFirstLoadSuccess) {
                checkStackFromEnd(chatMsgList)
            }
            isFirstLoadSuccess = false
        }
    }

    open fun firstPageLoadSuccess() {
        loadDraft()
    }

    /**
     * Jumps to the end in two steps: first to count - 2, then, after a post, to count - 1. For
     * example, 21 items (20 messages plus the typing footer) scroll to 19 and then 20. It does
     * nothing for one item or fewer, or for an empty page.
     */
    open fun checkStackFromEnd(chatMsgList: List<ChatMessage>?) {
        if (chatMsgList.isNullOrEmpty()) {
            return
        }
        messageListAdapter?.run {
            val count = itemCount
            if (count <= 1) {
                return
            }
            val listView = binding?.rvChatMessage ?: return
            val lineMsg = count - 2
            listView.scrollToPosition(lineMsg)
            listView.post {
                listView.scrollToPosition(lineMsg + 1)
            }
        }
    }

    override fun setChatID(chatID: String) {
        chatId = chatID
    }

    /**
     * 延时显示发送贴纸的操作提示
     */
    fun showSendStickerTips() {
        val imgSendSticker = binding.detailFooter.imgSendSticker
        if (imgSendSticker != null && showStickerTips == 1 && showAddSuccessStickerTips == 1) { // 是否提示发贴纸
            if (binding.detailFooter.llExtension.visibility == View.VISIBLE) {
                isInputKeyboardEnable = true
                showStickerTips = 2
                SPUtil.putInt("sp_show_sticker_tips", showStickerTips)
                DialogManager.showGuideTipsDelayed(context, binding.detailFooter.imgSendSticker, 20, 1, object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {
                        isInputKeyboardEnable = true
                    }

                    override fun onDismiss() {
                        isInputKeyboardEnable = false
                        val etMsgContent = binding.detailFooter.etMsgContent
                        if (etMsgContent != null && etMsgContent.text.toString().isNotEmpty()) {
                            showSendButtonAnim() // 隐藏引导提示再显示发送按钮
                        }
                    }
                })
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgVoice -> {
                if (VipManager.checkVipIntercept(requireContext())) {
                    return
                }
                // Returns true when the microphone permission is still missing and a request has
                // started. The mode switch is then skipped, and the user taps again after
                // granting.
                if (onCheckRecorderPermission()) {
                    return
                }
                switchVoiceOrInput(!isVoice)
            }
            R.id.tvSendButton -> {
                if (VipManager.checkVipIntercept(requireContext())) {
                    return
                }
                // Strips leading and trailing control characters and spaces, refuses empty text,
                // and refuses text longer than getInputMaxLength() (1000 unless overridden). For
                // example, 1001 characters after trimming shows the limit toast and sends nothing.
                val contentMsgStr = binding.detailFooter.etMsgContent.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(contentMsgStr)) {
                    ToastUtil.show("回应内容不能为空")
                    return
                }
                if (contentMsgStr.length > getInputMaxLength()) {
                    ToastUtil.show("文字超出上限，无法发送")
                    return
                }
                sendTextMsg(contentMsgStr)
            }
            R.id.imgSendMsg -> {
                if (VipManager.checkVipIntercept(requireContext())) {
                    return
                }
                hideSoftInputAndStickerPanel()

                // Picks at most 9 images. Picks without a path are dropped before sending.
                val builder = ViewUtil.performCommentImagesPick(maxCountOfImgSend)
                builder.pick(context as Activity) {
                    if (it.isNullOrEmpty()) {
                        return@pick
                    }
                    val listItemImg = ArrayList<ImageItem>()
                    for (item in it) {
                        if (!TextUtils.isEmpty(item.path)) {
                            listItemImg.add(item)
                        }
                    }
                    onSendMultiplePictures(listItemImg)
                }
            }
            R.id.btnNewMsgCount -> {
                unReadMsgCount = 0
                quickScrollToBottom()
                fadeOutNewMsgCountView()
            }
        }
    }

    open fun sendTextMsg(msgContent: String) { // 发送文字消息
        val sender = SendManager.buildMsgSender(trackCurrentPage, loginUserID, peerUserID, getSendTextMsgType(), currentBotCommandID, msgContent)
        sender.addRequestParams(getSendMsgRequestParams())
        sender.addTrackParams(getSendMsgTrackParams())
        sender.send {
            binding.detailFooter.etMsgContent.setText("")
            renderMessage(it, true)
        }
    }

    private fun onSendMultiplePictures(imageItems: ArrayList<ImageItem>?) {
        if (imageItems.isNullOrEmpty()) {
            return
        }
        val sensors = SensorsUtil.buildTrack("TapSendPicture")
        sensors.addParams("comment_photo_count", imageItems.size)
        sensors.track()

        // Sends the images one after another in pick order. Each sendPic call runs on the main
        // dispatcher while the loop itself runs on IO.
        lifecycleScope.launch(Dispatchers.IO) {
            for (item in imageItems) {
                withContext(Dispatchers.Main) {
                    sendPic(item)
                }
            }
        }
    }

    /**
     * Images are rendered with a scroll to the bottom but without scroll animation and without
     * delay, unlike text, which uses renderMessage's defaults.
     */
    internal fun sendPic(item: ImageItem) { // 发送图片消息
        val sender = SendManager.buildMsgSender(trackCurrentPage, loginUserID, peerUserID, Message.CHAT_SEND_IMAGE, null, null, null, null, item.width, item.height, item.path)
        sender.addRequestParams(getSendMsgRequestParams())
        sender.addTrackParams(getSendMsgTrackParams())
        sender.send {
            renderMessage(it, true, false, false)
        }
    }

    /**
     * List scrolls and touches both call this, often several times in a row. The throttle keeps
     * the panel helper from being toggled repeatedly. The helper's back hook runs only when the
     * sticker panel or keyboard is actually showing.
     */
    fun hideSoftInputAndStickerPanel() {
        // Ignore repeated calls within 750 ms
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - preHideSoftInputAndStickerTime < 750) {
            return
        }
        preHideSoftInputAndStickerTime = currentTimeMillis
        val etMsgContent = binding?.detailFooter?.etMsgContent
        KeyBoardUtil.hideSoftInput(context, etMsgContent)
        if (helper?.isPanelState() == true || helper?.isKeyboardState() == true) {
            helper?.hookSystemBackByPanelSwitcher()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        inputBeforeText = s.toString()
    }

    /**
     * The input stays one line while empty and grows up to 5 lines once it has text. The send
     * button animates in only when text appears and out only when the field empties, as tracked by
     * sendButtonState.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (isInputKeyboardEnable) return
        if (TextUtils.isEmpty(s) || s.isEmpty()) {
            binding!!.detailFooter.etMsgContent.maxLines = 1
        } else {
            binding!!.detailFooter.etMsgContent.maxLines = 5
        }

        if (!TextUtils.isEmpty(s) && s.isNotEmpty() && !sendButtonState)
            showSendButtonAnim()
        else if (TextUtils.isEmpty(s) && sendButtonState) {
            hideSendButtonAnim()
        }
    }

    /**
     * 通知对方正在输入
     */
    override fun afterTextChanged(s: Editable) {
        val input = s.toString()
        if (allowNotifyInputting() && input.length > inputBeforeText.length) {
            val currentTimeMillis = Date().time
            if (currentTimeMillis - preInputIngNotifyTime >= AppConstants.InputIng.inputtingInterval) {
                mPresenter?.inputtingNotify(chatId ?: "", peerUserID)
                preInputIngNotifyTime = currentTimeMillis
            }
        }

    }

    /**
     * 隐藏发送按钮
     */
    private fun hideSendButtonAnim() {
        sendButtonState = false
        AnimationController.hiddenSendMsgButton(
            binding?.detailFooter!!.tvSendButton,
            binding?.detailFooter!!.imgSendMsg,
            tvSendButtonWidth,
            imgSendMsgWidth,
            200,
            ValueAnimator.AnimatorUpdateListener {
                updateBtnSendWidth(it.animatedValue as Float, show = false)
            },
            ValueAnimator.AnimatorUpdateListener
            {
                updateViewWidth(binding?.detailFooter!!.imgSendMsg, it.animatedValue as Float)
            }
        )
    }

    /**
     * 显示发送按钮
     */
    private fun showSendButtonAnim() {
        binding?.detailFooter?.let {
            binding?.detailFooter!!.tvSendButton!!.visibility = View.VISIBLE
            sendButtonState = true
            AnimationController.showSendMsgButton(
                binding?.detailFooter!!.tvSendButton,
                binding?.detailFooter!!.imgSendMsg,
                tvSendButtonWidth,
                imgSendMsgWidth,
                200,
                ValueAnimator.AnimatorUpdateListener {
                    val value = it.animatedValue as Float
                    updateBtnSendWidth(value, show = true)
                },
                ValueAnimator.AnimatorUpdateListener
                {
                    updateViewWidth(binding?.detailFooter?.imgSendMsg, it.animatedValue as Float)
                }
            )
        }
    }

    /**
     * Sets the send button's width for one animation frame. The 8 dp start margin is applied while
     * showing and removed while hiding. The button's layout params must be
     * FrameLayout.LayoutParams for the cast to succeed.
     */
    private fun updateBtnSendWidth(value: Float, show: Boolean) {
        binding?.detailFooter?.tvSendButton?.let {
            val width = value.toInt()
            val layoutParams = it.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = width
            layoutParams.setMargins(if (show) marginStartWidth else 0, 0, 0, 0)
            it.requestLayout()
        }

    }

    private fun updateViewWidth(view: View?, width: Float) {
        view?.apply {
            val params: ViewGroup.LayoutParams = this.layoutParams
            params.width = width.toInt()
            this.requestLayout()
        }
    }

    /**
     * 切换语音或者输入法
     */
    private fun switchVoiceOrInput(isVoice: Boolean) {
        if (isVoice) {
            binding!!.detailFooter.btnVoice.visibility = View.VISIBLE
            binding!!.detailFooter.llExtension.visibility = View.GONE
            binding!!.detailFooter.etMsgContent.visibility = View.GONE
            etUnsentMessage = binding!!.detailFooter.etMsgContent.text.toString()
            binding!!.detailFooter.etMsgContent.setText("")
            binding!!.detailFooter.etMsgContent.isFocusable = false
            AppUtil.closeKeyBoard(binding!!.detailFooter.etMsgContent)
            hideSoftInputAndStickerPanel()
        } else {
            binding!!.detailFooter.btnVoice.visibility = View.GONE
            binding!!.detailFooter.llExtension.visibility = View.VISIBLE
            binding!!.detailFooter.etMsgContent.visibility = View.VISIBLE
            binding!!.detailFooter.etMsgContent.setText(etUnsentMessage)
            binding!!.detailFooter.etMsgContent.isFocusable = true
            binding!!.detailFooter.etMsgContent.isFocusableInTouchMode = true
        }
        binding!!.detailFooter.imgVoice.isSelected = isVoice
        this.isVoice = isVoice
    }

    /**
     * Sends the finished recording as an audio message with its duration (logged as seconds) and
     * file path. Like images, it is rendered at the bottom without animation or delay.
     */
    override fun onRecordComplete(duration: Int, path: String?) {
        KHLog.e("AudioRecorder", "onRecordComplete：新增一条语音消息 时长：${duration}s 保存地址 >>> $path")
        val builder =
            SendManager
                .buildMsgSender(
                    trackCurrentPage,
                    this.loginUserID,
                    peerUserID,
                    Message.CHAT_SEND_AUDIO,
                    null,
                    null,
                    null,
                    duration,
                    null,
                    null,
                    path
                )
        builder.addRequestParams(getSendMsgRequestParams())
        builder.addTrackParams(getSendMsgTrackParams())
        builder.send {
            renderMessage(it, true, false, false)
        }
    }

    /**
     * 权限检测
     */
    private fun onCheckRecorderPermission(): Boolean {
        var checkPermission = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requireActivity().checkSelfPermission(recordPermission[0])
                != PackageManager.PERMISSION_GRANTED
            ) {
                checkPermission = true
                (activity)?.let {
                    if (permissionToast == null) {
                        permissionToast = PermissionToast(it)
                    }
                    permissionToast?.start(
                        it,
                        Manifest.permission.RECORD_AUDIO,
                        true
                    )
                }
                requestPermissions(recordPermission, requestRecordPermissionCode)
            }
        }
        return checkPermission
    }

    /**
     * Closes the permission toast for any result. When the first permission was denied and the
     * system will no longer show a rationale, meaning the user chose not to be asked again, a
     * dialog offers the app settings page. A grant does not switch to voice mode by itself.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionToast?.cancel()
        if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(permissions[0])) {
                DialogManager.showTips(activity, "开启麦克风权限后才能发语音哦", "请前往「手机设置 -> 潮汐 -> 权限」中打开麦克风权限",
                    "取消",
                    "前往设置",
                    object : OnConfirmListener {
                        override fun onConfirm() {
                            AppUtil.goApplicationInformationPage(activity)
                        }
                    }
                )
            }
        }
    }

    /**
     * Sticker task updates reach the sticker view only while the fragment is resumed and the
     * result is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateInteractionStickerTaskEvent(event: ConnectEvent.InteractionStickerTaskEvent?) {
        if (event == null || !isResumed) return
        val result = event.result
        if (result == null || result.size <= 0) return
        if (binding == null) return
        groupStickerView?.updateInteractionStickerTaskEvent(result)
    }

    /**
     * Offset to add to a messageUIListData index to get an adapter position: 1 when the adapter
     * has a header, otherwise 0.
     */
    internal fun notifyAddPositionCount(): Int {
        messageListAdapter?.let {
            return if (it.hasHeaderLayout()) 1 else 0
        }
        return 0
    }

    /**
     * Events with an activitiesId of 0 or less are ignored. Valid ones are handled off the main
     * thread by processActivitiesIsDeleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun activitiesIsDeleted(event: ActivitiesIsDeletedEvent) {
        if (event.activitiesId > 0) {
            lifecycleScope.launch(Dispatchers.IO) {
                processActivitiesIsDeleted(event)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun peerActivitiesStatusChanged(event: PeerActivitiesStatusChanged) {
        if (event.activitiesId > 0) {
            lifecycleScope.launch(Dispatchers.IO) {
                processPeerActivitiesStatusChanged(event)
            }
        }
    }

    /**
     * Updates the stored post state text on every message whose referenced post or resonance card
     * matches the event's ID. The change is made in place in messageOperateListData without an
     * adapter notify.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun activitiesStateChangeActionEvent(event: ActivitiesStateChangeActionEvent) {
        lifecycleScope.launch(Dispatchers.IO) {
            val activitiesId = event.bean.id
            messageOperateListData.forEach { chatMessage ->
                if (chatMessage.resonanceActivityID == activitiesId) {
                    chatMessage.resonanceActivity?.activitiesState = event.bean.activitiesState.toString()
                }
                if (chatMessage.resonanceCardID == activitiesId) {
                    chatMessage.resonanceCard?.activitiesState = event.bean.activitiesState.toString()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mineActivitiesDeleted(event: DeleteActivitiesEvent) {
        if (event.activitiesId > 0) {
            lifecycleScope.launch(Dispatchers.IO) {
                processMineActivitiesDeleted(event)
            }
        }
    }

    /**
     * Only a sent message with this chat's tag is handled. Anything else, or an event arriving
     * before chatTag is known, is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendMsgEvent(event: SendMsgEvent) {
        if (event.sendMessage == null || chatTag == null) {
            return
        }
        if (event.sendMessage?.chatTag != chatTag) {
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            processSendMsgEvent(event)
        }
    }

    /**
     * 更新消息发送状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendResultEvent(event: SendResultEvent) {
        if (event.chatMessage == null || chatTag == null) return

        if (event.chatMessage?.chatTag != chatTag) return

        if (messageOperateListData.size <= 0) {
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            processSendResultEvent(event)
        }
    }

    /**
     * Updates the row's send state, shows the error toast only when the event asks for it, and
     * after the first successful interaction sticker send inserts a local tip. That tip flag is
     * stored, so the tip appears once.
     */
    open fun updateSendMessageState(updateMsg: ChatMessage, event: SendResultEvent) {
        convertNotify(updateMsg, ChatMessageAdapter.NotifyPayType.SEND_STATE)
        // A null isToastErrorMsg counts as false, so the toast needs both a non-empty
        // message and an explicit true.
        if (event.errorMsg.isNullOrEmpty().not() && event.isToastErrorMsg == true) {
            ToastUtil.show(event.errorMsg)
        }
        if(updateMsg.sendState == 1 && (updateMsg.type == Message.CHAT_SEND_INTERACTION_STICKER || updateMsg.type == Message.CHAT_SEND_QUICK_INTERACTION_STICKER)){
            if(isShowSendInteractStickerTips){
                isShowSendInteractStickerTips = false
                SPUtil.putBoolean("sp_show_send_interaction_sticker_tips",false)
                TipsMessageManager.simulateTipMsg(loginUserID, peerUserID, Message.LOCAL_TIPS_INTERACTION_STICKER)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recallMsgSuccessEvent(event: RecallMsgSuccessEvent) {
        if (event.peerUserID != peerUserID) {
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            processRecallMsgSuccessEvent(event)
        }
    }

    /**
     * Closes the loading dialog opened when a sticker was collected, then may show the add-success
     * sticker guide if the view still exists.
     */
    @Subscribe
    fun refreshEmoJiEvent(event: RefreshEmoJiEvent) {
        hideLoading()
        if(binding != null) {
            showStickerTips()
        }
    }

    /**
     * 接收一些提示信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverTipsMessage(event: ReceiverTipsMessageEvent) {
        if (event.chatTag != chatTag) {
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            processReceiverTipsMessage(event)
        }
    }

    /**
     * Becomes a friend only when the event names this peer. Events with an empty user ID are
     * ignored, and the same rule applies to the deletion event below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveNewFriendEvent(event: FriendEvent) {
        if (peerUserID.isNotEmpty() && event.friend.userId.isNullOrEmpty().not()) {
            if (peerUserID == event.friend.userId) {
                isFriend = true
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteFriendUpdateStory(event: FriendDeleteEvent) {
        if (peerUserID.isNotEmpty() && event.userId.isNullOrEmpty().not()) {
            if (peerUserID == event.userId) {
                isFriend = false
            }
        }
    }

    /**
     * Sends a friend request for this peer only while the fragment is resumed, so hidden chat
     * pages do not send one.
     */
    @Subscribe
    fun addFriendEvent(addFriendEvent: AddFriendEvent) {
        if (!isResumed) {
            return
        }
        mPresenter?.apply {
            mPresenter.requestApplyFriend(peerUserID, addFriendEvent.friend_request_source,"",botActiveFindFriendCount)
        }
    }

    /**
     * Shows the add-success sticker guide once. Both flags must still be 1, and both are set to 2
     * and stored before it is shown.
     */
    fun showStickerTips() {
        if (showAddSuccessStickerTips == 1 && showStickerTips == 1) {
            showAddSuccessStickerTips = 2
            SPUtil.putInt("sp_show_add_success_sticker_tips", 2)
            showStickerTips = 2
            SPUtil.putInt("sp_show_sticker_tips", 2)
            DialogManager.showGuideTips(context, binding.detailFooter.imgSendSticker, 20, 2, null)
        }
    }

    /**
     * Each call builds a new LoadingDialog and replaces mLoading, so hideLoading closes only the
     * most recent one.
     */
    fun showLoading() {
        val xPopup = XPopup.Builder(activity)
            .popupAnimation(PopupAnimation.NoAnimation)
            .isDestroyOnDismiss(true)
        mLoading = LoadingDialog(requireActivity())
        xPopup.asCustom(mLoading).show()
    }

    fun hideLoading() {
        mLoading?.smartDismiss()
    }

    /**
     * Routes IM traffic: chat messages are matched by chatTag, and recall and typing commands by
     * chatId. Interaction sticker commands are passed on without a chat check. The typing view is
     * shown from the main dispatcher.
     */
    override fun onReceive(message: Message) {
        when (message) {
            is ChatMessage -> {
                if (message.chatTag != chatTag) {
                    return
                }
                handleReceiveChatMessage(message)
            }

            is ReceiveRecallCMD -> {
                if (message.chatId != chatId) {
                    return
                }
                handleReceiveRecallCMD(message)
            }

            is InteractStickerCMD -> {
                handleReceiveInteractStickerCMD(message)
            }

            is InputIngCMD -> {
                if (message.chatId != chatId) {
                    return
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    showInputIngView()
                }
            }
        }
    }

    private fun handleReceiveInteractStickerCMD(cmd: InteractStickerCMD) {
        lifecycleScope.launch(Dispatchers.IO) {
            processReceiveInteractStickerCMD(cmd)
        }
    }

    private fun handleReceiveRecallCMD(cmd: ReceiveRecallCMD) {
        lifecycleScope.launch(Dispatchers.IO) {
            processReceiveRecallCMD(cmd)
        }
    }

    /**
     * Incoming peer interaction stickers not yet interacted get the tip while
     * mineInteractStickerCount is below 3. When the hand animation is enabled, every incoming peer
     * message gets it, and the preference is turned off once so later sessions start with it
     * disabled. Adding to the list always happens on the main dispatcher.
     */
    open fun handleReceiveChatMessage(chatMessage: ChatMessage) {
        if (!chatMessage.isMineMsg) {
            if ((chatMessage.type == Message.CHAT_SEND_INTERACTION_STICKER || chatMessage.type == Message.CHAT_SEND_QUICK_INTERACTION_STICKER)) {
                if(!chatMessage.isMineMsg){
                    if(!chatMessage.isInteractedSticker){
                        chatMessage.isShowInteractedTips = (mineInteractStickerCount < 3)
                    }
                }
            }
            if (isShowHandInteractedAnim) {
                chatMessage.isShowHandInteractedAnim = true
                if (!isRecordShowInteractStickerTips) {
                    isRecordShowInteractStickerTips = true
                    //这里不动画才对
                    SPUtil.putBoolean("sp_show_hand_interacted_anim", false)
                }
            } else {
                chatMessage.isShowHandInteractedAnim = false
            }
        }

        lifecycleScope.launch(Dispatchers.Main) { addReceiveMsg(chatMessage) }
    }

    /**
     * Whether the list was at the bottom is read before rendering. If it was not, the message is
     * counted and the badge fades in the first time it becomes needed. For example, three messages
     * arriving while scrolled up show "3 条新消息".
     */
    fun addReceiveMsg(chatMessage: ChatMessage) {
        val isBottom = isRecyclerViewBottom()
        renderMessage(chatMessage, isBottom)
        if (!isBottom) {
            unReadMsgCount++
            binding.btnNewMsgCount.text = "$unReadMsgCount 条新消息"
            if (binding.btnNewMsgCount.visibility == View.GONE) {
                AnimationController.fadeIn(binding.btnNewMsgCount, 200, 0)
            }
        }
    }

    /**
     * 检查可见范围内未播放的互动表情，并执行动画
     * @param position 当前适配器中的位置，小于 0 时检查整个可见范围
     */
    internal fun checkStickerInteractedUnPlay(position: Int = -1) {
        if (linearLayoutManager == null) {
            return
        }

        if (messageUIListData.isEmpty()) {
            return
        }
        if (!isScrollStop) return
        if (!isResumed) {
            return
        }
        var firstVisibleItemPosition: Int = linearLayoutManager?.findFirstCompletelyVisibleItemPosition()?:0

        var lastVisibleItemPosition: Int = linearLayoutManager?.findLastCompletelyVisibleItemPosition()?:0
        if (firstVisibleItemPosition > lastVisibleItemPosition) {
            return
        }

        var tempFirstVisibleItemPosition = firstVisibleItemPosition
        if (position >= 0) {
            if (firstVisibleItemPosition > position || lastVisibleItemPosition < position) {
                return
            }
            //遍历到当前位置
            tempFirstVisibleItemPosition = position
            lastVisibleItemPosition = position
        }
        val saveList = ArrayList<ChatMessage>()
        try {
            if (tempFirstVisibleItemPosition <= lastVisibleItemPosition) {
                for (index in tempFirstVisibleItemPosition..lastVisibleItemPosition) {
                    // Stops at the end of messageUIListData, because completely visible positions
                    // can include the typing footer, which has no message.
                    if (index >= messageUIListData.size || messageUIListData.size < 0) break
                    val chatMessage: ChatMessage = messageUIListData[index]
                    val isInteractionSticker =
                        chatMessage.type == Message.CHAT_SEND_INTERACTION_STICKER ||
                                chatMessage.type == Message.CHAT_SEND_QUICK_INTERACTION_STICKER

                    if (isInteractionSticker && chatMessage.isMineMsg && chatMessage.isInteractedSticker && !chatMessage.isPlayed) {
                        chatMessage.setPlayed(1)

                        saveList.add(chatMessage)
                        val v: View? = messageListAdapter?.getViewByPosition(index,R.id.interaction_sticker_view)
                        if (v is MineCommentInteractionStickerView) {  //本侧互动
                            v.executeInteraction()

                            // A PlayStickerEvent is posted only for the newest message in the
                            // list.
                            if (index == messageUIListData.size - 1) {
                                EventBus.getDefault().post(PlayStickerEvent(chatMessage.messageId))
                            }
                            val property: MutableMap<String, Any> = HashMap<String, Any>()
                            property["opponent_user_id"] = peerUserID
                            property["opponent_public_user_id"] = StringUtil.MD5String(peerUserID)
                            property["interaction_sticker_id"] = chatMessage.content
                            SensorsReportUtil.reportMap("PlayStickerInteraction", property)
                        }
                        continue
                    }

                    //未回复的表情
                    if (isInteractionSticker && !chatMessage.isMineMsg && !chatMessage.isInteractedSticker) {
                        //判断是否已经上报过
                        val messageId: String = chatMessage.messageId
                        if (reportedPeerUnInteractComment.contains(messageId)) { //已经上报过
                            continue
                        }
                        reportedPeerUnInteractComment.add(messageId)

                        //对方未回复的评论卡表情
                        val property: MutableMap<String, Any> = HashMap<String, Any>()
                        property["opponent_user_id"] = peerUserID
                        property["opponent_public_user_id"] = StringUtil.MD5String(peerUserID)
                        property["interaction_sticker_id"] = chatMessage.content
                        SensorsReportUtil.reportMap("RevealStickerBeforeInteraction", property)
                    }
                }
            }
        } catch (e: Exception) {
        } finally {
            // The finally block runs whether or not the loop threw. It persists played flags,
            // reports them, and checks unlock hints, but only when at least one sticker was played
            // in this pass.
            if (saveList.isEmpty()) {
                return
            }

            lifecycleScope.launch(Dispatchers.IO) {
                DBControllerExt.insertOrReplaceListAsClass(ChatMessage::class.java, saveList)

                if (saveList.isNotEmpty()) {
                    for (message in saveList) {
                        ChatReportUtil.reportPlayed(
                            loginUserID,
                            message.messageId
                        )
                    }
                }
                // Picks the unlock hint to show. Stickers with maxCount 0 or less, or already
                // hinted, are skipped. Others qualify when currentCount reaches maxCount and
                // maxCount is not below the best so far. For example, [5/6, 10/10, 3/4] marks the
                // first two and reports 10, while 3 is skipped because 3 < 5 + 1.
                var maxValue = -1
                var stickerName: String? = null
                val stickerList: MutableList<InteractionStickerBean>? =
                    InteractionStickerManager.getInteractionStickerList(loginUserID)
                val unLockStickerList = ArrayList<InteractionStickerBean>()
                if (!stickerList.isNullOrEmpty()) {
                    for (sticker in stickerList) {
                        val maxCount = sticker.maxCount
                        val currentCount = sticker.currentCount
                        if (maxCount.toInt() <= 0) {
                            continue
                        }
                        if (sticker.hasBeenShownUnLockHint) { //已经提示过的
                            continue
                        }
                        if (maxValue + 1 <= maxCount.toInt() && currentCount.toInt() >= maxCount.toInt()) {
                            maxValue = maxCount.toInt()
                            stickerName = sticker.stickerName
                            sticker.hasBeenShownUnLockHint = true
                            unLockStickerList.add(sticker)
                        }
                    }
                }

                if (unLockStickerList.isNotEmpty()) {
                    DBControllerExt.insertOrReplaceListAsClass(InteractionStickerBean::class.java, unLockStickerList)
                }

                // The tip names the sticker with the highest qualifying threshold. No tip is added
                // when none qualified.
                if (maxValue > 0 && !TextUtils.isEmpty(stickerName)) {
                    val opponentId = peerUserID
                    TipsMessageManager.simulateTipMsg(
                        loginUserID,
                        opponentId,
                        Message.LOCAL_TIPS_UN_LOCK_STICKER,
                        requireContext()
                            .resources
                            .getString(R.string.tips_message_sticker_unlocked, maxValue, stickerName)
                    )
                }
            }
        }
    }

    /**
     * Sends one RevealResonantPostCard event for each resonance card fully visible when scrolling
     * stops. Cards seen again on a later stop are reported again. A post state of "-1" is reported
     * as deleted.
     */
    internal fun trackResonantPostCard() {
        if (!isResumed) {
            return
        }
        try {
            val firstVisibleItemPosition: Int = linearLayoutManager?.findFirstCompletelyVisibleItemPosition()?:0
            val lastVisibleItemPosition: Int = linearLayoutManager?.findLastCompletelyVisibleItemPosition()?:0
            if (firstVisibleItemPosition > lastVisibleItemPosition) {
                return
            }
            if (messageUIListData.isEmpty()) {
                return
            }
            if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                    if (index >= messageUIListData.size) {
                        break
                    }
                    val chatMessage: ChatMessage = messageUIListData[index]
                    //共鸣卡
                    if (chatMessage.type == Message.CHAT_SEND_RESONANCE_CARD) {
                        val sensorsBuilder: SensorsUtil.TrackBuilder =
                            SensorsUtil.buildTrack("RevealResonantPostCard")
                        sensorsBuilder.addParams("post_id", chatMessage.resonanceActivityID)
                        sensorsBuilder.addParams("is_post_deleted",
                            if (chatMessage.resonanceCard?.activitiesState == "-1") "true" else "false"
                        )
                        sensorsBuilder.addParams("opponent_user_id", chatMessage.resonanceCard.activitiesUser)
                        sensorsBuilder.addParams("opponent_public_user_id",
                            StringUtil.MD5String(chatMessage.resonanceCard.activitiesUser)
                        )
                        sensorsBuilder.addParams("resonant_post_card_type",
                            if (chatMessage.resonanceCard.isBack) 2 else 1
                        )
                        sensorsBuilder.track()
                    }
                }
                return
            }
        } catch (e: Exception) {
        }
    }

    // 判断列表是否已滑动到底部附近
    fun isRecyclerViewBottom(): Boolean {
        return (linearLayoutManager?.findLastVisibleItemPosition() ?: 0) >= (messageListAdapter?.itemCount ?: 0) - 1 - 1
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadLocalMessages()
    }

    /**
     * The paging cursor is the sort time of the oldest displayed message. With nothing displayed
     * it is Long.MAX_VALUE, so the first page starts from the newest stored messages.
     */
    private fun loadLocalMessages() {
        val loadPagePreSortTime: Long = if (messageUIListData.isEmpty()) Long.MAX_VALUE else messageUIListData[0].getSortTime()
        mPresenter?.loadLocalMessages(
            loginUserID,
            peerUserID, chatId,
            loadPagePreSortTime,
            isCachedAll,
            isShowHandInteractedAnim,
            checkDefaultSensitive()
        )
    }

    /**
     * 停止播放音频
     */
    private fun stopAudioMsg() {
        val audioPlayManager = AudioPlayManager.getInstance()
        if (audioPlayManager.isPlay) {
            AudioPlayManager.getInstance().stop()
        }
        if (playingAudioMessage != null && playingAudioMessage!!.audioState != 0) {
            playingAudioMessage!!.audioState = 0
            convertNotify(playingAudioMessage!!, ChatMessageAdapter.NotifyPayType.AUDIO_PLAY_STATE)
        }
        playingAudioMessage = null
    }

    /**
     * 播放音频
     */
    private fun playAudioMsg(audioMsg: ChatMessage) {
        if (binding == null) return

        if (playingAudioMessage != null && audioMsg == playingAudioMessage) {
            if (playingAudioMessage!!.audioState == 1) {
                stopAudioMsg()
                return
            }
        }
        if (audioMsg.localPath.isNullOrEmpty() || (!File(audioMsg.localPath!!).exists())) {
            //停止当前播放
            stopAudioMsg()
            //显示转圈
            audioMsg.audioState = 2
            convertNotify(audioMsg, ChatMessageAdapter.NotifyPayType.AUDIO_PLAY_STATE)
            //去下载
            mPresenter.downloadAudioFile(loginUserID, chatTag, audioMsg)
            return
        }
        if (playingAudioMessage != null) {
            playingAudioMessage!!.audioState = 0
            convertNotify(playingAudioMessage!!, ChatMessageAdapter.NotifyPayType.AUDIO_PLAY_STATE)
        }
        //之前未播放过
        if (!audioMsg.isPlayed) {
            audioMsg.setPlayed(1)
            ChatReportUtil.reportPlayed(loginUserID, audioMsg.messageId)
        }
        playingAudioMessage = audioMsg
        playingAudioMessage!!.audioState = 1
        val position = messageUIListData.indexOf(audioMsg)
        //显示正在播放
        convertNotify(playingAudioMessage!!, ChatMessageAdapter.NotifyPayType.AUDIO_PLAY_STATE)
        AudioPlayManager.getInstance().play(
            audioMsg.localPath, position,
            object : AudioPlayStateListener {
                override fun onStartPlay() {
                    binding?.vFixedBar?.startPlaying()
                }

                override fun onComplete() {
                    binding?.vFixedBar?.stopPlaying()
                    if (playingAudioMessage != null) {
                        //显示按钮
                        playingAudioMessage!!.audioState = 0
                        convertNotify(playingAudioMessage!!, ChatMessageAdapter.NotifyPayType.AUDIO_PLAY_STATE)
                        playingAudioMessage = null
                    }
                }
            })
    }

    /**
     * After a successful download the file locations are stored on the message. It plays
     * automatically only if nothing else has started playing meanwhile, and otherwise returns to
     * idle. A failed download returns the row to idle. Any result text is shown as a toast.
     */
    override fun sendDownloadAudioFileResult(
        result: Boolean,
        resultToast: String?,
        audioMsg: ChatMessage,
        path: String?,
        token: String?,
        localFile: String?
    ) {
        if (result) {
            audioMsg.path = (path)
            audioMsg.token = (token)
            audioMsg.localPath = (localFile)
            if (playingAudioMessage == null) {
                playAudioMsg(audioMsg)
            } else {
                audioMsg.audioState = 0
                convertNotify(audioMsg, ChatMessageAdapter.NotifyPayType.AUDIO_PLAY_STATE)
            }
        } else {
            audioMsg.audioState = 0
            convertNotify(audioMsg, ChatMessageAdapter.NotifyPayType.AUDIO_PLAY_STATE)
        }
        if (!resultToast.isNullOrEmpty()) {
            ToastUtil.show(resultToast)
        }
    }

    /**
     * Tracks the typing status. When the list sits at its very end, it first scrolls up by the
     * footer's minimum height, so the footer's appearance can be followed with a smooth scroll to
     * position messageUIListData.size, the footer's row when there is no header.
     */
    open fun showInputIngView() {
        val map: MutableMap<String, Any> = HashMap()
        map["opponent_user_id"] = peerUserID
        map["opponent_public_user_id"] = StringUtil.MD5String(peerUserID)
        map["typing_status_type"] = "text"
        map["opponent_user_relationship"] = getTrackRelationship()
        map["opponent_public_user_id"] = StringUtil.MD5String(peerUserID)
        SensorsUtil.reportMap("ReceiveTypingStatus", map)

        if (!binding.rvChatMessage.canScrollVertically(1) && binding.rvChatMessage.canScrollVertically(-1)) {
            binding.rvChatMessage.scrollBy(0, -(inputIngFooter?.minHeight ?: 0))
        }
        if (inputIngFooter != null) {
            inputIngFooter?.show(getInputIngViewDuration(), true, null)
            if (isRecyclerViewBottom()) {
                smoothScrollToBottom(messageUIListData.size)
            }
        }
    }

    /**
     * Animates the footer out only when the content is taller than the list. Without a footer, the
     * callback runs at once.
     */
    fun hideInputIngView(function: (() -> Unit)? = null) {
        if (messageListAdapter?.hasFooterLayout() == true) {
            if (binding.rvChatMessage.computeVerticalScrollRange() > binding.rvChatMessage.computeVerticalScrollExtent()) {
                inputIngFooter?.hide(true, function)
            } else {
                inputIngFooter?.hide(false, function)
            }
        } else {
            function?.invoke()
        }
    }

    open fun getInputIngViewDuration(): Long {
        return AppConstants.InputIng.inputtingDuration
    }

    /**
     * Refreshes a single message's row with a payload of the given kind instead of rebinding the
     * whole list.
     */
    fun convertNotify(chatMessage: ChatMessage, payType: ChatMessageAdapter.NotifyPayType) {
        messageListAdapter?.diffPayloadNotify(chatMessage, payType)
    }

    /**
     * Runs after the next layout pass, so newly added rows are counted. The target is the last
     * message's adapter position, which is shifted by one when a header exists.
     */
    fun quickScrollToBottom() {
        binding?.rvChatMessage?.post {
            if (messageListAdapter?.hasHeaderLayout() == true) {
                binding?.rvChatMessage?.scrollToPosition(messageUIListData.size)
            } else {
                binding?.rvChatMessage?.scrollToPosition(messageUIListData.size - 1)
            }
            fadeOutNewMsgCountView()
        }
    }

    /**
     * Like quickScrollToBottom but animated, at the slower speed set by calculateSpeedPerPixel. An
     * explicit position overrides the computed last message position. The footer step at the start
     * matches showInputIngView.
     */
    internal fun smoothScrollToBottom(position: Int? = null) {
        binding?.rvChatMessage?.run {
            if (!binding.rvChatMessage.canScrollVertically(1) && binding.rvChatMessage.canScrollVertically(-1)) {
                binding.rvChatMessage.scrollBy(0, -(inputIngFooter?.minHeight ?: 0))
            }
            val scroller: LinearSmoothScroller = object : LinearSmoothScroller(requireContext()) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return super.calculateSpeedPerPixel(displayMetrics) * calculateSpeedPerPixel
                }
            }
            if (position != null) {
                scroller.targetPosition = position
            } else {
                if (messageListAdapter?.hasHeaderLayout() == true) {
                    scroller.targetPosition = messageUIListData.size
                } else {
                    scroller.targetPosition = messageUIListData.size - 1
                }
            }
            linearLayoutManager?.startSmoothScroll(scroller)
            fadeOutNewMsgCountView()
        }
    }

    /**
     * Resets the unread count only when the badge is visible, then fades it out over 200 ms.
     */
    private fun fadeOutNewMsgCountView() {
        if (binding?.btnNewMsgCount?.visibility == View.VISIBLE) {
            unReadMsgCount = 0
            AnimationController.fadeOut(binding?.btnNewMsgCount, 200L, 0L)
        }
    }

    /**
     * Inserts the add-sticker tip once, and only into a chat that already has messages. The shown
     * state is stored before the tip is created.
     */
    fun insertAddStickerTips() {
        if (showAddStickerTips == 1) {
            if (messageUIListData.isNotEmpty()) {
                SPUtil.putInt("sp_show_add_sticker_tips", 2)
                showAddStickerTips = 2
                TipsMessageManager.simulateTipMsg(loginUserID, peerUserID, Message.LOCAL_TIPS_ADD_STICKER)
            }
        }
    }

    /**
     * Skips friends and peers already stored in addFriendUsers. The loop stops once the count
     * exceeds the threshold, so the tip appears only when the number of non-tip messages equals
     * addFriendCommentNumber exactly. For example, with 20 it appears at 20 messages, not at 19 or
     * 21.
     */
    open fun insertAddFriendTips() {

        if (isFriend) return
        if (addFriendUsers.isNullOrEmpty().not() && addFriendUsers!!.contains(peerUserID)) return

        lifecycleScope.launch(Dispatchers.IO) {

            var count = 0
            for (message in messageUIListData) {

                if (message.type != Message.LOCAL_TIPS)
                    count++

                // 当前消息数量超过触发添加好友提示数，则跳出循环
                if (count > addFriendCommentNumber) break
            }

            if(count == addFriendCommentNumber) {

                if (addFriendUsers == null)
                    SPUtil.putString("sp_add_friend_users", StringBuffer(peerUserID).append(",").toString())
                else if (!addFriendUsers!!.contains(peerUserID))
                    SPUtil.putString("sp_add_friend_users", StringBuffer(addFriendUsers!!).append(",").append(peerUserID).append(",").toString())

                SensorsUtil.buildTrack("AddFriendCommentTips").apply {
                    addParams("trigger_scenario", "continuous_chat")
                }.track()

                TipsMessageManager.simulateTipMsg(loginUserID, peerUserID, Message.LOCAL_TIPS_GUIDE_ADD_FRIEND)
            }
        }
    }

    /**
     * Starts the LeaveChatPage timer that onPause ends, so the leave event carries time spent on
     * the page. The paired ChatUtil.openChat and closeChat calls mark this chat as open while
     * resumed.
     */
    override fun onResume() {
        super.onResume()

        SensorsUtil.buildTrack("LeaveChatPage")
            .trackTimerStart()
        SensorsUtil.buildTrack("EnterChatPage").apply {
            addParams("opponent_user_id", peerUserID)
            addParams("opponent_user_type", getTrackOpponentUserType())
            addParams("opponent_public_user_id", StringUtil.MD5String(peerUserID))
            addParams("opponent_user_relationship", getTrackRelationship())
            addParams("source", trackPageSource)
        }.track()

        ChatUtil.openChat(loginUserID, chatTag, chatId)

        lifecycleScope.launch(Dispatchers.IO) { }
    }

    override fun onPause() {
        super.onPause()

        SensorsUtil.buildTrack("LeaveChatPage").apply {
            addParams("opponent_user_id", peerUserID)
            addParams("opponent_user_type", getTrackOpponentUserType())
            addParams("opponent_public_user_id", StringUtil.MD5String(peerUserID))
            addParams("opponent_user_relationship", getTrackRelationship())
            addParams("source", trackPageSource)
        }.trackTimerEnd()

        ChatUtil.closeChat(loginUserID, chatId)

        if (AudioPlayManager.getInstance()!!.isPlay) {
            // 停止播放语音
            AudioPlayManager.getInstance()!!.stop()
        }
    }

    /**
     * Unregisters EventBus and the IM listeners, releases the footer, and posts the draft. It also
     * removes the layout listener, using binding, before super.onDestroy runs.
     */
    override fun onDestroy() {
        EventBus.getDefault().run { if (isRegistered(this@ChatDetailFragment)) unregister(this@ChatDetailFragment) }

        dismissLoadingAnim?.cancel()

        inputIngFooter?.release()

        IMManager.removeMessageReceiveListener(Message.MAIN_TYPE_CHAT, this)
        IMManager.removeMessageReceiveListener(Message.MAIN_TYPE_PROTOCOL, this)
        IMManager.removeMessageReceiveListener(Message.MAIN_TYPE_CMD, this)

        // 提交当前草稿内容变更
        checkDraftChange()

        // 移除消息列表的布局监听
        binding!!.rvChatMessage.viewTreeObserver.removeOnGlobalLayoutListener(this)

        super.onDestroy()
    }

    /**
     * Posts the draft on every stop, so text survives if the page is backgrounded and never
     * destroyed.
     */
    override fun onStop() {
        // 提交当前草稿内容变更
        checkDraftChange()

        super.onStop()
    }

    /**
     * Once the content is taller than the list and items exist, layout switches to stacking from
     * the end, so new messages fill upward from the bottom. It is never switched back here.
     */
    override fun onGlobalLayout() {
        if (null != binding?.rvChatMessage) {
            val extraSpace: Boolean =
                binding!!.rvChatMessage.computeVerticalScrollRange() > binding!!.rvChatMessage.computeVerticalScrollExtent()
            if (extraSpace && (null == linearLayoutManager || !linearLayoutManager!!.getStackFromEnd()) && (messageListAdapter?.itemCount
                    ?: 0) > 0
            ) {
                linearLayoutManager?.setStackFromEnd(true)
            }
        }
    }

    // 提交当前草稿内容变更
    private fun checkDraftChange() {
        val etContent: String = binding!!.detailFooter.etMsgContent.text.toString()
        ChatUtil.postDraftChangeEvent(loginUserID, chatId, etContent)
    }

    open fun getTrackOpponentUserType(): String? {
        return "user"
    }

    internal fun getTrackRelationship(): String {
        return if (isFriend) "friend" else "stranger"
    }

    private fun reportVipFlagShown() {
        SensorsUtil.buildTrack("VIPSignShown").apply {
            addParams("opponent_user_relationship", "others")
        }.track()
    }

    /**
     * 是否需要输入状态改变通知给对方
     */
    open fun allowNotifyInputting(): Boolean {
        return true
    }

    /**
     * 检查默认会话敏感
     */
    open fun checkDefaultSensitive(): Boolean {
        return true
    }

    /**
     * 最大输入消息长度，子类重写
     */
    open fun getInputMaxLength(): Int {
        return 1000
    }

    /**
     * Message type used by sendTextMsg. Subclasses can send text under another type.
     */
    open fun getSendTextMsgType(): Int {
        return Message.CHAT_SEND_TEXT
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_chat_detail
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    /**
     * Strings that are null or empty are left out of the bundle, so initView falls back to null
     * and userMatchType to "". pageSource and botActiveFindFriendCount are always written.
     */
    companion object {
        /**
         * @param peerUserID 对方用户id
         * @param chatId 会话id
         * @param peerNickname 对方用户昵称
         * @param peerAvatar 对方用户头像
         * @param peerVipInfo 对方用户VIP信息
         * @param pageSource 页面来源，比如好友资料卡、邂逅天数线下卡片等
         * @param userMatchType 用户匹配类型
         * @param botActiveFindFriendCount 找好友次数
         */
        fun createInstance(
            peerUserID: String,
            chatId: String?,
            peerNickname: String?,
            peerAvatar: String?,
            peerVipInfo: UserBean.VipInfo?,
            pageSource: Int,
            userMatchType: String?,
            botActiveFindFriendCount: Int
        ): ChatDetailFragment {
            return ChatDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("peerUserID", peerUserID)
                    if (!chatId.isNullOrEmpty())
                        putString("chatId", chatId)
                    if (!peerNickname.isNullOrEmpty())
                        putString("peerNickname", peerNickname)
                    if (!peerAvatar.isNullOrEmpty())
                        putString("peerAvatar", peerAvatar)
                    if (peerVipInfo != null)
                        putSerializable("peerVipInfo", peerVipInfo)
                    putInt("pageSource", pageSource)
                    if (!userMatchType.isNullOrEmpty())
                        putString("userMatchType", userMatchType)
                    putInt("botActiveFindFriendCount", botActiveFindFriendCount)
                }
            }
        }

    }

    /**
     * Points the base class's lifecycleScope at the fragment's own lifecycleScope, so coroutines
     * launched here are cancelled when the fragment is destroyed.
     */
    override val lifecycleScope: LifecycleCoroutineScope
        get() = ownerLifecycleScope

    /**
     * After a confirmed resend, a message that is already last only has its send state refreshed.
     * Otherwise it is moved to the end of messageOperateListData and the list is diffed. Whether
     * the list was at the bottom is captured before the move, and only then does it smooth-scroll
     * to the end.
     */
    inner class ResendConfirmListener(
        private val message: ChatMessage
    ) : OnConfirmListener {
        override fun onConfirm() {
            SendManager.retrySendMsg(trackCurrentPage, message)
                .send { data ->
                    val lastIndex = this@ChatDetailFragment.messageUIListData.indexOf(message)
                    if (lastIndex == messageUIListData.size - 1) {
                        this@ChatDetailFragment.convertNotify(
                            message,
                            ChatMessageAdapter.NotifyPayType.SEND_STATE
                        )
                    } else {
                        if (!binding.rvChatMessage.canScrollVertically(1) && binding.rvChatMessage.canScrollVertically(
                                -1
                            )
                        ) {
                            binding.rvChatMessage.scrollBy(0, -(inputIngFooter?.minHeight ?: 0))
                        }
                        val isRecyclerViewBottom = this@ChatDetailFragment.isRecyclerViewBottom()
                        messageOperateListData.remove(message)
                        messageOperateListData.add(message)
                        this@ChatDetailFragment.messageListAdapter?.diffNotify()
                        if (isRecyclerViewBottom) {
                            this@ChatDetailFragment.smoothScrollToBottom()
                        }
                    }
                }
        }
    }
}
