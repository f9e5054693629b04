/*
 * Applies a pin or unpin event on the RecyclerView's queue. Pinning clears the current pin's flag
 * and cancels it before pinning the event's bean; unpinning only cancels the event's bean.
 */
package com.app.tideswing.ui.fragment

import androidx.recyclerview.widget.DefaultItemAnimator

import com.app.tideswing.model.eventbus.PinActionEvent

internal fun MineHomeFragment.pinActionEvent(event: PinActionEvent) {
    binding?.rvContent?.post {
        if (activities.isEmpty()) {
            return@post
        }
        binding?.rvContent?.itemAnimator = DefaultItemAnimator()
        if (event.isPin){
            pin?.also {
                it.pinInfo?.pin = false
                cancelActivities(it)
            }
            pinActivities(event.bean)
        }else{
            cancelActivities(event.bean)
        }
        addViewableItem()
    }

}
