/*
 * Data class holding one nullable message ID, so two events compare equal by value.
 */
package com.app.tideswing.model.eventbus

data class StickerInteractedEvent(val messageId: String?)
