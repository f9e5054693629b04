package com.app.tideswing.business.im.data.report

class ReportChatReadInfo : BaseReportInfo(10100) {

    val list: ArrayList<ChatInfo> = ArrayList()

    /**
     * Null or empty ids are dropped silently. Returns this so calls can be chained.
     */
    fun addChat(chatId: String?, messageId: String?): ReportChatReadInfo {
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
