package com.app.tideswing.business.im.data

/**
 * Content of an ack the server sends back for a report packet.
 */
class AckInfo {
    var messageId: String? = null
    var type: Int? = 0
}
