/*
 * Holds one chat id, and the constructor accepts null for it.
 */
package com.app.tideswing.model.eventbus

data class OpenChatDetailEvent(val chatID: String?)
