package com.app.tideswing.business.im.data

/**
 * A protocol packet (main type 1) about one chat message, e.g. a recall (10110) or an interacted
 * sticker (10103) with the interaction count it reached.
 */
class ProtocolMessageData : Message {
    var type: Int? = 0
    var chatId: String? = null
    var messageId: String? = null
    var taskResult: InteractionStickerTaskResult? = null
}
