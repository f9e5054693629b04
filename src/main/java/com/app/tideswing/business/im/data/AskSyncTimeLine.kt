package com.app.tideswing.business.im.data

/**
 * Reply to the timeline query: more is true when messages newer than the stored one wait.
 */
class AskSyncTimeLine {
    var more: Boolean? = null

    fun toReportString(): String {
        return "more=$more"
    }
}
