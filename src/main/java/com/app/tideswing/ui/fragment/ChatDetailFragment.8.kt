package com.app.tideswing.ui.fragment

import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.im.ChatReportUtil
import com.app.tideswing.business.im.OnReceiveMessageWrapperListener
import com.app.tideswing.business.im.TipsMessageManager
import com.app.tideswing.common.recoder.AudioRecorderListener
import com.app.tideswing.databinding.FragmentChatDetailBinding
import com.app.tideswing.env.InteractionStickerManager
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.model.eventbus.PlayStickerEvent
import com.app.tideswing.ui.adapter.ChatMessageAdapter
import com.app.tideswing.ui.mvp.contract.ChatDetailContract
import com.app.tideswing.ui.mvp.presenter.ChatDetailPresenter
import com.app.tideswing.utils.DBControllerExt
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.widget.stickerview.MineCommentInteractionStickerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

open class ChatDetailFragment<P : ChatDetailPresenter?, B : FragmentChatDetailBinding?> :
    BaseMVPFragment<ChatDetailPresenter?, FragmentChatDetailBinding?>(), View.OnClickListener,
    AudioRecorderListener, TextWatcher, ChatDetailContract.View, OnRefreshLoadMoreListener,
    OnReceiveMessageWrapperListener, OnItemChildClickListener, OnItemChildLongClickListener,
    ViewTreeObserver.OnGlobalLayoutListener {
    private var linearLayoutManager: LinearLayoutManager? = null
    private var messageListAdapter: ChatMessageAdapter? = null
    private var mineInteractStickerCount = 0

    lateinit var peerUserID: String
    private var unReadMsgCount = 0

    private val messageUIListData = CopyOnWriteArrayList<ChatMessage>()



    private var isShowHandInteractedAnim = false
    private var isRecordShowInteractStickerTips = false


    open fun handleReceiveChatMessage(chatMessage: ChatMessage) {
        if (!chatMessage.isMineMsg) {
            if ((chatMessage.type == 20008 || chatMessage.type == 20009)) {
                if(!chatMessage.isMineMsg){
                    if(!chatMessage.isInteractedSticker){
                        // Tips are shown only while mineInteractStickerCount is 0, 1 or 2.
                        chatMessage.isShowInteractedTips = (mineInteractStickerCount < 3)
                    }
                }
            }
            if (isShowHandInteractedAnim) {
                chatMessage.isShowHandInteractedAnim = true
                // The flag makes the preference write happen at most once per fragment instance,
                // however many messages arrive.
                if (!isRecordShowInteractStickerTips) {
                    isRecordShowInteractStickerTips = true
                    //这里不动画才对
                    SPUtil.putBoolean("sp_show_hand_interacted_anim", false)
                }
            } else {
                chatMessage.isShowHandInteractedAnim = false
            }
        }

        // The list update is launched on the main dispatcher whatever thread this was called from.
        lifecycleScope.launch(Dispatchers.Main) { receiveChatMessageUi(chatMessage) }
    }




    fun addReceiveMsg(chatMessage: ChatMessage) {
        // The position is read before rendering, because appending the message changes itemCount.
        val isBottom = isRecyclerViewBottom()
        renderMessage(chatMessage, isBottom)
        if (!isBottom) {
            unReadMsgCount++
            binding.btnNewMsgCount.text = "$unReadMsgCount 条新消息"
            // The button fades in only when it is hidden, so a burst of messages updates the count
            // without restarting the animation.
            if (binding.btnNewMsgCount.visibility == View.GONE) {
                AnimationController.fadeIn(binding.btnNewMsgCount, 200, 0)
            }
        }
    }

    private var isScrollStop = false

    private val reportedPeerUnInteractComment = ArrayList<String>()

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
        // Playback and reporting wait until scrolling has stopped and the fragment is resumed.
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
        // With a position given, only that one row is checked, and only when it is fully visible.
        // Otherwise nothing happens.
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
                    // The list can shrink between reading the layout positions and indexing, so
                    // indexes past its end stop the loop.
                    if (index >= messageUIListData.size || messageUIListData.size < 0) break
                    val chatMessage: ChatMessage = messageUIListData[index]
                    val isInteractionSticker =
                        chatMessage.type == 20008 ||
                                chatMessage.type == 20009

                    if (isInteractionSticker && chatMessage.isMineMsg && chatMessage.isInteractedSticker && !chatMessage.isPlayed) {
                        // The played flag is set in memory before the view animates, so a later
                        // pass over the same rows does not replay the sticker.
                        chatMessage.setPlayed(1)

                        saveList.add(chatMessage)
                        val v: View? = messageListAdapter?.getViewByPosition(index,R.id.interaction_sticker_view)
                        if (v is MineCommentInteractionStickerView) {  //本侧互动
                            v.executeInteraction()

                            // PlayStickerEvent is posted only when the played sticker is the last
                            // message in the list.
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
                        // Keeps each peer sticker to one report per fragment instance. The list
                        // only grows, by one id per distinct message.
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
            // This runs even when the loop stopped on an exception, so messages already marked
            // played before the failure are still saved and reported.
            if (saveList.isEmpty()) {
                return
            }

            // Database writes and the sticker list lookup run off the main thread.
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
                        // Only a sticker whose maxCount is above the best found so far, and whose
                        // currentCount has reached it, is taken. Each one taken is marked as
                        // hinted and saved, but the tip shows only the final, highest maxValue. If
                        // stickers come in order 3 then 5, both are taken and the tip uses 5. If
                        // they come as 5 then 3, the 3 is skipped and stays unhinted for a later
                        // pass.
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

                // The maxCount <= 0 filter means any unlocked sticker gives maxValue > 0. So the
                // tip depends on a sticker having been unlocked in this pass and having a name.
                if (maxValue > 0 && !TextUtils.isEmpty(stickerName)) {
                    val opponentId = peerUserID
                    TipsMessageManager.simulateTipMsg(
                        loginUserID,
                        opponentId,
                        -8,
                        requireContext()
                            .resources
                            .getString(2131689796, maxValue, stickerName)
                    )
                }
            }
        }
    }


    /**
     * Unlike peer stickers, these cards are reported every time this runs while they are fully
     * visible.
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
                    if (chatMessage.type == 20006) {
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
        // True when the last visible row is within one row of the end, so the newest message being
        // cut off still counts as the bottom. With 10 items, a last visible position of 8 or 9
        // gives true. With no layout manager or adapter this is 0 >= -2, which is true.
        return (linearLayoutManager?.findLastVisibleItemPosition() ?: 0) >= (messageListAdapter?.itemCount ?: 0) - 1 - 1
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadLocalMessages()
    }



}
