/*
 * Tracks the message badge count across calls and persists it, with the app version string,
 * through SPUtil. When the count jumps it also posts a burst event. record is the entry point: a
 * rise of 20 or more posts the event and stores the count at once, while smaller changes are
 * stored at most once per 3 seconds. oldCount and oldVersion mirror the stored values, and only
 * storeData updates them.
 */
package com.app.tideswing.business.message2

import android.text.TextUtils
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.event.EventPost

object RedCountManager {
    private var oldCount: Int = SPUtil.getInt("record_red_count")
    private var oldVersion = SPUtil.getString("record_red_count_version", "")
    private var newVersion: String = "1.13.3"

    private var mPreTime: Long = System.currentTimeMillis()

    fun record(newCount: Int) {
        // Example: oldCount 5 and newCount 25 differ by 20 and trigger the upload; a falling count
        // gives a negative difference and never does.
        if (newCount - oldCount >= 20) {
            uploadEvent(newCount)
            storeData(newCount)
            mPreTime = System.currentTimeMillis()
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            // Throttles plain stores to one per 3000 ms, measured from the last store on either
            // branch.
            if (3 * 1000 <= currentTimeMillis - mPreTime) {
                LogUtil.debug(
                    "RedCountManager",
                    "time refresh: " +
                        "oldCount = $oldCount " +
                        "oldVersion = $oldVersion " +
                        "newCount = $newCount " +
                        "newVersion = $newVersion"
                )
                storeData(newCount)
                mPreTime = currentTimeMillis
            }
        }
    }

    private fun uploadEvent(newCount: Int) {
        LogUtil.debug(
            "RedCountManager",
            "upload: " +
                "oldCount = $oldCount " +
                "oldVersion = $oldVersion " +
                "newCount = $newCount " +
                "newVersion = $newVersion"
        )
        EventPost("MsgTabBadgeCountBurst").put(
            "previous_msg_badge_count",
            oldCount
        ).put(
            "previous_app_version",
            oldVersion
        ).put(
            "current_msg_badge_count",
            newCount
        ).put(
            "current_app_version",
            newVersion
        ).send()
    }

    private fun storeData(newCount: Int) {
        // Writes only on change and updates the in-memory copies at the same time, so the next
        // comparison uses the stored values.
        if (newCount != oldCount) { SPUtil.putInt("record_red_count", newCount.also { oldCount = it }) }

        if (!TextUtils.equals(newVersion, oldVersion)) { SPUtil.putString("record_red_count_version", newVersion.also { oldVersion = it }) }
    }
}
