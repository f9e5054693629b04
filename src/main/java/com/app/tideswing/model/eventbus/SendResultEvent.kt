/*
 * Reports a send outcome; both error fields default to null and both flags to false.
 */
package com.app.tideswing.model.eventbus

import com.app.tideswing.model.ChatMessage

data class SendResultEvent(
    val chatMessage: ChatMessage?,
    val errorCode: Int? = null,
    val errorMsg: String? = null,
    val createdChat: Boolean = false,
    val isToastErrorMsg: Boolean? = false
)
