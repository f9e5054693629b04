/*
 * Holds the page, activity, match and media details of one outgoing comment, plus outcome fields
 * that start empty and can be written after construction. On construction, textLength is set only
 * for text comments, and every other comment type keeps 0.
 */
package com.app.tideswing.model

import com.app.http.websocket.comment.IMCommentType

class SendCommentTrackMsg(
    public var pageType: Int,
    public var friendsSate: String?,
    public var activitiesId: Int,
    public var matchActivitiesId: Int,
    public var peerUserId: String?,
    public var commentEmpty: Boolean,
    public var commentUser: Boolean,
    public var matchSource: String?,
    public var matchModel: String?,
    public var commentType: String,
    public var commentContent: String?,
    public var voiceMsgDuration: Int,
    public var activitiesPhotoNum: Int,
    public var isLightUp: Boolean,
    public var activityCreateTime: String?,
    public var filePath: String?,
    public var activitiesText: String?,
    public var activitiesImages: List<String>?,
    public var videoBean: VideoBean?,
    public var matchActivitiesType: String?,
    public var stickerTheme: String?,
    public var activitiesHasBg: Boolean?,
) {

    /**
     * The outcome fields below start as false, -1 or empty, and change only when other code
     * assigns them after construction.
     */
    public var success = false
    public var mUploadDuration: Long = -1
    public var message = ""
    public var protocol_type = ""
    public var messageTag = ""
    public var messageId = ""
    var textLength = 0

    init {
        // Text comments record the length of their content
        if (commentType == IMCommentType.COMMENT_TYPE_TEXT) {
            // Null content gives 0, and content "hey" gives 3.
            textLength = commentContent?.length ?: 0
        }

    }
}
