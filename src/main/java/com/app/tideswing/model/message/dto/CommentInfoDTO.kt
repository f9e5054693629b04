/*
 * Flat record of one comment; nullable fields may be absent, and the recall and sticker counters
 * default to zero when omitted.
 */
package com.app.tideswing.model.message.dto

data class CommentInfoDTO(
    var activitiesId: Int,
    var msgId: String?,
    var commentContent: String,
    var commentUser: String,
    var fromUserId: String,
    var commentTag: String?,
    var commentType: String,
    var reviewState: String?,
    var stickerHeight: Int,
    var stickerWidth: Int,
    var createTime: Long?,
    var messageState: String,
    var audioDuration: Int,
    var recall: Int = 0,
    val stickerPlayed: Int = 0,
    val stickerInteracted: Int = 0,
)
