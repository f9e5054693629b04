package com.app.tideswing.business.im.data.report

/**
 * 通知它已经阅读了一条系统的通知
 */
class ReportReadSystemNotifyInfo : BaseReportInfo(10105) {
    /**
     * Captured when the object is built, not when it is sent.
     */
    val time = System.currentTimeMillis()
}
