/*
 * Pairs a nullable, mutable list of ChatMessageData with a more flag.
 */
package com.app.tideswing.model

import com.app.tideswing.business.im.data.ChatMessageData

data class ChatHistoryMessage(
    var messages: MutableList<ChatMessageData>?,
    var more: Boolean
)
