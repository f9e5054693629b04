package com.app.tideswing.ui.fragment

import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.business.im.ChatReportUtil
import com.app.tideswing.business.im.OnReceiveMessageWrapperListener
import com.app.tideswing.business.im.TipsMessageManager
import com.app.tideswing.common.recoder.AudioPlayManager
import com.app.tideswing.common.recoder.AudioPlayStateListener
import com.app.tideswing.common.recoder.AudioRecorderListener
import com.app.tideswing.constants.AppConstants
import com.app.tideswing.databinding.FragmentChatDetailBinding
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.ui.adapter.ChatMessageAdapter
import com.app.tideswing.ui.mvp.contract.ChatDetailContract
import com.app.tideswing.ui.mvp.presenter.ChatDetailPresenter
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.widget.InputIngFooter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

open class ChatDetailFragment<P : ChatDetailPresenter, B : FragmentChatDetailBinding> : BaseMVPFragment<ChatDetailPresenter, FragmentChatDetailBinding>(), View.OnClickListener, AudioRecorderListener, TextWatcher, ChatDetailContract.View,
    OnRefreshLoadMoreListener, OnReceiveMessageWrapperListener, OnItemChildClickListener, OnItemChildLongClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    private val loginUserID = SPUtil.getString("sp_user_id")
    lateinit var peerUserID: String
    private var unReadMsgCount: Int = 0
    private var inputIngFooter: InputIngFooter? = null
    private var chatId: String? = null
    private var chatTag: String? = null
    private var isCachedAll: Boolean = false
    private var showAddStickerTips = 0
    private val messageUIListData = CopyOnWriteArrayList<ChatMessage>()
    private var messageListAdapter: ChatMessageAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var playingAudioMessage: ChatMessage? = null

    // Multiplier applied to the smooth scroller's speed per pixel
    private val calculateSpeedPerPixel: Int = 1

    private var isShowHandInteractedAnim = false


    private fun loadLocalMessages() {
        // Paging cursor: with an empty list, Long.MAX_VALUE asks for the newest page; otherwise
        // the sort time of index 0, the oldest message shown, asks for the page before it.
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
        // Notifies the adapter only when the state actually changes.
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

        // Tapping the message that is already playing (state 1) stops it instead of restarting it.
        if (playingAudioMessage != null && audioMsg == playingAudioMessage) {
            if (playingAudioMessage!!.audioState == 1) {
                stopAudioMsg()
                return
            }
        }
        // With no local file, any playback is stopped and the message shows the spinner (state 2)
        // until sendDownloadAudioFileResult resets or plays it.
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
        // The previous message must drop back to state 0 before the new one is marked, or two
        // items would show as playing.
        if (playingAudioMessage != null) {
            playingAudioMessage!!.audioState = 0
            convertNotify(playingAudioMessage!!, ChatMessageAdapter.NotifyPayType.AUDIO_PLAY_STATE)
        }
        //之前未播放过
        if (!audioMsg.isPlayed) {
            // Marked and reported only on the first play, so repeat plays send no more reports.
            audioMsg.setPlayed(1)
            ChatReportUtil.reportPlayed(loginUserID, audioMsg.messageId)
        }
        playingAudioMessage = audioMsg
        playingAudioMessage!!.audioState = 1
        // indexOf gives -1 if the message is no longer in the list.
        val position = messageUIListData.indexOf(audioMsg)
        //显示正在播放
        convertNotify(playingAudioMessage!!, ChatMessageAdapter.NotifyPayType.AUDIO_PLAY_STATE)
        AudioPlayManager.getInstance().play(
            audioMsg.localPath, position,
            object : AudioPlayStateListener {
                override fun onStartPlay() {
                    binding?.vFixedBar?.startPlaying()
                }

                // Playback ends by clearing playingAudioMessage, so the next download result may
                // auto-play.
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
            // The downloaded clip plays only if nothing else started in the meantime; otherwise
            // its spinner is cleared back to state 0.
            if (playingAudioMessage == null) {
                playAudioMsg(audioMsg)
            } else {
                audioMsg.audioState = 0
                convertNotify(audioMsg, ChatMessageAdapter.NotifyPayType.AUDIO_PLAY_STATE)
            }
        } else {
            // On a failed download the spinner is cleared so the message can be tapped again.
            audioMsg.audioState = 0
            convertNotify(audioMsg, ChatMessageAdapter.NotifyPayType.AUDIO_PLAY_STATE)
        }
        if (!resultToast.isNullOrEmpty()) {
            ToastUtil.show(resultToast)
        }
    }

    open fun showInputIngView() {
        val map: MutableMap<String, Any> = HashMap()
        map["opponent_user_id"] = peerUserID
        map["opponent_public_user_id"] = StringUtil.MD5String(peerUserID)
        map["typing_status_type"] = "text"
        map["opponent_user_relationship"] = getTrackRelationship()
        map["opponent_public_user_id"] = StringUtil.MD5String(peerUserID)
        SensorsUtil.reportMap("ReceiveTypingStatus", map)

        // When the list sits at its bottom but can scroll up, it is shifted up by the footer's
        // minimum height, or 0 without a footer, before the footer shows.
        if (!binding.rvChatMessage.canScrollVertically(1) && binding.rvChatMessage.canScrollVertically(-1)) {
            binding.rvChatMessage.scrollBy(0, -(inputIngFooter?.getMinHeight() ?: 0))
        }
        if (inputIngFooter != null) {
            inputIngFooter?.show(getInputIngViewDuration(), true, null)
            // Follows the footer only if the user is already at the bottom, so reading older
            // messages is not interrupted.
            if (isRecyclerViewBottom()) {
                smoothScrollToBottom(messageUIListData.size)
            }
        }
    }

    fun hideInputIngView(function: (() -> Unit)? = null) {
        if (messageListAdapter?.hasFooterLayout() == true) {
            // Animates the hide only when content overflows the viewport; the callback still runs
            // when there is no footer.
            if (binding.rvChatMessage.computeVerticalScrollRange() > binding.rvChatMessage.computeVerticalScrollExtent()) {
                inputIngFooter?.hide(animate = true, function)
            } else {
                inputIngFooter?.hide(animate = false, function)
            }
        } else {
            function?.invoke()
        }
    }

    open fun getInputIngViewDuration(): Long {
        return AppConstants.InputIng.inputtingDuration
    }


    fun convertNotify(chatMessage: ChatMessage, payType: ChatMessageAdapter.NotifyPayType) {
        messageListAdapter?.diffPayloadNotify(chatMessage, payType)
    }

    fun quickScrollToBottom() {
        // Posted so the scroll runs after any pending layout of newly added items.
        binding?.rvChatMessage?.post {
            // A header shifts adapter positions by one, so the last message sits at size instead
            // of size - 1.
            if (getMessageListAdapter()?.hasHeaderLayout() == true) {
                binding?.rvChatMessage?.scrollToPosition(getMessageUIListData().size)
            } else {
                binding?.rvChatMessage?.scrollToPosition(getMessageUIListData().size - 1)
            }
            fadeOutNewMsgCountView()
        }
    }

    private fun smoothScrollToBottom(position: Int? = null) {
        binding?.rvChatMessage?.run {
            if (!binding.rvChatMessage.canScrollVertically(1) && binding.rvChatMessage.canScrollVertically(-1)) {
                binding.rvChatMessage.scrollBy(0, -(inputIngFooter?.getMinHeight() ?: 0))
            }
            val scroller: LinearSmoothScroller = object : LinearSmoothScroller(requireContext()) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // The base value is milliseconds per pixel, so a multiplier above 1 slows the
                    // scroll; 1 keeps the default speed.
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

    private fun fadeOutNewMsgCountView() {
        // The unread count is reset only while the badge is visible; the badge fades out over 200
        // ms with no delay.
        if (binding?.btnNewMsgCount?.visibility == View.VISIBLE) {
            unReadMsgCount = 0
            AnimationController.fadeOut(binding?.btnNewMsgCount, 200L, 0L)
        }
    }


    fun insertAddStickerTips() {
        // State 1 moves to 2 and is persisted, so the tip is inserted once and only into a
        // non-empty conversation.
        if (showAddStickerTips == 1) {
            if (messageUIListData.isNotEmpty()) {
                SPUtil.putInt("sp_show_add_sticker_tips", 2)
                showAddStickerTips = 2
                TipsMessageManager.simulateTipMsg(loginUserID, peerUserID, -9)
            }
        }
    }
}
