package com.app.tideswing.business.im.data.report

import com.app.tideswing.business.im.data.Message

/**
 * 播放一次贴纸的
 */
class ReportPlaySticker(val messageId: String) : BaseReportInfo(Message.PROTOCOL_REPORT_PLAYED_INTERACT_STICKER)
