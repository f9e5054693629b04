/*
 * Describes a send result in which chat, extra and chatId can be assigned only inside this class,
 * while message and peerUserBanned can be written from anywhere.
 */
package com.app.tideswing.model

open class SendMsgResult() {
    data class Message(
        val messageId: String,
        val sendId: String,
        val time: Long
    )

    data class Extra(
        val commandId: Int?,
        val commandRemainingUsage: Int?,
        val botCommandTotalUsed: Long?,
        val timestamp: Long?
    )

    public var chat: HistoryChatListBean.ChatsBean? = null
    private set
    public var extra: Extra? = null
    private set
    public var chatId: String? = null
    private set
    public var message: Message? = null
    var peerUserBanned: Boolean = false
}
