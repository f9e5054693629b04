package com.app.tideswing.ui.fragment

import androidx.lifecycle.lifecycleScope

import com.app.tideswing.model.eventbus.ActivitiesEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Mark the resonance activity and the resonance card referencing the given
 * activity as deleted ("-1"). Redraws the adapter on the main thread only when
 * at least one message matched.
 */
internal fun ChatDetailFragment<*, *>.mineActivitiesDeleted(event: ActivitiesEvent.DeleteActivitiesEvent) {
    var mut = false
    messageOperateListData.forEach { chatMessage ->
        if (chatMessage.resonanceActivityID == event.activitiesId) {
            chatMessage.resonanceActivity?.activitiesState = "-1"
            mut = true
        }
        // Checked separately from the activity ID, so one message can flag both its activity and
        // its card.
        if (chatMessage.resonanceCardID == event.activitiesId) {
            chatMessage.resonanceCard?.activitiesState = "-1"
            mut = true
        }
    }
    // No match means nothing changed, so the adapter is left alone.
    if (mut) {
        lifecycleScope.launch(Dispatchers.Main) {
            messageListAdapter?.diffNotify()
        }
    }
}
