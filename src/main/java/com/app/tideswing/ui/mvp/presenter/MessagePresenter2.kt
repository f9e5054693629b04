/*
 * Holds the state of a message screen. This is a mixed list in mData next to separate lists of
 * friend requests, feed messages, system messages and random-chat sessions, plus section titles
 * and texts. The titles are resolved from string resources once, when the presenter is
 * constructed.
 */
package com.app.tideswing.ui.mvp.presenter

import com.app.tideswing.R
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

    /**
     * Read once at construction and kept for this instance's lifetime.
     */
    private val userId = SPUtil.getString("sp_user_id")

    private val mData = ArrayList<Any>()
    private val mFriendsListData = ArrayList<NewFriendBean>()
    private val mFeedMessageListData = ArrayList<FeedMessageResultBean>()
    private val mSystemListData = ArrayList<SystemMessageBean>()

    /**
     * Starts at construction time, not at zero.
     */
    private var mLastRefreshTime = System.currentTimeMillis()

    private val mFriendsListTitle = getString(R.string.message_friends_list_title)
    private val mFeedMessageListTitle = getString(R.string.message_feed_list_title)
    private val mSystemListTitle = getString(R.string.message_system_list_title)
    private val mFriendsListTitleContent =
        getString(R.string.message_friends_list_content)
    /**
     * Its elements may be null.
     */
    private val mRandomMessageRecords = ArrayList<ChatSessionBean?>()

    private val mRandomChatTitle = getString(R.string.message_random_chat_title)
    private val mNewRandomChat = getString(R.string.message_new_random_chat)
    private val mSystemMessageContent =
        getString(R.string.message_system_message_content)


}
