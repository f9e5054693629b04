package com.app.tideswing.ui.activity

import android.content.Intent
import android.view.View
import com.app.http.CommonParams
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivitySystemMessageBinding
import com.app.tideswing.env.WsReceiveMsgManager
import com.app.tideswing.model.ActivitiesDetailBean
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.model.eventbus.UpdateMessageEvent
import com.app.tideswing.model.message.CommentActivities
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

    /**
     * 从数据库拼出每个会话的行：对方资料、最新一条评论、未读数；会话的第一条评论由评论人发给动态的主人。
     * 评论时间线只带用户 id 和动态 id：库里还没有的对方资料（UserBean）和动态（CommentActivities）先向服务器取来存下
     */
    private fun loadData() {
        ThreadUtils.getCachedPool().execute {
            val list = DBController.queryUserMessages(userId).mapNotNull { m ->
                val last = DBController.queryLatestCommentByMd5CommentTag(m.md5CommentTag) ?: return@mapNotNull null
                val peer = DBController.queryUser(m.peerUserId)
                    ?: fetch<UserBean>(HttpManager.get(Apis.GET_PEER_USER_INFO + m.peerUserId))?.also { DBController.insertData(it) }
                val post = DBController.queryCommentActivities(m.activitiesId)
                    ?: fetch<ActivitiesDetailBean>(HttpManager.get(Apis.GET_ACTIVITIES_DETAIL).params("activitiesId", m.activitiesId))?.let {
                        CommentActivities(null, it.activitiesId, it.activitiesState, it.activitiesText, it.userId, it.createTime, it.activitiesImages,
                            it.activitiesType, it.video, it.activitiesImageInfo, it.bgdImage, it.pinInfo, false).also { a -> DBController.insertData(a) }
                    }
                WsReceiveMsgManager.getCommentOffset(m.activitiesId, m.peerUserId, m.md5CommentTag, 0) // fetches the thread's older comments
                val activitiesUserId = if (userId == DBController.queryOldestComment(m.md5CommentTag).fromUserId) m.peerUserId else userId
                CommentMessage(null, peer?.avatarName, peer?.nickname, m.peerUserId, last.commentContent,
                    post?.activitiesText, m.activitiesId,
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

    /** 在当前（非主）线程上发出的 GET 的结果，失败为 null */
    private inline fun <reified T> fetch(builder: CommonParams.Builder): T? =
        builder.build().execute(object : StringCallback<BaseModel<T>>() {
            override fun onSuccess(model: BaseModel<T>?, vararg ext: Any?) {}
            override fun onFailure(errorModel: ErrorModel?) {}
        })?.result

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unReadCountEvent(event: ConnectEvent.UnReadCountEvent) = loadData()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMessageEvent(event: UpdateMessageEvent) = loadData()

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
