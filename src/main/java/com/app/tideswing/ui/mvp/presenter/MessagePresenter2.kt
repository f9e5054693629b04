package com.app.tideswing.ui.mvp.presenter

import com.app.tideswing.extends_.getString
import com.app.tideswing.model.ChatSessionBean
import com.app.tideswing.model.FeedMessageResultBean
import com.app.tideswing.model.NewFriendBean
import com.app.tideswing.model.SystemMessageBean
import com.app.tideswing.ui.mvp.contract.MessageContract2
import com.app.tideswing.utils.SPUtil

class MessagePresenter2 : MessageContract2.Presenter() {

    companion object {
    }

    private val userId = SPUtil.getString("sp_user_id")

    private val mData = ArrayList<Any>()
    private val mFriendsListData = ArrayList<NewFriendBean>()
    private val mFeedMessageListData = ArrayList<FeedMessageResultBean>()
    private val mSystemListData = ArrayList<SystemMessageBean>()

    private var mLastRefreshTime = System.currentTimeMillis()

    private val mFriendsListTitle = getString(2131690055)
    private val mFeedMessageListTitle = getString(2131690501)
    private val mSystemListTitle = getString(2131690296)
    private val mFriendsListTitleContent =
        getString(2131690324)
    private val mRandomMessageRecords = ArrayList<ChatSessionBean?>()

    private val mRandomChatTitle = getString(2131689575)
    private val mNewRandomChat = getString(2131689576)
    private val mSystemMessageContent =
        getString(2131689578)


}
