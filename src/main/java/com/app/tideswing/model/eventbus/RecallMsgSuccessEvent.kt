/*
 * Plain class holding two user IDs and a message ID, with no value equality.
 */
package com.app.tideswing.model.eventbus

class RecallMsgSuccessEvent(
    val loginUserID: String,
    val peerUserID: String,
    //被撤回的消息id
    val messageId: String
)
