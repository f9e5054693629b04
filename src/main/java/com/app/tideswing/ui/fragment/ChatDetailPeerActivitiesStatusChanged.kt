package com.app.tideswing.ui.fragment

import androidx.lifecycle.lifecycleScope

import com.app.tideswing.model.eventbus.PeerActivitiesStatusChanged

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 处理更新同行的活动状态
 */
internal fun ChatDetailFragment.processPeerActivitiesStatusChanged(event: PeerActivitiesStatusChanged) {
    // Both the activity ID and the card ID are compared with the same event ID, so a message can
    // match on either field.
    lifecycleScope.launch(Dispatchers.IO) {
        var needUpdate = false
        messageOperateListData.forEachIndexed { index, chatMessage ->
            if (chatMessage.resonanceActivityID == event.activitiesId) {
                chatMessage.resonanceActivity?.activitiesState = event.activitiesStatus
                needUpdate = true
            }
            if (chatMessage.resonanceCardID == event.activitiesId) {
                chatMessage.resonanceCard?.activitiesState = event.activitiesStatus
                needUpdate = true
            }

            if (needUpdate) {
                // The list walk and state writes run on IO; the adapter notification is posted
                // back to the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (needUpdate) {
                        messageListAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
