/*
 * Report payload naming a chat and the user to notify, tagged with the peer-input type code.
 */
package com.app.tideswing.business.im.data.report

import com.app.tideswing.business.im.data.Message

class ReportInputIngInfo(val chatId: String,val notifyUserId: String ): BaseReportInfo(Message.CMD_PEER_INPUT_ING)
