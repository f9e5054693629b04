package com.app.tideswing.ui.fragment

import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tideswing.R
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.im.ChatReportUtil
import com.app.tideswing.business.im.IMManager
import com.app.tideswing.business.im.OnReceiveMessageWrapperListener
import com.app.tideswing.common.recoder.AudioRecorderListener
import com.app.tideswing.databinding.FragmentChatDetailBinding
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.ui.activity.InteractionStickerPreviewActivity
import com.app.tideswing.ui.adapter.ChatMessageAdapter
import com.app.tideswing.ui.mvp.contract.ChatDetailContract
import com.app.tideswing.ui.mvp.presenter.ChatDetailPresenter
import com.app.tideswing.utils.InteractionStickerVibratorUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.widget.InputIngFooter
import com.app.tideswing.widget.stickerview.OnStickerListener
import com.app.tideswing.widget.stickerview.PeerCommentInteractionStickerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.effective.android.panel.PanelSwitchHelper
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class ChatDetailFragment<P : ChatDetailPresenter, B : FragmentChatDetailBinding> :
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


    private var linearLayoutManager: LinearLayoutManager? = null
    private var messageListAdapter: ChatMessageAdapter? = null
    private var inputIngFooter: InputIngFooter? = null
    private var onStickerListener: OnStickerListener? = null
    private var helper: PanelSwitchHelper? = null

    private var mineInteractStickerCount = 0
    private var unfilledHeight = 0
    /**
     * Read once when the fragment is constructed; later changes to the stored id are not seen.
     */
    private val loginUserID = SPUtil.getString("sp_user_id")
    /**
     * Copy-on-write lists let iteration continue while another thread writes, at the cost of
     * copying the array on each change.
     */
    internal val messageOperateListData = CopyOnWriteArrayList<ChatMessage>()
    private var botActiveFindFriendCount = 0
    private var chatId: String? = null
    private var peerNickname: String? = null
    private var peerAvatar: String? = null
    private var originalDraft: String? = null
    private var isShowHandInteractedAnim = false
    private val interactStickerVibrateSeconds = 0L
    private val messageUIListData = CopyOnWriteArrayList<ChatMessage>()
    private var userMatchType: String? = null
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
        // With no item animator, inserts and updates draw in place without add or change
        // animations.
        binding.rvChatMessage.itemAnimator = null
        binding.rvChatMessage.layoutManager = linearLayoutManager

        messageListAdapter?.apply {
            setPeerInteractionStickerClickListener(object :
                ChatMessageAdapter.OnPeerInteractionStickerClickListener {
                override fun onDoubleTap(v: PeerCommentInteractionStickerView, message: ChatMessage) {
                    // An already interacted sticker ignores repeat double taps, so it is reported
                    // and vibrated at most once per message object.
                    if (message.isInteractedSticker) return
                    // The persisted count stops at 3; later interactions still run but leave it
                    // unchanged.
                    if (mineInteractStickerCount < 3) {
                        mineInteractStickerCount++
                        SPUtil.putInt("sp_mine_interact_sticker_count", mineInteractStickerCount)
                    }
                    val properties = HashMap<String, Any>()
                    properties["opponent_user_id"] = peerUserID
                    properties["interaction_sticker_id"] = message.content
                    // The public id is the MD5 hash of the peer id, not the raw id.
                    properties["opponent_public_user_id"] = StringUtil.MD5String(peerUserID)
                    SensorsReportUtil.reportMap("CompleteStickerInteraction", properties)
                    InteractionStickerVibratorUtil.vibrate(interactStickerVibrateSeconds)
                    // Interaction state is set on the message before the view animates, so a
                    // rebind during the animation sees it as interacted.
                    message.setStickerInteracted(1)
                    message.setShowHandInteractedAnim(false)
                    message.setShowInteractedTips(false)
                    v.executeInteraction()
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
            R.id.layout_voice_receiver,
            R.id.layout_voice_sender,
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
            2131232636,
            R.id.tv_msg_text_receiver,
            R.id.tv_read_prompt_room_link_sender,
            R.id.btn_reply_resonate_card,
            R.id.tv_msg_goto_membership,
            2131232596,
            R.id.tv_msg_text_sender,
            R.id.tv_item_chat_message_like_status,
            R.id.tv_read_prompt_room_link_receiver,
        )

        messageListAdapter?.setOnItemChildClickListener(this)
        messageListAdapter?.setOnItemChildLongClickListener(this)

        binding.rvChatMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val footerHeight = inputIngFooter?.minHeight ?: 0
                // dy is negative while the list moves toward older messages. Only a jump larger
                // than the footer's minimum height hides the keyboard and sticker panel. With
                // minHeight 40, dy -41 hides them and dy -30 does not. Without a footer the
                // threshold is 0, so any upward scroll hides them.
                if (dy < -footerHeight) {
                    hideSoftInputAndStickerPanel()
                }
                checkContentScrollHeight()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The scroll-stop flag is updated before the overridable hook runs, so subclasses
                // see the current state.
                setScrollStop(newState == RecyclerView.SCROLL_STATE_IDLE)
                this@ChatDetailFragment.onScrollStateChanged(recyclerView, newState)
            }
        })

        binding.rvChatMessage.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                hideSoftInputAndStickerPanel()
                // Returning false leaves the touch to the RecyclerView, so scrolling and item
                // clicks still work after the panels close.
                return false
            }
        })
    }

    open fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (isRecyclerViewBottom()) {
                fadeOutNewMsgCountView()
            }
            checkStickerInteractedUnPlay()
            trackResonantPostCard()
            // canScrollVertically(-1) is false once nothing is left above the first item. Stopping
            // at the top asks the refresh layout to refresh.
            val canScrollVertically = recyclerView.canScrollVertically(-1)
            if (!canScrollVertically) {
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    open fun initInputIngFooterView() {
        inputIngFooter = InputIngFooter(requireContext())
        inputIngFooter?.peerAvatar = peerAvatar ?: ""
        // The footer was created just above, so the non-null assertion cannot fail here. It is
        // added to the adapter before being bound to the RecyclerView.
        messageListAdapter?.addFooterView(inputIngFooter!!)
        inputIngFooter?.setOnShowFinishListener(object : InputIngFooter.OnShowFinishListener {
            override fun onShowFinish(): Boolean {
                val rangeInPx = binding.rvChatMessage.computeVerticalScrollRange()
                val extentInPx = binding.rvChatMessage.computeVerticalScrollExtent()
                // Returns true only when the list is at the bottom and its content is taller than
                // the viewport, e.g. range 2000 over extent 1500.
                val ableToScroll = rangeInPx > extentInPx
                return isRecyclerViewBottom() && ableToScroll
            }
        })
        inputIngFooter?.bindRecyclerView(binding.rvChatMessage)
    }

    // Space left between the last visible item and the bottom of the list
    internal fun checkContentScrollHeight() {
        // Any early return keeps the previous unfilledHeight. Example: height 1000, paddingBottom
        // 40, last item bottom 700 gives 1000 - 40 - 700 = 260. The value is negative when the
        // last visible item runs past the padded bottom edge.
        val lastVisibleItem = linearLayoutManager?.findLastVisibleItemPosition() ?: return
        val layoutManager = linearLayoutManager ?: return
        val lastVisibleItemView = layoutManager.findViewByPosition(lastVisibleItem) ?: return
        val lastViewBottom = lastVisibleItemView.bottom
        val recyclerViewHeight = binding.rvChatMessage.height - binding.rvChatMessage.paddingBottom
        unfilledHeight = recyclerViewHeight - lastViewBottom
    }

    open fun loadDraft() {
        // A null or empty draft leaves whatever text the input already holds.
        if (!originalDraft.isNullOrEmpty()) {
            binding?.detailFooter?.etMsgContent?.setText(originalDraft)
        }
    }

    private fun setListener() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // Refresh and load-more are switched off and the drag rate is 0, so pulling the list never
        // starts a refresh by hand. The scroll-idle check is what calls autoRefresh.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setDisableContentWhenRefresh(true)
        binding.refreshLayout.setDragRate(0f)
        onStickerListener = StickerListener(this@ChatDetailFragment)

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
                // Returning false lets the voice button receive the same events. The recorder path
                // and listener are set again on every press.
                return false
            }
        })

        binding.detailFooter.imgVoice.setOnClickListener(this)
        binding.detailFooter.tvSendButton.setOnClickListener(this)
        binding.detailFooter.imgSendMsg.setOnClickListener(this)
        binding.btnNewMsgCount.setOnClickListener(this)
        binding.detailFooter.etMsgContent.addTextChangedListener(this)
        binding.detailFooter.etMsgContent.setHeightChangeListener(HeightChangeListener(this))
        binding.errorPage.btnRetry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without a chat id the whole chat detail is requested again; otherwise only the
                // messages of that chat are requested.
                if (chatId.isNullOrEmpty()) {
                    mPresenter.requestChatDetail(loginUserID, peerUserID, isShowHandInteractedAnim, checkDefaultSensitive())
                } else {
                    mPresenter.requestMessages(loginUserID, peerUserID, chatId, null, isShowHandInteractedAnim, checkDefaultSensitive())
                }
            }
        })

        lifecycleScope.launch(Dispatchers.IO) {

        }
        IMManager.addMessageReceiveListener(2, this)
        IMManager.addMessageReceiveListener(1, this)
        IMManager.addMessageReceiveListener(4, this)
    }

    internal fun getSendMsgTrackParams(): HashMap<String, Any> {
        val properties = HashMap<String, Any>()
        properties["opponent_user_relationship"] = getTrackRelationship()
        // Optional keys are left out entirely rather than sent empty or as zero.
        if (!userMatchType.isNullOrEmpty()) {
            properties["user_match_type"] = userMatchType!!
        }
        if (botActiveFindFriendCount > 0) {
            properties["count_bot_active_find_friend"] = botActiveFindFriendCount
        }
        return properties
    }
}
