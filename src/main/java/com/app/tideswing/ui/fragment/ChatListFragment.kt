package com.app.tideswing.ui.fragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tideswing.R
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.business.im.IMManager
import com.app.tideswing.business.im.OnReceiveMessageWrapperListener
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.common.DialogManager
import com.app.tideswing.databinding.FragmentChatListBinding
import com.app.tideswing.model.ChatListBean
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.StorysBean
import com.app.tideswing.model.UsersVipInfoList
import com.app.tideswing.model.eventbus.RecallMsgSuccessEvent
import com.app.tideswing.model.eventbus.SendMsgEvent
import com.app.tideswing.model.eventbus.SendResultEvent
import com.app.tideswing.model.eventbus.TabUnReadCountEvent
import com.app.tideswing.model.eventbus.UpdateStoryEvent
import com.app.tideswing.ui.activity.ChatDetailActivity
import com.app.tideswing.ui.activity.CommentMessageActivity
import com.app.tideswing.ui.activity.FriendActivity
import com.app.tideswing.ui.activity.StoryDetail2Activity
import com.app.tideswing.ui.activity.SystemMessageActivity
import com.app.tideswing.ui.adapter.ChatListAdapter
import com.app.tideswing.ui.adapter.StoryAdapter
import com.app.tideswing.ui.mvp.contract.ChatListContract
import com.app.tideswing.ui.mvp.presenter.ChatListPresenter
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.SPUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.lifecycle.lifecycleScope as ownerLifecycleScope

/**
 * 消息 tab：会话列表，顶部进入系统消息和好友
 */
class ChatListFragment : BaseMVPFragment<ChatListPresenter, FragmentChatListBinding>(), ChatListContract.View,
    OnReceiveMessageWrapperListener {

    companion object {
        private const val PAGE_ROW = 20
    }

    internal val loginUserId: String = SPUtil.getString("sp_user_id")
    internal val chatListData = ArrayList<ChatListBean>()
    internal val chatListAdapter = ChatListAdapter(R.layout.item_chat_list_layout, chatListData)
    internal val storyData = ArrayList<StorysBean.StoryBean>()
    internal val storyAdapter = StoryAdapter(R.layout.item_story_layout, storyData)

    override val lifecycleScope: LifecycleCoroutineScope
        get() = ownerLifecycleScope

    override fun setLayoutId(): Int = R.layout.fragment_chat_list

    override fun initView() {
        EventBus.getDefault().register(this)
        IMManager.addMessageReceiveListener(Message.MAIN_TYPE_CHAT, this)
        binding.rvChatList.layoutManager = LinearLayoutManager(mContext)
        binding.rvChatList.adapter = chatListAdapter
        chatListAdapter.setOnItemClickListener { _, _, position ->
            val chat = chatListData[position]
            ChatDetailActivity.start(requireContext(), chat.chatId ?: "", chat.userId ?: "", 0, false, false)
        }
        chatListAdapter.setOnItemLongClickListener { _, _, position ->
            val chat = chatListData[position]
            // 隐藏只在本地：会话标记为隐藏并从列表移除
            DialogManager.showTips(requireContext(), "删除会话", "删除后该会话不再显示在列表中", "取消", "删除", {
                lifecycleScope.launch(Dispatchers.IO) { handleHideChatResult(chat) }
            }, null)
            true
        }
        binding.headView.rvStory.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.headView.rvStory.adapter = storyAdapter
        storyAdapter.setOnItemClickListener { _, _, position -> openStory(position) }
        binding.rlSystem.setOnClickListener {
            startActivity(Intent(requireContext(), SystemMessageActivity::class.java))
        }
        binding.root.findViewById<View>(R.id.rlFeedMessage).setOnClickListener {
            startActivity(Intent(requireContext(), CommentMessageActivity::class.java))
        }
        binding.tvTitle.setOnClickListener {
            startActivity(Intent(requireContext(), FriendActivity::class.java))
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter.requestStoryList()
                mPresenter.requestChatList(null, PAGE_ROW)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPresenter.requestChatList(chatListData.lastOrNull()?.chatId, PAGE_ROW)
            }
        })
    }

    override fun onFirstLoadingData() {
        binding.loadingPage.root.visibility = View.VISIBLE
        mPresenter.requestChatList(null, PAGE_ROW)
        mPresenter.requestStoryList()
    }

    override fun sendStoryList(success: Boolean, datas: MutableList<StorysBean.StoryBean>) {
        binding.headView.llStories.visibility = if (success && datas.isNotEmpty()) View.VISIBLE else View.GONE
        if (!success) return
        storyData.clear()
        storyData.addAll(datas)
        storyAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the stories at the tapped avatar; the story page grows from the avatar's size and place on screen.
     */
    internal fun openStory(position: Int) {
        val story = storyData[position]
        val intent = Intent(requireContext(), StoryDetail2Activity::class.java)
            .putExtra("stories", JsonUtil.toJson(storyData))
            .putExtra("peerUserId", story.userId)
            .putExtra("position", position)
            .putExtra("transitionViewUrl", story.avatarName)
        storyAdapter.getViewWithPosition(position)?.let { avatar ->
            val location = IntArray(2)
            avatar.getLocationOnScreen(location)
            intent.putExtra("transitionViewWidth", avatar.width).putExtra("transitionViewHeight", avatar.height)
                .putExtra("transitionViewX", location[0]).putExtra("transitionViewY", location[1])
        }
        startActivity(intent)
    }

    /**
     * The story page moved to another person: that story is seen and the row follows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateStoryEvent(event: UpdateStoryEvent) {
        val story = storyData.getOrNull(event.toPosition) ?: return
        story.isBright = true
        storyAdapter.notifyItemChanged(event.toPosition)
        binding.headView.rvStory.scrollToPosition(event.toPosition)
    }

    /**
     * isSave is true for a first page, which replaces the list; later pages are appended.
     */
    override fun sendChatListResult(list: List<ChatListBean>, isSave: Boolean, isNext: Boolean, total: Int) {
        binding.loadingPage.root.visibility = View.GONE
        binding.errorPage.root.visibility = View.GONE
        if (isSave) {
            chatListData.clear()
        }
        chatListData.addAll(list)
        chatListAdapter.notifyDataSetChanged()
        binding.refreshLayout.setEnableLoadMore(isNext)
        if (chatListData.isEmpty()) {
            showEmptyPage()
        }
        updateAllUnReadCount()
    }

    override fun onCloseRefreshAndLoadMore() {
        binding.loadingPage.root.visibility = View.GONE
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun isExistChat(userId: String): Boolean = chatListData.any { it.userId == userId }

    override fun sendUsersVipInfoResult(list: List<UsersVipInfoList>) {
        chatListAdapter.notifyDataSetChanged()
    }

    internal fun showEmptyPage() {
        binding.errorPage.root.visibility = View.VISIBLE
    }

    /**
     * Posts the sum of unread messages for the message tab's badge.
     */
    internal fun updateAllUnReadCount() {
        EventBus.getDefault().post(TabUnReadCountEvent(1, chatListData.sumOf { it.unReadCount }))
    }

    internal fun notifyChat(chat: ChatListBean) {
        val index = chatListData.indexOf(chat)
        if (index >= 0) {
            chatListAdapter.notifyItemChanged(index)
        }
    }

    internal fun moveChatToTop(chat: ChatListBean) {
        chatListData.remove(chat)
        chatListData.add(0, chat)
        chatListAdapter.notifyDataSetChanged()
    }

    internal fun addChatToTop(chat: ChatListBean) {
        binding.errorPage.root.visibility = View.GONE
        chatListData.add(0, chat)
        chatListAdapter.notifyDataSetChanged()
    }

    @Subscribe
    fun sendMsgEvent(event: SendMsgEvent) {
        lifecycleScope.launch(Dispatchers.IO) { handleSendMsgEvent(event) }
    }

    /**
     * A send that created the chat puts it on top; otherwise its row changes in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendResultEvent(event: SendResultEvent) {
        val message = event.chatMessage ?: return
        val chat = chatListData.find { it.chatTag == message.chatTag } ?: return
        chat.lastChatMessage = message
        lifecycleScope.launch(Dispatchers.Main) {
            if (event.createdChat) handleSendResultMove(chat) else handleSendResultNotify(chat)
        }
    }

    @Subscribe
    fun recallMsgSuccessEvent(event: RecallMsgSuccessEvent) {
        lifecycleScope.launch(Dispatchers.IO) { handleRecallMsgSuccess(event) }
    }

    /**
     * A chat message pushed over IM, already stored by HandleChatMessage: its chat takes the new last
     * message and unread count and goes on top; a chat not in the list yet brings the first page again.
     */
    override fun onReceive(message: Message) {
        if (message !is ChatMessage) return
        lifecycleScope.launch(Dispatchers.IO) {
            val chat = chatListData.find { it.chatTag == message.chatTag }
            chat?.let { mPresenter.bindChatData(loginUserId, it, null) }
            withContext(Dispatchers.Main) {
                if (chat == null) {
                    mPresenter.requestChatList(null, PAGE_ROW)
                } else {
                    moveChatToTop(chat)
                    updateAllUnReadCount()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IMManager.removeMessageReceiveListener(Message.MAIN_TYPE_CHAT, this)
        EventBus.getDefault().unregister(this)
    }
}
