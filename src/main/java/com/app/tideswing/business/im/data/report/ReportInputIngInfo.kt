package com.app.tideswing.business.im.data.report

/**
 * Both ids are non-null, but unlike addChat, empty strings are accepted.
 */
class ReportInputIngInfo(val chatId: String,val notifyUserId: String ): BaseReportInfo(41001)
