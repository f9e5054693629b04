package com.app.tideswing.business.im.data

/**
 * Reply to the ask-sync command (40002): more is true while the timeline has messages after
 * messageId that the client still has to page in.
 */
class AskSyncTimeLine {
    var messageId: String? = null
    var more: Boolean? = false

    /** The reply as it goes into the QuerySyncTimeLine report, e.g. "messageId=12,more=true". */
    fun toReportString(): String = "messageId=$messageId,more=$more"
}
