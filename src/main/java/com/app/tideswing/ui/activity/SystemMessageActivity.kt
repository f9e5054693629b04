/*
 * Shows the user's stored system messages in a list and puts new ones at the top as they arrive
 * over the event bus. initView builds the adapter over the activity's own list and marks
 * notifications read. It then reads the database on a pooled thread and posts the rows back to the
 * UI thread, or shows the empty hint if there are none. The activity subscribes in onResume,
 * unsubscribes in onDestroy, and then clears the backing list.
 */
package com.app.tideswing.ui.activity

import android.view.View
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.business.im.ChatReportUtil
import com.app.tideswing.databinding.ActivitySystemMessageBinding
import com.app.tideswing.model.SystemMessageBean
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.ui.adapter.SystemMessageAdapter
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ThreadUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SystemMessageActivity : BaseActivity<ActivitySystemMessageBinding>() {

    private val data = ArrayList<SystemMessageBean>()

    /**
     * Read once from preferences when the activity is constructed, and used for both the read mark
     * and the query.
     */
    private val userId = SPUtil.getString("sp_user_id")

    override fun getLayoutId(): Int = R.layout.activity_system_message

    override fun initView() {
        initRecyclerView()
        binding?.titleLeft?.setOnClickListener { finish() }
        ChatReportUtil.readSystemNotify(userId)

        // Load stored messages off the main thread, then show them or the empty hint
        ThreadUtils.getCachedPool().execute {
            val list = DBController.querySystemMessages(userId)
            ThreadUtils.runOnUiThread {
                if (!list.isNullOrEmpty()) {
                    mAdapter?.addData(list)
                } else {
                    binding?.tvEmpty?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initRecyclerView() {
        // The adapter is given the data list itself, so addData grows that same list, and
        // onDestroy empties it.
        mAdapter = SystemMessageAdapter(R.layout.layout_system_message_item, data)
        binding?.rvMessages?.adapter = mAdapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveSystemMessageEvent(event: ConnectEvent.SystemMessageEvent) {
        // Index 0 puts the newest message first, and the empty hint is hidden because the list now
        // has at least one row.
        mAdapter?.addData(0, event.systemMessage)
        if(binding?.tvEmpty?.visibility == View.VISIBLE) {
            binding?.tvEmpty?.visibility = View.GONE
        }
    }

    /**
     * Assigned in initRecyclerView, so the null-checked calls before initView runs do nothing.
     */
    var mAdapter: SystemMessageAdapter? = null

    override fun onResume() {
        super.onResume()
        SensorsDataAPI.sharedInstance().track("EnterSystemNotificationPage")
        // onResume runs on every return to the foreground, and the isRegistered check stops a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if  (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        data.clear()
    }
}
