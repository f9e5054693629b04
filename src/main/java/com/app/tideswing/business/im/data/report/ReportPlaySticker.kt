package com.app.tideswing.business.im.data.report

/**
 * 播放一次贴纸的
 */
class ReportPlaySticker(val messageId: String) : BaseReportInfo(10104)
