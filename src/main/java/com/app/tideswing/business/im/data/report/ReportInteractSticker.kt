package com.app.tideswing.business.im.data.report

/**
 * 用户与贴纸信息进行了挂靠
 */
class ReportInteractSticker(val messageId: String) : BaseReportInfo(10103)
