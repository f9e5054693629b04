/*
 * Shows the signed-in user's friend list, with row 0 reserved for a blank FriendBean that opens
 * NewFriendActivity and carries an unread bubble count. initView builds the adapter and wires
 * clicks, then loads friends from DBController on a pooled thread and hands them to sendFriends on
 * the UI thread. EventBus events for deletions, new friends and profile changes then edit the same
 * rows while the activity is registered, from onResume until onDestroy. Every index used here
 * counts the placeholder, so real friends start at position 1.
 */
package com.app.tideswing.ui.activity

import android.content.Intent
import android.view.View

import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivityFriendBinding
import com.app.tideswing.model.FriendBean
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.ui.adapter.FriendAdapter
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ThreadUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendActivity : BaseActivity<ActivityFriendBinding>() {

    private var bubbleCount: Int = 0
    private var clickPosition: Int = 0
    private var mAdapter: FriendAdapter? = null
    private var userId = SPUtil.getString("sp_user_id")
    private val friends: MutableList<FriendBean> = ArrayList()

    override fun initView() {
        SensorsDataAPI.sharedInstance()
            .track("EnterFriendListPage")

        // Must be read before initRecyclerView, which passes the count to the adapter; a missing
        // extra gives 0.
        bubbleCount = intent.getIntExtra("bubbleCount", 0)
        initRecyclerView()
        setListener()
        //query from db
        ThreadUtils.getCachedPool().execute {
            val list = DBController.queryFriends(userId)
            ThreadUtils.runOnUiThread {
                sendFriends(list)
            }
        }
    }

    private fun setListener() {
        binding?.titleLeft?.setOnClickListener {
            finish()
        }

        mAdapter?.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                startActivity(Intent(this, NewFriendActivity::class.java))
                // Clears the bubble on both the adapter and the activity field, since apply
                // assigns 0 to bubbleCount and then returns that 0, and then redraws row 0.
                mAdapter?.bubbleCount = 0.apply { bubbleCount = this }
                mAdapter?.notifyItemChanged(0)
            } else {
                // Saved as the row last tapped.
                clickPosition = position
                // Looks up the tapped friend in friends by adapter position, so this relies on
                // friends and the adapter rows lining up, placeholder included.
                startActivity(Intent(this, PeerHomeActivity::class.java).apply {
                    putExtra("peerUserId", friends[position].userId)
                    putExtra("peerNickName", friends[position].nickname)
                    putExtra("peerAvatarName", friends[position].avatarName)
                    putExtra("type", 5)
                })
            }
        }
    }

    private fun initRecyclerView() {
        mAdapter = FriendAdapter(R.layout.recycler_item_friends, friends)
        mAdapter?.bubbleCount = bubbleCount
        binding?.rvFriends?.adapter = mAdapter
    }

    fun sendFriends(list: MutableList<FriendBean>) {
        // The blank FriendBean goes in first so that it lands at position 0, ahead of the queried
        // friends.
        mAdapter?.addData(FriendBean())
        mAdapter?.addData(list)

        // A count of 1 means only the placeholder is present, so the empty text is shown; with any
        // friends it is hidden.
        if (mAdapter!!.itemCount == 1) {
            binding?.tvEmpty?.visibility = View.VISIBLE
        } else if (mAdapter!!.itemCount > 1) {
            binding?.tvEmpty?.visibility = View.GONE
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteFriendEvent(event: ConnectEvent.FriendDeleteEvent) {
        // Stays -1 when no friend matches; if several match, the last match wins.
        var index = -1
        for (friend in friends) {
            if (friend.userId == event.userId) {
                index = friends.indexOf(friend)
            }
        }

        // Removes the row whose friend matches event.userId, never the placeholder row.
        if (index > 0) mAdapter?.removeAt(index)

        // After a removal, a size of 1 means only the placeholder row is left.
        if (mAdapter!!.data?.size == 1) {
            binding?.tvEmpty?.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveNewFriendEvent(event: ConnectEvent.FriendEvent) {
        val friend = event.friend
        // Runs a DB query on the main thread; the friend is inserted only when no stored entry
        // exists for this user and friend id.
        val queryFriend = DBController.queryFriend(userId, friend.userId)
        if (queryFriend == null) {
            // Position 1 puts the new friend at the top, just below the placeholder.
            mAdapter?.addData(1, event.friend)

            if (binding?.tvEmpty?.visibility == View.VISIBLE) {
                binding?.tvEmpty?.visibility = View.GONE
            }
        }
    }

    /**
     * Updates the nickname and avatar of a friend in the list after a profile change
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfoEvent(event: ConnectEvent.UpdateUserInfoEvent) {
        for (friend in friends) {
            if (friend.userId == event.userId) {
                val index = friends.indexOf(friend)
                friend.nickname = event.nickName
                friend.avatarName = event.avatarName
                mAdapter?.notifyItemChanged(index)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Guarded because EventBus rejects registering the same subscriber twice and onResume runs
        // on every return to the screen; unregistering only in onDestroy keeps events arriving
        // while paused.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        friends.clear()
    }

    override fun getLayoutId(): Int = R.layout.activity_friend
}
