/*
 * Data class holding one nullable interactionTimes value, starting at zero.
 */
package com.app.tideswing.business.im.data

data class InteractionStickerTaskResult(
    var interactionTimes: Int? = 0
)
