/*
 * Builds a comment-read acknowledgement holding chat and message id pairs; addChat returns this so
 * several pairs can be chained onto one report.
 */
package com.app.tideswing.business.im.data.report

import com.app.tideswing.business.im.data.Message

class ReportChatReadInfo : BaseReportInfo(Message.PROTOCOL_ACK_COMMENT_READ) {

    val list: ArrayList<ChatInfo> = ArrayList()

    fun addChat(chatId: String?, messageId: String?): ReportChatReadInfo {
        // A pair with a null or empty id is dropped without notice, so the list only holds
        // complete entries.
        if (chatId.isNullOrEmpty() || messageId.isNullOrEmpty()) {
            return this
        }
        list.add(ChatInfo(chatId, messageId))
        return this
    }

    data class ChatInfo(
        var chatId: String,
        var messageId: String
    )
}
