package com.app.tideswing.ui.activity

import android.content.Intent
import android.view.View
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivitySystemMessageBinding
import com.app.tideswing.env.WsReceiveMsgManager
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.model.eventbus.UpdateMessageEvent
import com.app.tideswing.model.message.CommentMessage
import com.app.tideswing.ui.adapter.MessageAdapter2
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ThreadUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 交互列表：当前用户的评论会话（UserMessage）及每个会话的最新评论，点击进入评论详情
 */
class CommentMessageActivity : BaseActivity<ActivitySystemMessageBinding>() {

    private val userId = SPUtil.getString("sp_user_id")
    private val mAdapter = MessageAdapter2()

    override fun getLayoutId(): Int = R.layout.activity_system_message

    override fun initView() {
        EventBus.getDefault().register(this)
        binding?.titleText?.setText(R.string.message_feed_list_title)
        binding?.titleLeft?.setOnClickListener { finish() }
        binding?.rvMessages?.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            startActivity(Intent(this, NewActivitiesDetailActivity::class.java)
                .putExtra("pageType", if (userId == item.activitiesUserId) 6 else 7)
                .putExtra("activitiesId", item.activitiesId).putExtra("peerUserId", item.peerUserId)
                .putExtra("peerNickName", item.nickname).putExtra("commentTag", item.commentTag)
                .putExtra("md5CommentTag", item.md5CommentTag).putExtra("activitiesUserId", item.activitiesUserId)
                .putExtra("activitiesType", item.activitiesType).putExtra("targetUser", item.targetUser))
        }
        loadData()
    }

    /** 从数据库拼出每个会话的行：对方资料、最新一条评论、未读数；会话的第一条评论由评论人发给动态的主人 */
    private fun loadData() {
        ThreadUtils.getCachedPool().execute {
            val list = DBController.queryUserMessages(userId).mapNotNull { m ->
                val last = DBController.queryLatestCommentByMd5CommentTag(m.md5CommentTag) ?: return@mapNotNull null
                val peer = DBController.queryUser(m.peerUserId)
                WsReceiveMsgManager.getCommentOffset(m.activitiesId, m.peerUserId, m.md5CommentTag, 0) // fetches the thread's older comments
                val activitiesUserId = if (userId == DBController.queryOldestComment(m.md5CommentTag).fromUserId) m.peerUserId else userId
                CommentMessage(null, peer?.avatarName, peer?.nickname, m.peerUserId, last.commentContent,
                    DBController.queryCommentActivities(m.activitiesId)?.activitiesText, m.activitiesId,
                    if (userId == activitiesUserId) "1" else "0", DBController.queryUnReadCommentsCount(m.md5CommentTag).toInt(),
                    m.commentTag, m.md5CommentTag, activitiesUserId, null, last.createTime, last.commentType,
                    last.commentUser, last.recall, null, null)
            }
            ThreadUtils.runOnUiThread {
                mAdapter.setList(list)
                binding?.tvEmpty?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unReadCountEvent(event: ConnectEvent.UnReadCountEvent) = loadData()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMessageEvent(event: UpdateMessageEvent) = loadData()

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
