/*
 * Mutable holder for one chat message; every field is nullable, with object fields starting at
 * null and numeric fields starting at zero.
 */
package com.app.tideswing.business.im.data

import com.app.tideswing.model.ContactBean
import com.app.tideswing.model.MessageReferenceActivity

class ChatMessageData : Message {
    var activity: MessageReferenceActivity? = null
    var chatId: String? = null
    var fromUser:  ContactBean? = null
    var message: RealMessage? = null
    var messageId: String? = null
    /**
     * Has this same class as its type, so references can nest.
     */
    var reference: ChatMessageData? = null
    var sendId: String? = null
    var type: Int? = 0
    var source: Int? = 0
    var time: Long? = 0
    var recall: Int? = 0
    var read: Int? = 0
}
