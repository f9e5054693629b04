package com.app.tideswing.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tideswing.R
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.business.im.ChatUtil
import com.app.tideswing.business.im.IMManager
import com.app.tideswing.business.im.OnReceiveMessageWrapperListener
import com.app.tideswing.business.im.TipsMessageManager
import com.app.tideswing.common.recoder.AudioPlayManager
import com.app.tideswing.common.recoder.AudioRecorderListener
import com.app.tideswing.databinding.FragmentChatDetailBinding
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.UserBean
import com.app.tideswing.ui.adapter.ChatMessageAdapter
import com.app.tideswing.ui.mvp.contract.ChatDetailContract
import com.app.tideswing.ui.mvp.presenter.ChatDetailPresenter
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.widget.InputIngFooter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

open class ChatDetailFragment<P : ChatDetailPresenter, B : FragmentChatDetailBinding?> : BaseMVPFragment<ChatDetailPresenter, FragmentChatDetailBinding?>(), View.OnClickListener, AudioRecorderListener, TextWatcher, ChatDetailContract.View, OnRefreshLoadMoreListener,
    OnReceiveMessageWrapperListener, OnItemChildClickListener, OnItemChildLongClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    private var messageListAdapter: ChatMessageAdapter? = null

    // 对方用户id
    lateinit var peerUserID: String

    // 会话标识
    private var chatTag: String? = null

    var chatId: String? = null

    // 当前用户id
    val loginUserID: String = SPUtil.getString("sp_user_id")

    // 从消息、动态、资料卡、线下邂逅、故事擦肩而过等页面选择头像发起会话--页面来源
    private var pageSource = 1

    private var addFriendUsers: String? = null

    // 触发添加好友提示所需的消息条数
    private var addFriendCommentNumber = 20

    private var isFriend = false

    private var inputIngFooter: InputIngFooter? = null

    fun insertAddFriendTips() {

        if (isFriend) return
        // The peers already shown the tip are kept as one comma-separated string, checked here by
        // substring match so the tip is not repeated.
        if (addFriendUsers.isNullOrEmpty().not() && addFriendUsers!!.contains(peerUserID)) return

        // Runs off the main thread and is tied to the fragment's lifecycle, so it is cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {

            var count = 0
            for (message in getMessageUIListData()) {

                // Messages of type 29999 are not counted toward the threshold.
                if (message.type != 29999)
                    count++

                // 当前消息数量超过触发添加好友提示数，则跳出循环
                if (count > addFriendCommentNumber) break
            }

            // The loop stops once count passes addFriendCommentNumber, so this matches only when
            // exactly that many messages were counted. With the default 20, a list of 20 counted
            // messages triggers the tip and a list of 25 stops at 21 and does not.
            if(count == addFriendCommentNumber) {

                // Records this peer in the stored list before the tip is inserted, so later calls
                // return early at the check above.
                if (addFriendUsers == null)
                    SPUtil.putString("sp_add_friend_users", StringBuffer(peerUserID).append(",").toString())
                else if (!addFriendUsers!!.contains(peerUserID))
                    SPUtil.putString("sp_add_friend_users", StringBuffer(addFriendUsers!!).append(",").append(peerUserID).append(",").toString())

                SensorsUtil.buildTrack("AddFriendCommentTips").apply {
                    addParams("trigger_scenario", "continuous_chat")
                }.track()

                TipsMessageManager.simulateTipMsg(loginUserID, peerUserID, -6)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Starts the LeaveChatPage timer here. onPause ends it, so the tracked duration covers
        // only the time the page was resumed.
        SensorsUtil.buildTrack("LeaveChatPage")
            .trackTimerStart()
        SensorsUtil.buildTrack("EnterChatPage").apply {
            addParams("opponent_user_id", peerUserID)
            addParams("opponent_user_type", getTrackOpponentUserType())
            // Sends an MD5 of the peer id alongside the raw id.
            addParams("opponent_public_user_id", StringUtil.MD5String(peerUserID))
            addParams("opponent_user_relationship", getTrackRelationship())
            addParams("source", trackPageSource)
        }.track()

        // Paired with closeChat in onPause, so the chat counts as open only while the page is
        // resumed.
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

        // Stops voice playback so audio does not continue after the page is left.
        if (AudioPlayManager.getInstance()!!.isPlay) {
            // 停止播放语音
            AudioPlayManager.getInstance()!!.stop()
        }
    }

    override fun onDestroy() {
        // Unregisters only if registered, since EventBus unregister on an unregistered subscriber
        // is not a no-op.
        EventBus.getDefault().run { if (isRegistered(this@ChatDetailFragment)) unregister(this@ChatDetailFragment) }

        dismissLoadingAnim?.cancel()

        inputIngFooter?.release()

        // Removes this fragment under each of the three keys, so no callbacks reach it after
        // destruction.
        IMManager.removeMessageReceiveListener(2, this)
        IMManager.removeMessageReceiveListener(1, this)
        IMManager.removeMessageReceiveListener(4, this)

        // 提交当前草稿内容变更
        checkDraftChange()

        // 移除消息列表的布局监听
        binding!!.rvChatMessage.viewTreeObserver.removeOnGlobalLayoutListener(this)

        super.onDestroy()
    }

    override fun onStop() {
        // 提交当前草稿内容变更
        checkDraftChange()

        super.onStop()
    }

    override fun onGlobalLayout() {
        // Switches to stacking from the end only once the content is taller than the list and
        // holds items. Short conversations stay top-aligned. It is never switched back here.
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
        // Requires the binding to still exist. It is called from both onStop and onDestroy, so the
        // draft is posted on every stop and again on destroy.
        val etContent: String = binding!!.detailFooter.etMsgContent.text.toString()
        ChatUtil.postDraftChangeEvent(loginUserID, chatId, etContent)
    }

    // 页面来源埋点值
    private val trackPageSource: String
        get() = when (pageSource) {
            // Maps the pageSource passed to createInstance. Unknown values report "default".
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
     * Subclasses override these hooks to change tracking, input limits and message type.
     */
    open val trackCurrentPage: String
        get() = if (isFriend) "friend_chat_page" else "stranger_chat_page"

    open fun getTrackOpponentUserType(): String? {
        return "user"
    }

    internal fun getTrackRelationship(): String? {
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
     * 获取当前会话的指令id，子类重写
     */
    open val currentBotCommandID: Int?
        get() = null

    /**
     * 最大输入消息长度，子类重写
     */
    open fun getInputMaxLength(): Int {
        // Default maximum input length is 1000 characters.
        return 1000
    }

    open fun getSendTextMsgType(): Int {
        return 20001
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_chat_detail
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    private var linearLayoutManager: LinearLayoutManager? = null

    data class AddMessageInfo(val message: ChatMessage, val isScrollBottom: Boolean, val isScrollAnim: Boolean, val isDelayAdd: Boolean)

    /*** 隐藏加载动画  */
    private var dismissLoadingAnim: ValueAnimator? = null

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
        ): ChatDetailFragment<ChatDetailPresenter, FragmentChatDetailBinding> {
            // Optional strings and the VIP info are stored only when present, so a missing
            // argument means absent rather than empty. peerUserID, pageSource and
            // botActiveFindFriendCount are always stored.
            return ChatDetailFragment<ChatDetailPresenter, FragmentChatDetailBinding>().apply {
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
}
