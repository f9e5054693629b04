/*
 * Shows the current user's friend requests. A background thread loads the stored requests, fills
 * in each nickname and avatar from the stored user records, and hands the list to the adapter on
 * the UI thread. The newFriends list is given to the adapter when it is built, and the click and
 * result handlers look up rows in it by adapter position. Tapping a row opens the peer's page with
 * request code 101, and the friendsState it returns either marks that request accepted or removes
 * a row that was already accepted. EventBus events add new requests at the top and refresh changed
 * names and avatars.
 */
package com.app.tideswing.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.business.im.SendManager
import com.app.tideswing.databinding.ActivityNewFriendBinding
import com.app.tideswing.env.SendMsgManager
import com.app.tideswing.model.NewFriendBean
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.ui.adapter.NewFriendAdapter
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ThreadUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewFriendActivity : BaseActivity<ActivityNewFriendBinding>() {

    var mAdapter: NewFriendAdapter? = null
    /**
     * Position of the last tapped row, read back in onActivityResult to find which request the
     * peer page answered.
     */
    private var clickPosition = 0
    /**
     * Read once when the activity is built, and used as the key for every database query here.
     */
    var userId = SPUtil.getString("sp_user_id")
    private val newFriends: ArrayList<NewFriendBean> = arrayListOf()
    /**
     * Filled only by the background load in initView, from the user ids of the stored requests.
     */
    val users = ArrayList<UserBean>()
    val userIds = ArrayList<String>()

    companion object {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_friend
    }

    override fun initView() {
        SensorsDataAPI.sharedInstance().track("EnterFriendRequestPage")
        initRecyclerView()
        setListener()

        // 进入页面，更新当前的好友时间戳
        SPUtil.putLong("sp_new_friend_timeline_" + userId, System.currentTimeMillis())

        SendMsgManager.sendFriendReadMessage()
        SendManager.sendFriendReadMessage()

        // Runs the database work off the main thread, so the list appears only after the UI-thread
        // post below.
        ThreadUtils.getCachedPool()!!.execute {
            val list = DBController.queryNewFriends(userId)
            if (list!!.size > 0) {
                userIds.addAll(list.map { it.userId })
                // Fetches all the users in one query, then the nested loop copies each matching
                // user's nickname and avatar onto the request.
                users.addAll(DBController.queryUserById(userIds))
                list.forEach {
                    users.forEach { users ->
                        if (it.userId == users.userId) {
                            it.nickname = users.nickname
                            it.avatarName = users.avatarName
                        }
                    }

                    // A request still at "0" is rechecked against the friend table; if a friend
                    // record exists it is set to "1" and written back, so later loads skip the
                    // check.
                    if (it.fromState == "0") {
                        // 查询是否已经是好友
                        val queryFriend = DBController.queryFriend(userId, it.userId)
                        if (queryFriend != null) {
                            it.fromState = "1"
                            DBController.insertData(it)
                        }
                    }
                }
            }
            // Adapter and view changes must run on the main thread; an empty result shows the
            // empty-state text instead.
            ThreadUtils.runOnUiThread(Runnable {
                if (list.size > 0) {
                    mAdapter?.addData(list)
                } else binding?.tvEmpty?.visibility = View.VISIBLE
            })
        }
    }

    private fun setListener() {
        binding?.titleLeft?.setOnClickListener { finish() }
        // Relies on initRecyclerView having run first, because with a null mAdapter the safe call
        // would attach no listener.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            clickPosition = position
            val intent = Intent(this@NewFriendActivity, PeerHomeActivity::class.java)
            intent.putExtra("peerUserId", newFriends[position].userId)
            intent.putExtra("peerNickName", newFriends[position].nickname)
            intent.putExtra("peerAvatarName", newFriends[position].avatarName)
            intent.putExtra("type", 6)
            startActivityForResult(intent, 101)
        }
    }

    private fun initRecyclerView() {
        mAdapter = NewFriendAdapter(R.layout.item_new_friend, newFriends)
        binding?.rvFriends?.adapter = mAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 101) {
                try {
                    // A "0" result marks the tapped request accepted and saves it on a pool
                    // thread. Any other result removes the row only if it was already accepted,
                    // and shows the empty text once the list is empty.
                    if (TextUtils.equals("0", data.getStringExtra("friendsState"))) {
                        val newFriendBean = newFriends[clickPosition]
                        newFriendBean.fromState = "1"
                        mAdapter?.notifyItemChanged(clickPosition)
                        ThreadUtils.getCachedPool()!!.execute {
                            DBController.getDs().update(newFriendBean)
                        }
                    } else {
                        val newFriendBean = newFriends[clickPosition]
                        if (newFriendBean.fromState == "1") {
                            mAdapter?.remove(newFriendBean)
                            if (mAdapter!!.data.size == 0) binding?.tvEmpty?.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveNewFriendEvent(event: ConnectEvent.NewFriendEvent) {
        // Index 0 puts the newest request at the top and hides the empty text if it was showing.
        mAdapter?.addData(0, event.newFriend!!)
        if (binding?.tvEmpty?.visibility == View.VISIBLE) binding?.tvEmpty?.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfoEvent(event: ConnectEvent.UpdateUserInfoEvent) {
        // Updates every row whose userId matches, so duplicate requests from the same user all
        // refresh.
        for (newFriend in newFriends) {
            if (newFriend.userId == event.userId) {
                val index = newFriends.indexOf(newFriend)
                newFriend.nickname = event.nickName
                newFriend.avatarName = event.avatarName
                mAdapter?.notifyItemChanged(index)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs each time the page returns to the foreground, so the check stops a second
        // registration. Events keep arriving while the page is paused, until onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        if ((EventBus.getDefault().isRegistered(this))) EventBus.getDefault().unregister(this)
        newFriends.clear()
    }

}
