/*
 * Applies an activities-state change to the matching list item on the RecyclerView's message
 * queue, then redraws that row and reruns addViewableItem.
 */
package com.app.tideswing.ui.fragment

import com.app.tideswing.model.eventbus.ActivitiesStateChangeActionEvent

internal fun MineHomeFragment.activitiesStateChangeEvent(event: ActivitiesStateChangeActionEvent) {
    binding?.rvContent?.post {
        if (activities.isEmpty()){
            return@post
        }
        val position = mAdapter?.data?.indexOfFirst {
            it.id == event.bean.id
        }?:-1
        if (position != -1){
            val itemDTO = mAdapter?.data?.get(position)
            itemDTO?.activitiesState = event.bean.activitiesState
            if (itemDTO?.activitiesState == 0){
                itemDTO.reviewState = "1"
            }
            // The data index is offset by notifyAddPositionCount() to give the adapter row.
            mAdapter?.notifyItemChanged(position+notifyAddPositionCount())
            addViewableItem()
        }
    }

}
