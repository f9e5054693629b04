package com.app.tideswing.ui.fragment

import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.business.im.OnReceiveMessageWrapperListener
import com.app.tideswing.business.im.TipsMessageManager
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.common.DialogManager
import com.app.tideswing.common.recoder.AudioRecorderListener
import com.app.tideswing.databinding.FragmentChatDetailBinding
import com.app.tideswing.model.ChatMessage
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
import com.app.tideswing.ui.adapter.ChatMessageAdapter
import com.app.tideswing.ui.mvp.contract.ChatDetailContract
import com.app.tideswing.ui.mvp.presenter.ChatDetailPresenter
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.widget.LoadingDialog
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ChatDetailFragment<P : ChatDetailPresenter, B : FragmentChatDetailBinding> : BaseMVPFragment<ChatDetailPresenter, FragmentChatDetailBinding>(), View.OnClickListener,
    AudioRecorderListener, TextWatcher, ChatDetailContract.View, OnRefreshLoadMoreListener, OnReceiveMessageWrapperListener,
    OnItemChildClickListener, OnItemChildLongClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Copy-on-write because the list is iterated on IO coroutines; each forEach walks a snapshot,
     * so a concurrent add or remove cannot throw during iteration. Element fields changed in place
     * are still shared with every reader.
     */
    internal val messageOperateListData = CopyOnWriteArrayList<ChatMessage>()

    private var messageListAdapter: ChatMessageAdapter? = null

    /**
     * Read once when the fragment is constructed. A later change to the stored id is not picked
     * up.
     */
    private val loginUserID = SPUtil.getString("sp_user_id")

    lateinit var peerUserID: String

    /**
     * 会话ID
     */
    private var chatId: String? = null

    /**
     * 聊天标识
     */
    private var chatTag: String? = null

    /**
     * 是不是好友
     */
    private var isFriend = false

    private var isShowSendInteractStickerTips = false

    private var botActiveFindFriendCount = 0

    /**
     * Offset from a data index to an adapter position: 1 while the adapter shows a header, 0
     * without a header or before the adapter exists.
     */
    internal fun notifyAddPositionCount(): Int {
        messageListAdapter?.let {
            return if (it.hasHeaderLayout()) 1 else 0
        }
        return 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun activitiesIsDeleted(event: ActivitiesIsDeletedEvent) {
        // Non-positive ids are ignored.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun activitiesStateChangeActionEvent(event: ActivitiesStateChangeActionEvent) {
        // No id guard here. Both the activity id and the card id are checked, so one message can
        // match through either field or both.
        lifecycleScope.launch(Dispatchers.IO) {
            val activitiesId = event.bean.id
            messageOperateListData.forEach { chatMessage ->
                if (chatMessage.resonanceActivityID == activitiesId) {
                    // Only the model fields change here; nothing in this handler refreshes the
                    // adapter.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendMsgEvent(event: SendMsgEvent) {
        if (event.sendMessage == null || chatTag == null) {
            return
        }
        // Messages sent from other chats are ignored.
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
        // A null tag means this fragment has no chat yet, so no result can belong to it. An empty
        // list leaves nothing whose state could change.
        if (event.chatMessage == null || chatTag == null) return

        if (event.chatMessage?.chatTag != chatTag) return

        if (messageOperateListData.size <= 0) {
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            processSendResultEvent(event)
        }
    }

    open fun updateSendMessageState(updateMsg: ChatMessage, event: SendResultEvent) {
        convertNotify(updateMsg, ChatMessageAdapter.NotifyPayType.SEND_STATE)
        // A null from isToastErrorMsg() counts as false, so the toast needs both a non-empty
        // message and an explicit true.
        if (event.errorMsg.isNullOrEmpty().not() && event.isToastErrorMsg() == true) {
            ToastUtil.show(event.errorMsg)
        }
        // The interaction sticker tip is shown at most once. The flag is cleared in memory and
        // persisted as false before the tip message is simulated, so later successful sends of
        // these types skip it.
        if(updateMsg.sendState == 1 && (updateMsg.type == 20008 || updateMsg.type == 20009)){
            if(isShowSendInteractStickerTips){
                isShowSendInteractStickerTips = false
                SPUtil.putBoolean("sp_show_send_interaction_sticker_tips",false)
                TipsMessageManager.simulateTipMsg(loginUserID, peerUserID, -12)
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
     * No threadMode is given, so EventBus delivers this on the thread that posted the event.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveNewFriendEvent(event: FriendEvent) {
        // Reading peerUserID throws if it has not been assigned. The friend flag changes only when
        // both ids are non-empty and equal.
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
     * No threadMode is given, so this runs on the posting thread.
     */
    @Subscribe
    fun addFriendEvent(addFriendEvent: AddFriendEvent) {
        // Only a resumed fragment sends the friend request, so a hidden or paused chat ignores the
        // event.
        if (!isResumed) {
            return
        }
        mPresenter?.apply {
            requestApplyFriend(peerUserID, addFriendEvent.friend_request_source,"",botActiveFindFriendCount)
        }
    }

    private var showAddSuccessStickerTips = 0
    private var showStickerTips = 0

    fun showStickerTips() {
        // The guide shows only when both counters are 1. Setting both to 2, in memory and in
        // preferences, keeps it from showing again.
        if (showAddSuccessStickerTips == 1 && showStickerTips == 1) {
            showAddSuccessStickerTips = 2
            SPUtil.putInt("sp_show_add_success_sticker_tips", 2)
            showStickerTips = 2
            SPUtil.putInt("sp_show_sticker_tips", 2)
            DialogManager.showGuideTips(context, binding.detailFooter.imgSendSticker, 20, 2, null)
        }
    }

    private var mLoading: LoadingDialog? = null

    fun showLoading() {
        // Each call builds a new dialog, and mLoading keeps only the latest one. hideLoading
        // therefore dismisses only the most recent popup.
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
     * Chat messages are matched by chatTag, while recall and typing commands are matched by
     * chatId. Interaction sticker commands are not filtered here.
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
                // The typing indicator is a view change, so it runs on the main dispatcher.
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
}
