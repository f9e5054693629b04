/*
 * Wraps one nullable ChatMessage; as a data class, equality compares that message.
 */
package com.app.tideswing.model.eventbus

import com.app.tideswing.model.ChatMessage

data class SendMsgEvent(val sendMessage: ChatMessage?)
