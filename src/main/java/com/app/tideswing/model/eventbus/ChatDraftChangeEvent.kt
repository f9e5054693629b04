/*
 * Holds a chat id, a draft text that may be null and a timestamp in milliseconds.
 */
package com.app.tideswing.model.eventbus

data class ChatDraftChangeEvent(
    val chatID: String,
    val draftContent: String?,
    val changeTimeMillis: Long
)
