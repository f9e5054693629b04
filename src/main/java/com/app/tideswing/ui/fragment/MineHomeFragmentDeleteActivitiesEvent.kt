/*
 * Handles a delete event by first removing the stored record through DBController, then switching
 * to Dispatchers.Main to drop the matching list row. The pin bookkeeping runs before removeAt, so
 * it compares against the index from before the removal.
 */
package com.app.tideswing.ui.fragment

import androidx.recyclerview.widget.DefaultItemAnimator

import com.app.tideswing.model.eventbus.ActivitiesEvent
import com.app.tideswing.utils.DBController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MineHomeFragment.deleteActivitiesEvent(event: ActivitiesEvent.DeleteActivitiesEvent) {
    // When no stored record matches, nothing is deleted, but the list is still searched.
    val activitiesBean = DBController.queryActivities2(userId, event.activitiesId)
    activitiesBean?.also { DBController.deleteData(activitiesBean) }
    withContext(Dispatchers.Main) {
        val position = mAdapter?.data?.indexOfFirst {
            it.id == event.activitiesId
        }?:-1
        if (position != -1) {
            binding?.rvContent?.post {
                if (event.activitiesId == pin?.id) {
                    pin = null
                    setPinPosition(-1)
                } else if (pinPosition != -1&&pinPosition>=position) {
                    setPinPosition(pinPosition - 1)
                }

                binding?.rvContent?.itemAnimator = DefaultItemAnimator()
                mAdapter?.removeAt(position)
                updateActivitiesCountEvent(false)
                addViewableItem()
                // After the last item goes, paging resets to 1 and the first page is requested
                // again.
                if (activities?.size == 0) {
                    page = 1
                    mPresenter.requestActivitiesDatas(page)
                }
            }
        }
    }
}
