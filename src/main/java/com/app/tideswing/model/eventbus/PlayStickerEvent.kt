/*
 * Carries one message id, and the constructor accepts null for it.
 */
package com.app.tideswing.model.eventbus

data class PlayStickerEvent(val messageId: String?)
