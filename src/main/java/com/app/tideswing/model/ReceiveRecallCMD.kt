/*
 * Recall command naming a chat and message, passed as a Message.
 */
package com.app.tideswing.model

import com.app.tideswing.business.im.data.Message

data class ReceiveRecallCMD(
    var chatId: String,
    var messageId: String,
    var recallUnReadMsg:Boolean
) : Message {
}
