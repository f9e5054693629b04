package com.app.tideswing.ui.fragment

import android.animation.ValueAnimator
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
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

open class ChatDetailFragment<P : ChatDetailPresenter, B : FragmentChatDetailBinding> : BaseMVPFragment<ChatDetailPresenter, FragmentChatDetailBinding>(), View.OnClickListener, AudioRecorderListener,
        TextWatcher, ChatDetailContract.View, OnRefreshLoadMoreListener, OnReceiveMessageWrapperListener, OnItemChildClickListener,
        OnItemChildLongClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    lateinit var peerUserID: String

    val loginUserID = SPUtil.getString("sp_user_id")

    private var permissionToast: PermissionToast? = null
    var helper: PanelSwitchHelper? = null
        private set
    private var isFriend = false        //是否是自己的好友
    private var showStickerTips = 0
    private var showAddStickerTips = 0
    private var showAddSuccessStickerTips = 0

    /**
     * Copy-on-write lists let iteration run over a snapshot, so changes made during iteration do
     * not raise ConcurrentModificationException.
     */
    private val messageOperateListData = CopyOnWriteArrayList<ChatMessage>()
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
    private var playingAudioMessage: ChatMessage? = null

    private var keyBoardHeight = 0 //键盘高度

    init {
        AppUtil.dp2px(336f)
    }

    /**
     * The default panel height is 336dp converted to pixels.
     */
    private var keyPanelBoardHeight = AppUtil.dp2px(336f)

    init {
        AppUtil.dp2px(336f)
    }

    private val quickStickerIDList = listOf("9fd6add842c23ee1", "04d3c955863e3098", "1f91732cd94739e1")
    private var peerNickname: String? = null
        private set
    private var peerAvatar: String? = null
    private var mLoading: LoadingDialog? = null
    var unReadMsgCount = 0
    private var unfilledHeight = 0
    private var inputBeforeText = ""
    var chatId: String? = null
        private set
    private var chatTag: String? = null
    var localChat: ChatListBean? = null
        private set

    /**
     * draft
     */
    private var originalDraft: String? = null
    private var etUnsentMessage = ""

    /**
     * 页面来源
     */
    private var pageSource = 1

    /**
     * 对方用户VIP信息
     */
    private var peerVipInfo: UserBean.VipInfo? = null
    private var isCachedAll = false
    private var userMatchType = ""
    private var addFriendUsers: String? = null
    private var addFriendCommentNumber = 20

    private var botActiveFindFriendCount: Int = 0

    private var imgSendMsgWidth = 0
    private var tvSendButtonWidth = 0
    private var marginStartWidth = 0
    private var sendButtonState = false
    private var isVoice = false
    private var isInputKeyboardEnable = false
    private var isSubmitReport = false
    private var isShowSendInteractStickerTips = false
    private var mineInteractStickerCount = 0
    private var preHideSoftInputAndStickerTime = 0L
    private var preInputIngNotifyTime = 0L

    private val requestRecordPermissionCode = 111
    private val recordPermission = arrayOf("android.permission.RECORD_AUDIO")
    private val maxCountOfImgSend = 9
    private var isFirstLoadSuccess = true
    private var isShowHandInteractedAnim = true
    private var isRecordShowInteractStickerTips = true
    private val interactStickerVibrateSeconds = 30L
    private val reportedPeerUnInteractComment = ArrayList<String>()
    var isScrollStop = true
    /**
     * No replay and a buffer of 100: emitters suspend once 100 items wait uncollected, and a
     * collector only sees items emitted after it subscribes.
     */
    private val addMsgFlow = MutableSharedFlow<AddMessageInfo>(0, 100, BufferOverflow.SUSPEND)
    private val calculateSpeedPerPixel = 6
    private val addMessageInterval = 600L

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
            // This stays null when the argument is absent.
            peerVipInfo = bundle.getSerializable("peerVipInfo") as UserBean.VipInfo?  //对方的VIP信息
            userMatchType = bundle.getString("userMatchType", "")
            botActiveFindFriendCount = bundle.getInt("botActiveFindFriendCount", 0)
        }
        // A chat tag is only built when both user IDs are non-empty. A missing peerUserID argument
        // becomes an empty string, which skips this.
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

        // The send button starts with zero width. The pixel widths below are kept for resizing it
        // later.
        val layoutParams = binding.detailFooter.tvSendButton.layoutParams
        layoutParams.width = 0
        binding.detailFooter.tvSendButton.layoutParams = layoutParams
        imgSendMsgWidth = AppUtil.dp2px(requireContext(), 36f)
        tvSendButtonWidth = AppUtil.dp2px(requireContext(), 70f)
        marginStartWidth = AppUtil.dp2px(requireContext(), 8f)

        showStickerTips = SPUtil.getInt("sp_show_sticker_tips")
        showAddSuccessStickerTips = SPUtil.getInt("sp_show_add_success_sticker_tips")
        val commentNumber = SPUtil.getInt("sp_add_friend_comment_tips_trigger_number")
        // A stored value of zero or less keeps the default threshold of 20.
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
        // The peer counts as a friend whenever a local friend record exists.
        isFriend = DBController.queryFriend(loginUserID, peerUserID) != null

        //获取本地会话信息
        localChat = DBController.getChatByPeerUserID(loginUserID, peerUserID)
        originalDraft = localChat?.msgDraft
        isCachedAll = localChat?.isCachedAll ?: false
        // A chat tag and ID stored with the local chat take precedence, so the values built from
        // the IDs or passed in the arguments are only fallbacks.
        chatTag = localChat?.chatTag ?: chatTag
        chatId = localChat?.chatId ?: chatId
        loadView()
        // With no local chat the full chat detail is requested. Otherwise cached messages are
        // loaded locally, or fetched with a null cursor when the chat holds no cached messages.
        if (localChat == null) {
            mPresenter.requestChatDetail(loginUserID, peerUserID, isShowHandInteractedAnim, checkDefaultSensitive())
        } else {
            // An empty string is passed when the local chat has no chat ID.
            setChatID(localChat?.chatId ?: "") //重置chatID
            if (localChat != null && localChat!!.cachedMsg) {
                loadLocalMessages()
            } else {
                mPresenter.requestMessages(loginUserID, peerUserID, chatId ?: "", null, isShowHandInteractedAnim, checkDefaultSensitive())
            }
        }
    }

    /**
     * Exposes the fragment's lifecycle scope so work started through the view contract is
     * cancelled with the fragment.
     */
    override fun getLifecycleScope(): LifecycleCoroutineScope {
        return lifecycleScope
    }

    /**
     * 加载View
     */
    private fun loadView() {
        // The input hint, fixed bar nickname and VIP flag are only applied when a nickname is
        // known. The VIP flag also needs the peer to be a VIP.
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

}
