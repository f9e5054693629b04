package com.app.tideswing.business.im.data

/**
 * Content of a protocol packet (type 1): a recall (10110) or a sticker interaction (10103) of the
 * message messageId in chat chatId.
 */
class ProtocolMessageData : Message {
    var type: Int? = 0
    var chatId: String? = null
    var messageId: String? = null
    var taskResult: TaskResult? = null
}
