/*
 * Mutable, serializable comment record sent as TsContent; all fields start as null, zero or false
 * until assigned after construction.
 */
package com.app.tideswing.model

import com.app.http.websocket.model.TsContent

import java.io.Serializable

class RecallCommentBean : TsContent(), Serializable{
    var msgId: String? = null
    var commentType: String? = null
    var commentTag: String? = null
    var commentUser: String? = null //留言人信息
    var commentContent: String? = null  //文本留言
    var audioDuration = 0//语音留言时，时长
    /**
     * Stays 0 unless assigned; no timestamp unit is fixed here.
     */
    var createTime: Long = 0
    var reviewState: String? = null
    var stickerWidth = 0
    var stickerHeight = 0
    var fromUserId: String? = null
    var activitiesId = 0
    var recall =
        0 //撤回状态
    var isRecallUnReadComment = false //是否是撤回的未读留言
}
