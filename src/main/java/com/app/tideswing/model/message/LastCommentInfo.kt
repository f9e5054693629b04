/*
 * Serializable holder of two nullable sticker counters, either of which may be absent.
 */
package com.app.tideswing.model.message

class LastCommentInfo(
    var stickerInteracted: Int?,
    var stickerPlayed: Int?
) : java.io.Serializable
