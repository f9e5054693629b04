/*
 * Builds outgoing TextMessage objects for the socket layer. Every builder goes through
 * createResponse, which stamps a type code, an id and the build time. Each builder then puts its
 * own payload into a fresh HashMap as content. convert instead copies id, type, timestamp and
 * content from an existing MessageType without creating a new id or time.
 */
package com.app.tideswing.env

import com.app.tideswing.model.CommentBean
import com.app.tideswing.model.message.MessageType
import com.app.tideswing.model.message.SingleReadContent
import com.app.tideswing.model.message.SingleTextContent
import com.app.tideswing.model.message.TextMessage
import com.app.tideswing.utils.StringUtil

import java.util.HashMap

object WsCreateMsgManager {
    /**
     * When id is null or empty, StringUtil.createMsgTag supplies a new id, so every message built
     * here has an id that is not null.
     */
    private fun createResponse(msgType: Int, id: String? = null): TextMessage {
        return TextMessage().apply {
            this.msgType = msgType
            this.id =
                if (id.isNullOrEmpty()) StringUtil.createMsgTag() else id
            this.timestamp = System.currentTimeMillis()
        }
    }

    /**
     * The incoming values are kept as they are, so a converted message keeps its original
     * timestamp rather than the time of conversion.
     */
    fun convert(
        message: MessageType,
    ): TextMessage {
        return TextMessage().apply {
            this.id = message.id
            this.msgType = message.msgType
            this.timestamp = message.timestamp
            this.content = message.content
        }
    }

    // 创建评论互动贴纸消息
    @JvmStatic
    fun createInteractStickerMsg(msgId: String, commentTag: String): TextMessage {
        val response = createResponse(601)
        response.content = HashMap<String, Any>().apply {
            put("msgId", msgId)
            put("commentTag", commentTag)
        }
        return response
    }

    /**
     * Same payload keys as createInteractStickerMsg. Only the type code differs, 602 here instead
     * of 601.
     */
    @JvmStatic
    fun createPlayedInteractStickerMsg(msgId: String, commentTag: String): TextMessage {
        val response = createResponse(602)
        response.content = HashMap<String, Any>().apply {
            put("msgId", msgId)
            put("commentTag", commentTag)
        }
        return response
    }

    // 创建评论的已读消息
    @JvmStatic
    fun createCommentReadMsg(commentTag: String, timestamp: Long): TextMessage {
        val response = createResponse(106)
        response.content = HashMap<String, Any>().apply {
            put("commentTag", commentTag)
            put("timestamp", timestamp)
        }
        return response
    }

    // 创建评论的已读消息
    @JvmStatic
    fun createCommentReadMsgList(commentTagList: List<SingleTextContent>): TextMessage {
        // Uses the same type code as createCommentReadMsg, but the payload has a single "list" key
        // instead of "commentTag" and "timestamp".
        val response = createResponse(106)
        response.content = HashMap<String, Any>().apply {
            put("list", commentTagList)
        }
        return response
    }

    // 创建其他消息的已读消息
    fun createOtherReadMsg(msgType: Int): TextMessage {
        val response = createResponse(msgType)
        response.content = HashMap<String, Any>().apply {
            // The timestamp is taken when the message is built. The overload with a
            // SingleReadContent uses the read event's timestamp instead.
            put("timestamp", System.currentTimeMillis())
        }
        return response
    }

    /**
     * The type code comes from the caller, so the same builder serves any message type.
     */
    fun createOtherReadMsg(msgType: Int, readContent: SingleReadContent): TextMessage {
        val response = createResponse(msgType)
        response.content = HashMap<String, Any>().apply {
            put("timestamp", readContent.timestamp)
        }
        return response
    }

    // 创建评论消息
    @JvmStatic
    fun createCommentMsg(
        activityId: Int,
        peerUserId: String,
        comment: CommentBean,
        source: String,
    ): TextMessage {
        // The comment's msgTag becomes the message id, so id and the "msgTag" field match. If
        // msgTag is null or empty, a generated id is used, while the content still carries the
        // empty msgTag.
        val response = createResponse(105, comment.msgTag)
        response.content = HashMap<String, Any>().apply {
            put("activitiesId", activityId)
            put("toUserId", peerUserId)
            put("commentContent", comment.commentContent)
            put("commentType", comment.commentType)
            put("commentTag", comment.commentTag)
            put("msgTag", comment.msgTag)
            put("audioDuration", comment.audioDuration)
            put("source", source) // 来源位置
        }
        return response
    }
}
