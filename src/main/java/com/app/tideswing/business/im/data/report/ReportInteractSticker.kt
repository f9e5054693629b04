package com.app.tideswing.business.im.data.report

import com.app.tideswing.business.im.data.Message

/**
 * 用户与贴纸信息进行了挂靠
 */
class ReportInteractSticker(val messageId: String) : BaseReportInfo(Message.PROTOCOL_ACK_SEND_INTERACT_STICKER)
