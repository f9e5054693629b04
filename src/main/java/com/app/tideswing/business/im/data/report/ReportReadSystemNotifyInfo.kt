/*
 * Report that a system notification was read; time holds the construction moment in epoch
 * milliseconds.
 */
package com.app.tideswing.business.im.data.report

import com.app.tideswing.business.im.data.Message

/**
 * 通知它已经阅读了一条系统的通知
 */
class ReportReadSystemNotifyInfo : BaseReportInfo(Message.PROTOCOL_REPORT_READ_SYSTEM_NOTIFY) {
    val time = System.currentTimeMillis()
}
