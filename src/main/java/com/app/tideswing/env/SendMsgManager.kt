/*
 * Sends comments and read reports for the chat layer, either over the shared WebSocket connection
 * or over HTTP, and reports each comment's outcome to the database, the event bus and analytics. A
 * WebSocket message is first registered with WsDispatcherTimeQueue through postSendTask and then
 * written with ConnectionClient, so the queue can later call sendTimeout, retrySendWsMsg or
 * dispatchAckTask with the same SendMessageQueue entry. Comments go through SendCommentMsgBuilder.
 * Its send method records the bean in sendingCommentMap, uploads image or voice files first, and
 * then sends in the builder's mode. Every HTTP or upload outcome ends in
 * updateCommentDBStateAndPost, which clears the map entry, updates the stored CommentBean on an IO
 * thread, and then posts a CommentResultEvent and an analytics event on the UI thread.
 */
package com.app.tideswing.env

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.http.websocket.ConnectionClient
import com.app.http.websocket.common.ConnectionStatus
import com.app.tideswing.business.message2.upload.ReadDataUpload
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.CommentBean
import com.app.tideswing.model.CommentSuccessBean
import com.app.tideswing.model.SendCommentTrackMsg
import com.app.tideswing.model.UploadImageBean
import com.app.tideswing.model.VideoBean
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.model.message.CommentResult
import com.app.tideswing.model.message.SendMessageQueue
import com.app.tideswing.model.message.SingleReadContent
import com.app.tideswing.model.message.SingleTextContent
import com.app.tideswing.model.message.TextMessage
import com.app.tideswing.model.message.UserMessage
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.FileUtil
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.rxutil.RxJavaUtils
import com.app.tideswing.utils.rxutil.task.RxAsyncTask
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object SendMsgManager {
    /**
     * Comments that have been sent but have no result yet, keyed by msgTag.
     * SendCommentMsgBuilder.send adds entries and removeSendingComment removes them. A second send
     * with the same msgTag replaces the earlier bean.
     */
    private val sendingCommentMap = ConcurrentHashMap<String, CommentBean>()

    @JvmStatic
    @Synchronized
    fun removeSendingComment(msgTag: String): CommentBean? {
        // The ack task is posted first, for any msgTag including an empty one, so the dispatcher
        // queue is told even when no bean is stored under that tag.
        WsDispatcherTimeQueue.getInstance().postAckTask(msgTag)
        // Returns null for an empty tag or an unknown tag, and otherwise returns the removed bean.
        // Because the method is @Synchronized on the object, this check-then-remove never
        // interleaves with commentMsgIsSending.
        return if (TextUtils.isEmpty(msgTag) || !sendingCommentMap.containsKey(msgTag)) null else sendingCommentMap.remove(
            msgTag
        )
    }

    @JvmStatic
    @Synchronized
    fun commentMsgIsSending(msgTag: String): Boolean {
        // Stays true from SendCommentMsgBuilder.send, through any file upload, until
        // removeSendingComment runs for the same msgTag.
        return sendingCommentMap.containsKey(msgTag)
    }

    @JvmStatic
    fun buildCommentMsg(sendMode: SendCommentMsgBuilder.SendCommentMode): SendCommentMsgBuilder {
        // Each call creates a new builder, so a track message attached with addTrackMsg belongs
        // only to the send made through that builder.
        return SendCommentMsgBuilder(sendMode)
    }

    /**
     * Called for a queued WebSocket message that got no ack in time. The reconnect is skipped when
     * the socket is already not connected or there is no network. A timed-out type-105 entry,
     * which is what sendSendCommentMsgWithSocket queues together with its bean, is resent over
     * HTTP_V2. The read-report types (106, 107, 108) and the sticker types (601, 602) are handed
     * to ReadDataUploadManager.saveUploadFailMessage. Any other type only triggers the reconnect
     * check.
     */
    @JvmStatic
    fun sendTimeout(messageQueue: SendMessageQueue) {
        val mConnectionClient = ConnectionClient.getInstance()
        val status = mConnectionClient.connectionStatus
        if (status == ConnectionStatus.CONNECTED && NetworkUtil.isNetworkAvailable()) { // 长链接显示已连接但发送超时，且网络可用，强制重连
            ConnectionClient.getInstance().forceStopAndReconnection()
        }

        if (messageQueue.msgType == 105) { //发送回应消息
            val currentUserId = SPUtil.getString("sp_user_id")
            // The resend needs the peer id from the original message content and the current user
            // id from preferences. If either is missing, nothing is resent and no result is posted
            // from here.
            if (messageQueue.textMessage != null && messageQueue.textMessage.content != null && null != messageQueue.textMessage.content["toUserId"] && !TextUtils.isEmpty(
                    currentUserId
                )
            ) {
                val comment = messageQueue.sendComment
                val msgTag = comment.msgTag
                // The entry is removed before resending because send puts it back under the same
                // msgTag. The removal also posts the ack task, so the queue stops timing the
                // socket attempt.
                removeSendingComment(msgTag)
                // The original track message is reattached, so send rewrites its protocol_type
                // from websocket to http. The V2 endpoint also passes msgTag as sendId.
                val cb = buildCommentMsg(SendCommentMsgBuilder.SendCommentMode.HTTP_V2)
                cb.addTrackMsg(comment.sendCommentTrackMsg)
                val commentType = comment.commentType
                val activitiesId = comment.activitiesId
                val peerUserId = messageQueue.textMessage.content["toUserId"].toString()
                val source = messageQueue.textMessage.content["source"].toString()
                // The comment type string picks the path inside send. For "2" and "5", uploadFile
                // runs again before the HTTP post.
                cb.send(commentType, currentUserId, activitiesId, peerUserId, comment, source)
            }
        } else if (messageQueue.msgType == 106 || messageQueue.msgType == 108 || messageQueue.msgType == 107 || messageQueue.msgType == 601 || messageQueue.msgType == 602) {
            //发送已读回执消息
            ReadDataUpload.ReadDataUploadManager.saveUploadFailMessage(
                messageQueue.msgType,
                messageQueue.textMessage
            )
        }
    }

    /**
     * Resends the unchanged textMessage over the socket with the one-argument sendMessage, without
     * the message id that first sends pass. Only type-105 comments record an analytics retry, with
     * retryCount as the attempt number.
     */
    @JvmStatic
    fun retrySendWsMsg(messageQueue: SendMessageQueue, retryCount: Int) {
        if (messageQueue.msgType == 105) { //发送回应消息
            val comment = messageQueue.sendComment
            SensorsUtil.track_trySendComment(
                comment.msgTag,
                retryCount,
                messageQueue.sendComment.activitiesId,
                "WebSocket"
            )
        }
        ConnectionClient.getInstance().sendMessage(JsonUtil.toJson(messageQueue.textMessage))
    }

    /**
     * Logs to the socket log, then builds a type-601 interactive-sticker message for msgId and
     * commentTag. It goes through sendMessage, so it is timed by the dispatcher queue and handled
     * by sendTimeout and dispatchAckTask.
     */
    @JvmStatic
    fun sendInteractStickerMessage(msgId: String, commentTag: String) {
        ConnectionClient.getInstance().setWebSocketLog(
            ">>>>>  '互动'表情消息：msgid = " + msgId
                    + " commentTag = " + commentTag
        )
        val msgType: Int = 601
        val msg: TextMessage = WsCreateMsgManager.createInteractStickerMsg(msgId, commentTag)
        sendMessage(msgType, msg)
    }

    /**
     * The message is registered with the dispatcher queue before it is written, so the queue
     * already holds the task when the socket send happens. Each read-report sender below uses the
     * same order.
     */
    @JvmStatic
    fun sendMessage(msgType: Int, msg: TextMessage) {
        WsDispatcherTimeQueue.getInstance().postSendTask(SendMessageQueue(msgType, msg))
        ConnectionClient.getInstance().sendMessage(msg.id, JsonUtil.toJson(msg))
    }

    /**
     * 发送【互动】表情动画播放完成消息
     */
    @JvmStatic
    fun sendPlayedInteractStickerMessage(msgId: String, commentTag: String) {
        // The log text is the same as in sendInteractStickerMessage, so log lines alone do not
        // tell the 601 and 602 messages apart.
        ConnectionClient.getInstance().setWebSocketLog(
            ">>>>>  '互动'表情消息：msgid = " + msgId
                    + " commentTag = " + commentTag
        )
        // Type 602 separates this message from the 601 send. Both types are in the lists handled
        // by sendTimeout and dispatchAckTask.
        val msgType: Int = 602
        val msg: TextMessage = WsCreateMsgManager.createPlayedInteractStickerMsg(msgId, commentTag)
        sendMessage(msgType, msg)
    }

    /**
     * Reports one comment as read. createCommentReadMsg builds the message from commentTag and
     * seqId, and it is queued as type 106. A timeout then stores it as a failed read upload, and
     * an ack reports it through uploadSuccessReadMessage.
     */
    @JvmStatic
    fun sendCommentReadMessage(commentTag: String, seqId: Long) {
        ConnectionClient.getInstance().setWebSocketLog(">>>>>  回应上报已读：$commentTag")
        val msg: TextMessage = WsCreateMsgManager.createCommentReadMsg(commentTag, seqId)
        WsDispatcherTimeQueue.getInstance()
            .postSendTask(SendMessageQueue(106, msg))
        ConnectionClient.getInstance().sendMessage(msg.id, JsonUtil.toJson(msg))
    }

    /**
     * Batch form of sendCommentReadMessage. All entries go into one type-106 message, which is
     * queued, sent and returned to the caller.
     */
    @JvmStatic
    fun sendCommentReadMessageList(commentTagList: List<SingleTextContent>): TextMessage {
        ConnectionClient.getInstance().setWebSocketLog(">>>>>  回应上报已读：$commentTagList")
        val msg: TextMessage = WsCreateMsgManager.createCommentReadMsgList(commentTagList)
        WsDispatcherTimeQueue.getInstance()
            .postSendTask(SendMessageQueue(106, msg))
        ConnectionClient.getInstance().sendMessage(msg.id, JsonUtil.toJson(msg))
        return msg
    }

    /**
     * Receives an acknowledged queue entry. Only the read-report types and the sticker types are
     * passed to ReadDataUploadManager; type 105 and any other type are ignored here.
     */
    @JvmStatic
    fun dispatchAckTask(messageQueue: SendMessageQueue) {
        if (messageQueue.msgType == 106 || messageQueue.msgType == 108 || messageQueue.msgType == 107
            || messageQueue.msgType == 601 || messageQueue.msgType == 602
        ) {
            //发送已读回执消息
            ReadDataUpload.ReadDataUploadManager.uploadSuccessReadMessage(
                messageQueue.msgType,
                messageQueue.textMessage
            )
        }
    }

    /**
     * Sends a type-108 read report built without a content object. It then clears the local
     * friend-apply unread state immediately after writing, without waiting for the ack.
     */
    @JvmStatic
    fun sendFriendReadMessage() {
        ConnectionClient.getInstance().setWebSocketLog(">>>>>  新朋友上报已读")
        val msg: TextMessage =
            WsCreateMsgManager.createOtherReadMsg(108)
        WsDispatcherTimeQueue.getInstance().postSendTask(
            SendMessageQueue(
                108,
                msg
            )
        )
        ConnectionClient.getInstance().sendMessage(msg.id, JsonUtil.toJson(msg))
        WsReceiveMsgManager.clearFriendApplyUnReadState()
    }

    /**
     * Same type-108 report, built from a SingleReadContent. Unlike the no-argument overload, it
     * leaves the friend-apply unread state untouched.
     */
    @JvmStatic
    fun sendFriendReadMessage(content: SingleReadContent) {
        ConnectionClient.getInstance().setWebSocketLog(">>>>>  新朋友上报已读")
        val msg: TextMessage =
            WsCreateMsgManager.createOtherReadMsg(108, content)
        WsDispatcherTimeQueue.getInstance().postSendTask(
            SendMessageQueue(
                108,
                msg
            )
        )
        ConnectionClient.getInstance().sendMessage(msg.id, JsonUtil.toJson(msg))
    }

    /**
     * System-notice read report. It follows the same queue-then-send order as the 108 reports but
     * uses type 107.
     */
    @JvmStatic
    fun sendSystemReadMessage(content: SingleReadContent) {
        ConnectionClient.getInstance().setWebSocketLog(">>>>>  系统通知上报已读")
        val msg: TextMessage =
            WsCreateMsgManager.createOtherReadMsg(107, content)
        WsDispatcherTimeQueue.getInstance().postSendTask(
            SendMessageQueue(
                107,
                msg
            )
        )
        ConnectionClient.getInstance().sendMessage(msg.id, JsonUtil.toJson(msg))
    }

    /**
     * Runs after each comment result and unpacks the SendCommentTrackMsg into the private
     * overload. A bean without a track message sends no analytics event. createTime becomes the
     * start point of sendDuration, and extraFlag is left at its default of false.
     */
    fun trackAddComment(
        msg: SendCommentTrackMsg?,
        createTime: Long?
    ) {
        if (msg == null) return
        trackAddComment(
            msg!!.pageType,
            msg!!.friendsSate,
            msg!!.activitiesId,
            msg!!.matchActivitiesId,
            msg!!.peerUserId,
            msg!!.commentEmpty,
            msg!!.commentUser,
            msg!!.matchSource,
            msg!!.matchModel,
            msg!!.commentType,
            msg!!.commentContent,
            msg!!.voiceMsgDuration,
            msg!!.mUploadDuration,
            msg!!.activitiesPhotoNum,
            msg!!.isLightUp,
            msg!!.success,
            msg!!.message,
            msg!!.activityCreateTime,
            msg!!.filePath,
            msg!!.activitiesText,
            msg!!.activitiesImages,
            msg!!.protocol_type,
            createTime,
            msg!!.messageTag,
            msg!!.messageId,
            msg!!.textLength,
            msg!!.videoBean,
            msg!!.matchActivitiesType,
            msg!!.stickerTheme
        )
    }

    /**
     * Derives the content fields from commentType, then sends one CreateComment event whose page
     * name comes from pageType, and for pages 3, 7 and 9 also from friendsSate. A pageType with no
     * branch (for example 5, 8, 11 or anything above 13) sends nothing. Every branch except 1
     * replaces matchActivitiesId, matchSource and matchModel with "empty" and sends an empty
     * activitiesContentType.
     */
    private fun trackAddComment(
        pageType: Int,
        friendsSate: String?,
        activitiesId: Int,
        matchActivitiesId: Int,
        peerUserId: String?,
        commentEmpty: Boolean,
        commentUser: Boolean,
        matchSource: String?,
        matchModel: String?,
        commentType: String,
        commentContent: String?,
        voiceMsgDuration: Int,
        mUploadDuration: Long,
        activitiesPhotoNum: Int,
        isLightUp: Boolean,
        success: Boolean,
        message: String,
        activityCreateTime: String?,
        filePath: String?,
        activitiesText: String?,
        activitiesImages: List<String?>?,
        protocolType: String,
        createTime: Long?,
        messageTag: String,
        messageId: String,
        textLength: Int = 0,
        videoBean: VideoBean?,
        matchActivitiesType: String?,
        stickerTheme: String?,
        extraFlag: Boolean = false
    ) {
        // Defaults are text with no sticker. Type "2" becomes photo, "3" sticker, "5" voice, and
        // "8" or "101" become interaction stickers further down. Any other type stays text.
        var msgContentType = "text"
        var stickerSource = "empty"
        var stickerName: String
        val animatedImgType: String?
        var contentType = commentContent
        if ("1" == commentType) {
            stickerName = "empty"
        } else if ("2" == commentType) {
            msgContentType = "photo"
            stickerName = "empty"
        } else if ("3" == commentType) {
            msgContentType = "sticker"
            // For a sticker with empty content, stickerSource stays "empty". Content containing
            // default_sticker_ is a default sticker, and its name is chosen by which numbered id
            // it contains. Example: content holding default_sticker_202009102 gives source
            // "default" and the second name. Any other content counts as custom with name "empty".
            if (TextUtils.isEmpty(contentType)) {
                stickerName = "empty"
            } else {
                if (contentType!!.contains("default_sticker_")) { //默认贴纸
                    stickerSource = "default"
                    if (contentType!!.contains("default_sticker_202009101")) {
                        stickerName = "疯狂点头"
                    } else if (contentType!!.contains("default_sticker_202009102")) {
                        stickerName = "妙啊"
                    } else if (contentType!!.contains("default_sticker_202009103")) {
                        stickerName = "可"
                    } else if (contentType!!.contains("default_sticker_202009104")) {
                        stickerName = "我鸣了"
                    } else {
                        stickerName = "empty"
                    }
                } else { //自定义贴纸
                    stickerSource = "custom"
                    stickerName = "empty"
                }
            }
        } else {
            if ("5" == commentType) {
                msgContentType = "voice"
            }
            stickerName = "empty"
        }
        // For photos and stickers, the file on disk decides animatedImgType. A MIME type ending in
        // gif gives "动图", and any other or unknown type gives "静态图". A missing path, a missing
        // file or a directory leaves it null. contentType is cleared in all of these cases.
        if ("2" == commentType || "3" == commentType) {
            if (!TextUtils.isEmpty(filePath)) {
                val file = File(filePath)
                // isFile excludes directories, so a path that points to a folder is treated like
                // no file.
                if (file.exists() && file.isFile) {
                    //通过文件流判断
                    val type = FileUtil.getImgMimeType(file)
                    animatedImgType = if (!TextUtils.isEmpty(type)) {
                        if (type!!.endsWith("gif")) "动图" else "静态图"
                    } else {
                        "静态图"
                    }
                    contentType = null
                } else {
                    animatedImgType = null
                    contentType = null
                }
            } else {
                animatedImgType = null
                contentType = null
            }
        } else if (commentType == "8" || commentType == "101") {
            // Types "8" and "101" are reported as interaction stickers with no image type. This is
            // the only branch that keeps the raw commentContent in contentType; every other type
            // sends it as null.
            msgContentType = "sticker"
            stickerSource = "interaction"
            animatedImgType = null
        } else {
            animatedImgType = null
            contentType = null
        }
        // A null createTime counts as 0, and sendDuration is then the whole current epoch time in
        // milliseconds. Example: createTime 1000 with a clock of 4000 gives 3000.
        val sendTime = if (createTime != null) createTime else 0L
        val sendDuration = System.currentTimeMillis() - sendTime //沟通时长
        // The post's content type is derived from the activity's text, images and video. It is
        // sent on every page branch.
        val postContentType = SensorsUtil.getContentType(activitiesText, activitiesImages, videoBean)
        // 区分动态内容类型
        val activitiesContentType = SensorsUtil.getActivitiesContentType(matchActivitiesType)
        // Page 1 is the only branch that forwards matchActivitiesId (as text), matchSource,
        // matchModel and activitiesContentType. Page 2 and pages 4, 6, 10, 12 and 13 differ only
        // in the page name string.
        when (pageType) {
            1 -> SensorsUtil.track(
                    "CreateComment",
                    activitiesId,
                    matchActivitiesId.toString(),
                    peerUserId,
                    "comeacross_post_page",
                    commentEmpty,
                    commentUser,
                    matchSource,
                    matchModel,
                    msgContentType,
                    stickerSource,
                    voiceMsgDuration,
                    sendDuration,
                    activitiesPhotoNum,
                    postContentType,
                    isLightUp,
                    stickerName,
                    success,
                    message,
                    friendsSate,
                    activityCreateTime,
                    animatedImgType,
                    protocolType,
                    messageTag,
                    messageId,
                    textLength,
                    activitiesContentType,
                    stickerTheme,
                    contentType,
                    extraFlag
                )

            2 -> SensorsUtil.track(
                "CreateComment",
                activitiesId, "empty",
                peerUserId,
                "story_post_page",
                commentEmpty,
                commentUser,
                "empty",
                "empty",
                msgContentType,
                stickerSource,
                voiceMsgDuration,
                sendDuration,
                activitiesPhotoNum,
                postContentType,
                isLightUp,
                stickerName,
                success,
                message,
                friendsSate,
                activityCreateTime,
                animatedImgType,
                protocolType,
                messageTag,
                messageId,
                textLength,
                "",
                stickerTheme,
                contentType,
                extraFlag
            )

            // friendsSate "0" gives the friend page name. Any other value, null included, gives
            // the stranger name. Pages 7 and 9 below split the same way.
            3 -> if ("0" == friendsSate) {
                SensorsUtil.track(
                    "CreateComment",
                    activitiesId,
                    "empty",
                    peerUserId,
                    "friend_post_page",
                    commentEmpty,
                    commentUser,
                    "empty",
                    "empty",
                    msgContentType,
                    stickerSource,
                    voiceMsgDuration,
                    sendDuration,
                    activitiesPhotoNum,
                    postContentType,
                    isLightUp,
                    stickerName,
                    success,
                    message,
                    friendsSate,
                    activityCreateTime,
                    animatedImgType,
                    protocolType,
                    messageTag,
                    messageId,
                    textLength,
                    "",
                    stickerTheme,
                    contentType,
                    extraFlag
                )
            } else {
                SensorsUtil.track(
                    "CreateComment",
                    activitiesId,
                    "empty",
                    peerUserId,
                    "stranger_post_page",
                    commentEmpty,
                    commentUser,
                    "empty",
                    "empty",
                    msgContentType,
                    stickerSource,
                    voiceMsgDuration,
                    sendDuration,
                    activitiesPhotoNum,
                    postContentType,
                    isLightUp,
                    stickerName,
                    success,
                    message,
                    friendsSate,
                    activityCreateTime,
                    animatedImgType,
                    protocolType,
                    messageTag,
                    messageId,
                    textLength,
                    "",
                    stickerTheme,
                    contentType,
                    extraFlag
                )
            }

            4 -> SensorsUtil.track(
                "CreateComment",
                activitiesId,
                "empty",
                peerUserId,
                "my_post_comment_page",
                commentEmpty,
                commentUser,
                "empty",
                "empty",
                msgContentType,
                stickerSource,
                voiceMsgDuration,
                sendDuration,
                activitiesPhotoNum,
                postContentType,
                isLightUp,
                stickerName,
                success,
                message,
                friendsSate,
                activityCreateTime,
                animatedImgType,
                protocolType,
                messageTag,
                messageId,
                textLength,
                "",
                stickerTheme,
                contentType,
                extraFlag
            )

            6 -> SensorsUtil.track(
                "CreateComment",
                activitiesId,
                "empty",
                peerUserId,
                "my_chat_post_page",
                commentEmpty,
                commentUser,
                "empty",
                "empty",
                msgContentType,
                stickerSource,
                voiceMsgDuration,
                sendDuration,
                activitiesPhotoNum,
                postContentType,
                isLightUp,
                stickerName,
                success,
                message,
                friendsSate,
                activityCreateTime,
                animatedImgType,
                protocolType,
                messageTag,
                messageId,
                textLength,
                "",
                stickerTheme,
                contentType,
                extraFlag
            )

            // Same friend or stranger split as page 3, for the chat post page.
            7 -> if ("0" == friendsSate) {
                SensorsUtil.track(
                    "CreateComment",
                    activitiesId,
                    "empty",
                    peerUserId,
                    "friend_chat_post_page",
                    commentEmpty,
                    commentUser,
                    "empty",
                    "empty",
                    msgContentType,
                    stickerSource,
                    voiceMsgDuration,
                    sendDuration,
                    activitiesPhotoNum,
                    postContentType,
                    isLightUp,
                    stickerName,
                    success,
                    message,
                    friendsSate,
                    activityCreateTime,
                    animatedImgType,
                    protocolType,
                    messageTag,
                    messageId,
                    textLength,
                    "",
                    stickerTheme,
                    contentType,
                    extraFlag
                )
            } else {
                SensorsUtil.track(
                    "CreateComment",
                    activitiesId,
                    "empty",
                    peerUserId,
                    "stranger_chat_post_page",
                    commentEmpty,
                    commentUser,
                    "empty",
                    "empty",
                    msgContentType,
                    stickerSource,
                    voiceMsgDuration,
                    sendDuration,
                    activitiesPhotoNum,
                    postContentType,
                    isLightUp,
                    stickerName,
                    success,
                    message,
                    friendsSate,
                    activityCreateTime,
                    animatedImgType,
                    protocolType,
                    messageTag,
                    messageId,
                    textLength,
                    "",
                    stickerTheme,
                    contentType,
                    extraFlag
                )
            }

            // Same friend or stranger split, for the profile album post page.
            9 -> if ("0" == friendsSate) {
                SensorsUtil.track(
                    "CreateComment",
                    activitiesId,
                    "empty",
                    peerUserId,
                    "friend_profile_album_post_page",
                    commentEmpty,
                    commentUser,
                    "empty",
                    "empty",
                    msgContentType,
                    stickerSource,
                    voiceMsgDuration,
                    sendDuration,
                    activitiesPhotoNum,
                    postContentType,
                    isLightUp,
                    stickerName,
                    success,
                    message,
                    friendsSate,
                    activityCreateTime,
                    animatedImgType,
                    protocolType,
                    messageTag,
                    messageId,
                    textLength,
                    "",
                    stickerTheme,
                    contentType,
                    extraFlag
                )
            } else {
                SensorsUtil.track(
                    "CreateComment",
                    activitiesId,
                    "empty",
                    peerUserId,
                    "stranger_profile_album_post_page",
                    commentEmpty,
                    commentUser,
                    "empty",
                    "empty",
                    msgContentType,
                    stickerSource,
                    voiceMsgDuration,
                    sendDuration,
                    activitiesPhotoNum,
                    postContentType,
                    isLightUp,
                    stickerName,
                    success,
                    message,
                    friendsSate,
                    activityCreateTime,
                    animatedImgType,
                    protocolType,
                    messageTag,
                    messageId,
                    textLength,
                    "",
                    stickerTheme,
                    contentType,
                    extraFlag
                )
            }

            // Pages 10, 12 and 13 differ from page 2 only in the page name string.
            10 -> SensorsUtil.track(
                "CreateComment",
                activitiesId,
                "empty",
                peerUserId,
                "story_post_list_page",
                commentEmpty,
                commentUser,
                "empty",
                "empty",
                msgContentType,
                stickerSource,
                voiceMsgDuration,
                sendDuration,
                activitiesPhotoNum,
                postContentType,
                isLightUp,
                stickerName,
                success,
                message,
                friendsSate,
                activityCreateTime,
                animatedImgType,
                protocolType,
                messageTag,
                messageId,
                textLength,
                "",
                stickerTheme,
                contentType,
                extraFlag
            )

            12 -> SensorsUtil.track(
                "CreateComment",
                activitiesId,
                "empty",
                peerUserId,
                "encounter_post_page",
                commentEmpty,
                commentUser,
                "empty",
                "empty",
                msgContentType,
                stickerSource,
                voiceMsgDuration,
                sendDuration,
                activitiesPhotoNum,
                postContentType,
                isLightUp,
                stickerName,
                success,
                message,
                friendsSate,
                activityCreateTime,
                animatedImgType,
                protocolType,
                messageTag,
                messageId,
                textLength,
                "",
                stickerTheme,
                contentType,
                extraFlag
            )

            13 -> SensorsUtil.track(
                "CreateComment",
                activitiesId,
                "empty",
                peerUserId,
                "encounter_post_list_page",
                commentEmpty,
                commentUser,
                "empty",
                "empty",
                msgContentType,
                stickerSource,
                voiceMsgDuration,
                sendDuration,
                activitiesPhotoNum,
                postContentType,
                isLightUp,
                stickerName,
                success,
                message,
                friendsSate,
                activityCreateTime,
                animatedImgType,
                protocolType,
                messageTag,
                messageId,
                textLength,
                "",
                stickerTheme,
                contentType,
                extraFlag
            )
        }
    }

    /**
     * Holds one send mode and an optional track message for a single comment send. The mode sets
     * both the protocol_type written to the track message and whether sendWithModel uses the
     * socket or HTTP. HTTP and upload outcomes end in updateCommentDBStateAndPost. A socket send
     * that is not blocked only queues the message, and on timeout sendTimeout retries it over
     * HTTP_V2.
     */
    class SendCommentMsgBuilder(private val sendMode: SendCommentMode) {
        /**
         * Set by addTrackMsg. If it is never set, send leaves the bean's own sendCommentTrackMsg
         * unchanged.
         */
        private var senSendCommentTrackMsg: SendCommentTrackMsg? = null

        enum class SendCommentMode {
            /**
             * HTTP and HTTP_V2 both post over HTTP, but to different endpoints with different
             * parameter names. WEB_SOCKET writes through ConnectionClient.
             */
            HTTP, WEB_SOCKET, HTTP_V2
        }

        /**
         * Returns this so it can be chained before send. A later call replaces the earlier track
         * message.
         */
        fun addTrackMsg(senSendCommentTrackMsg: SendCommentTrackMsg): SendCommentMsgBuilder {
            this.senSendCommentTrackMsg = senSendCommentTrackMsg
            return this
        }

        /**
         * msgType here is the comment type string, not the numeric queue type. Types "1", "3", "8"
         * and "101" go straight to sendWithModel, and "2" and "5" are uploaded first. Any other
         * type is still stored in sendingCommentMap, but nothing is sent and no result is posted.
         */
        fun send(
            msgType: String, mineUserId: String,
            activitiesId: Int, peerUserId: String, sendComment: CommentBean, source: String
        ) {
            // The track message is bound to this bean and tagged with its msgTag. The result
            // handlers read bean.sendCommentTrackMsg, so they fill in success, message and
            // messageId on this same object.
            senSendCommentTrackMsg?.apply {
                if (sendMode === SendCommentMode.WEB_SOCKET) {
                    protocol_type = "websocket"
                } else if (sendMode === SendCommentMode.HTTP || sendMode === SendCommentMode.HTTP_V2) {
                    protocol_type = "http"
                }
                sendComment.sendCommentTrackMsg = this
                messageTag = sendComment.msgTag
            }
            ConnectionClient.getInstance().setWebSocketLog(sendComment.toString())
            // The bean is stored before any network work, so commentMsgIsSending is already true
            // during the file upload.
            sendingCommentMap[sendComment.msgTag] = sendComment
            when (msgType) {
                "1", "3", "8", "101" -> {  //文字，贴纸，表情
                    sendWithModel(activitiesId, peerUserId, sendComment, source)
                }

                "2", "5" -> { //图片，语音
                    uploadFile(sendComment, mineUserId, activitiesId, peerUserId, source)
                }
            }
        }


        /**
         * Also the continuation of uploadFile once the uploaded URL is in commentContent. It
         * dispatches on the builder's mode only.
         */
        fun sendWithModel(
            activitiesId: Int,
            peerUserId: String,
            bean: CommentBean,
            source: String
        ) {
            if (sendMode === SendCommentMode.WEB_SOCKET) {
                sendSendCommentMsgWithSocket(activitiesId, peerUserId, bean, source)
            } else if (sendMode === SendCommentMode.HTTP || sendMode === SendCommentMode.HTTP_V2) {
                sendSendCommentMsgWithHttp(sendMode, activitiesId, peerUserId, bean, source)
            }
        }

        /**
         * If the stored risk state is "1", nothing is written. The comment is marked successful
         * with the current time and the bean's own msgId and commentTag. Otherwise the message is
         * queued as type 105 together with the bean, so sendTimeout can find the comment, and the
         * send is counted as attempt 1.
         */
        private fun sendSendCommentMsgWithSocket(
            activitiesId: Int,
            peerUserId: String,
            bean: CommentBean,
            source: String
        ) {
            ConnectionClient.getInstance().setWebSocketLog(">>>>>  发送一条回应：" + bean.msgTag)
            val tag = bean.msgTag
            val riskState: String? = SPUtil.getString("sp_user_risk_state")
            if (TextUtils.equals(riskState, "1")) {
                ConnectionClient.getInstance()
                    .setWebSocketLog(">>>>>  发送一条回应：风险用户开始执行消息拦截 " + bean.msgTag)
                updateCommentDBStateAndPost(
                    true,
                    0,
                    "",
                    tag,
                    bean.msgId,
                    bean.commentTag,
                    bean,
                    Date().time
                )
                return
            }
            // Queueing comes before writing, the same order as sendMessage, so a timeout can still
            // be matched to this message.
            val msg = WsCreateMsgManager.createCommentMsg(activitiesId, peerUserId, bean, source)
            WsDispatcherTimeQueue.getInstance().postSendTask(
                SendMessageQueue(
                    105,
                    msg,
                    bean
                )
            )
            ConnectionClient.getInstance().sendMessage(msg.id, JsonUtil.toJson(msg))
            SensorsUtil.track_trySendComment(bean.msgTag, 1, activitiesId, "WebSocket")
        }

        /**
         * Applies the same risk-state check as the socket path. HTTP sends the text as content,
         * while HTTP_V2 sends it as commentContent plus msgTag as sendId. The final else returns
         * without a result and leaves the bean in sendingCommentMap; sendWithModel never routes
         * WEB_SOCKET here.
         */
        private fun sendSendCommentMsgWithHttp(
            mode: SendCommentMode,
            activitiesId: Int,
            peerUserId: String,
            sendComment: CommentBean,
            source: String
        ) {
            val riskState: String? = SPUtil.getString("sp_user_risk_state")
            if (TextUtils.equals(riskState, "1")) { // 用户用风险拦截
                ConnectionClient.getInstance()
                    .setWebSocketLog(">>>>>  发送一条回应：风险用户开始执行消息拦截 " + sendComment.msgTag)
                updateCommentDBStateAndPost(
                    true,
                    0,
                    "",
                    sendComment.msgTag,
                    sendComment.msgId,
                    sendComment.commentTag,
                    sendComment,
                    Date().time
                )
                return
            }
            val url: String?
            val params = HashMap<String, Any?>()
            // These parameters are sent in both modes. audioDuration is sent for every comment
            // type, not only voice.
            params["toUserId"] = peerUserId
            params["activitiesId"] = activitiesId
            params["commentType"] = sendComment.commentType
            params["audioDuration"] = sendComment.audioDuration
            params["source"] = source
            if (mode === SendCommentMode.HTTP) {
                url = Apis.ADD_USER_COMMENT
                params["content"] = sendComment.commentContent
            } else if (mode === SendCommentMode.HTTP_V2) {
                url = Apis.ADD_USER_COMMENT_V2
                params["commentContent"] = sendComment.commentContent
                params["sendId"] = sendComment.msgTag
            } else {
                return
            }
            // Counted as attempt 1. A resend from sendTimeout comes through this method too, so it
            // is also counted as 1.
            SensorsUtil.track_trySendComment(sendComment.msgTag, 1, activitiesId, "HTTP")
            val builder = HttpManager.postString(url)
            builder.params(params)
            builder.build()
                .enqueue(object : StringCallback<BaseModel<CommentSuccessBean>>() {
                    override fun onSuccess(
                        response: BaseModel<CommentSuccessBean>,
                        vararg args: Any
                    ) {
                        // The stored bean gets the server's msgId, commentTag and timestamp,
                        // instead of the local clock used on the risk path.
                        val result: CommentSuccessBean? = response.result
                        val trackMsg = sendComment.sendCommentTrackMsg
                        if (trackMsg != null) {
                            trackMsg.success = true
                            val msgId = result!!.content.msgId
                            // A null msgId is stored as an empty messageId on the track message.
                            trackMsg.messageId = msgId ?: ""
                        }
                        updateCommentDBStateAndPost(
                            true,
                            0,
                            "",
                            sendComment.msgTag,
                            result!!.content.msgId,
                            result.content.commentTag,
                            sendComment,
                            result.timestamp
                        )
                    }

                    // Starts from the HTTP error code and a generic message. If the response body
                    // is JSON with msgType 26 and a non-empty content field, the CommentResult
                    // parsed from content supplies errorCode and errorMessage instead. A missing
                    // msgType reads as -1, and any parse error keeps the defaults.
                    override fun onFailure(errorModel: ErrorModel) {
                        var errorCode: Int = errorModel.error
                        var errorMsg = "HTTP send fail"
                        val trackMsg = sendComment.sendCommentTrackMsg
                        if (trackMsg != null) {
                            trackMsg.success = false
                            // The track message first gets the HTTP error text. A parsed server
                            // errorMessage later replaces it.
                            trackMsg.message = "HTTP 发送消息报错：" + errorModel.message
                        }
                        val responseJson = errorModel.response
                        if (!TextUtils.isEmpty(responseJson)) {
                            try {
                                val jsonObject = JSONObject(responseJson)
                                val msgType = jsonObject.optInt("msgType", -1)
                                val contentJson = jsonObject["content"].toString()
                                if (msgType == 26 && !TextUtils.isEmpty(
                                        contentJson
                                    )
                                ) {
                                    val commentResult = JsonUtil.toObject(
                                        contentJson,
                                        CommentResult::class.java
                                    )
                                    errorCode = commentResult!!.errorCode
                                    errorMsg = commentResult.errorMessage
                                    try {
                                        val trackMsg2 = sendComment.sendCommentTrackMsg
                                        if (trackMsg2 != null) {
                                            trackMsg2.message =
                                                commentResult.errorMessage
                                        }
                                    } catch (e: Exception) {
                                        // do nothing
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        // On failure no msgId or commentTag is passed and the send time is 0; the
                        // stored bean ends with sendState 2.
                        updateCommentDBStateAndPost(
                            false,
                            errorCode,
                            errorMsg,
                            sendComment.msgTag, null, null,
                            sendComment
                        )
                    }
                })
        }

        private fun uploadFile(
            comment: CommentBean, mineUserId: String,
            activitiesId: Int, peerUserId: String, source: String
        ) {
            // Type "2" gives upload type 2 with the chat prefix, "5" gives 3 with the audio
            // prefix, and anything else gives 1 with no prefix.
            var uploadType: Int
            var filePrefix: String? = null
            if (TextUtils.equals(comment.commentType, "2")) { //图片
                uploadType = 2
                filePrefix = HttpCommon.getPrefixChat()
            } else if (TextUtils.equals(comment.commentType, "5")) { //语音
                uploadType = 3
                filePrefix = HttpCommon.getPrefixAudio()
            } else {
                uploadType = 1
            }
            // The upload auth is generated from the file, the user id and the prefix before
            // requestUploadAuth starts the upload with it.
            val uploadAuth = HttpCommon.generateUploadAuth(comment.file, mineUserId, filePrefix)
            HttpCommon.requestUploadAuth(uploadType, uploadAuth, comment.file,
                mineUserId, object : HttpCommon.UploadEngineListener {
                    override fun onSuccess(bean: UploadImageBean) {
                        // The uploaded URL replaces commentContent and is saved on the IO thread
                        // before sending. The stored row therefore already holds the remote URL if
                        // the later send fails.
                        RxJavaUtils.executeAsyncTask(object : RxAsyncTask<CommentBean, CommentBean>(comment) {
                            override fun doInIOThread(
                                commentBean: CommentBean
                            ): CommentBean {
                                commentBean.commentContent = bean.url
                                DBController.updateData(commentBean)
                                return commentBean
                            }

                            override fun doInUIThread(
                                commentBean: CommentBean
                            ) {
                                // Runs on the UI thread after the database write. The server
                                // receives the uploaded URL as the comment content.
                                sendWithModel(activitiesId, peerUserId, commentBean, source)
                            }
                        })
                    }

                    // An upload failure never reaches the send step. It posts a failed result with
                    // code -1 and the message "upload fail".
                    override fun onFailure(error: String) {
                        // 埋点
                        val trackMsg = comment.sendCommentTrackMsg
                        if (trackMsg != null) {
                            trackMsg.success = false
                            trackMsg.message = "文件上传失败：" + error
                        }
                        updateCommentDBStateAndPost(
                            false,
                            -1, "upload fail",
                            comment.msgTag, null, null, comment
                        )
                    }
                })
        }

        @Synchronized
        fun updateCommentDBStateAndPost(
            isSuccess: Boolean, errorCode: Int,
            errorMsg: String?, msgTag: String, msgId: String?,
            commentTag: String?, bean: CommentBean
        ) {
            updateCommentDBStateAndPost(
                isSuccess,
                errorCode,
                errorMsg,
                msgTag,
                msgId,
                commentTag,
                bean,
                0
            )
        }

        /**
         * Clears the in-flight entry and posts its ack on the calling thread before any IO. The
         * database is updated on an IO thread, and the event and analytics are sent on the UI
         * thread. Synchronization is per builder instance, so results from different builders can
         * run at the same time.
         */
        @Synchronized
        private fun updateCommentDBStateAndPost(
            isSuccess: Boolean, errorCode: Int,
            errorMsg: String?, msgTag: String, msgId: String?,
            commentTag: String?, bean: CommentBean, sendSuccessTime: Long
        ) {
            removeSendingComment(bean.msgTag)
            RxJavaUtils.executeAsyncTask(object : RxAsyncTask<CommentBean, CommentBean>(bean) {
                override fun doInIOThread(commentBean: CommentBean): CommentBean {
                    // The bean is updated only if a row for msgTag exists. A comment deleted
                    // meanwhile is not re-created, but its event and analytics still go out.
                    if (DBController.queryComment(msgTag) != null) {
                        if (isSuccess) {
                            commentBean.sendState = 1
                            commentBean.commentTimestamp = sendSuccessTime
                            // An empty or null msgId or commentTag leaves the bean's existing
                            // value.
                            if (!TextUtils.isEmpty(msgId)) {
                                commentBean.msgId = msgId
                            }
                            if (!TextUtils.isEmpty(
                                    commentTag
                                )
                            ) {
                                commentBean.commentTag = commentTag
                                // md5CommentTag is computed from the current user id and the new
                                // commentTag. The user message lookup below uses that pair.
                                commentBean.md5CommentTag =
                                    StringUtil.md5CommentTag(
                                        SPUtil.getString("sp_user_id"),
                                        commentTag
                                    )
                                // A UserMessage is inserted only when none exists for this user
                                // and md5CommentTag, so repeated successes for one comment add a
                                // single row. The two zeros are passed as they stand to the
                                // constructor.
                                if (DBController.queryUserMessage(SPUtil.getString("sp_user_id"), commentBean.md5CommentTag) == null) {
                                    DBController.insertData(UserMessage(SPUtil.getString("sp_user_id"), commentBean.toUserId, commentBean.activitiesId,
                                        commentTag, commentBean.md5CommentTag, commentBean.createTime, 0, 0))
                                }
                            }
                        } else {
                            commentBean.sendState = 2
                        }
                        DBController.updateData(commentBean)
                    }
                    return commentBean
                }

                override fun doInUIThread(
                    commentBean: CommentBean
                ) {
                    // status is 1 for success and 0 for failure. errorCode and errorMessage are
                    // those given by the caller, for example 0 and "" on success.
                    val result = CommentResult()
                    result.commentBean = commentBean
                    result.errorCode = errorCode
                    result.errorMessage = errorMsg
                    result.status = if (isSuccess) 1 else 0
                    EventBus.getDefault()
                        .post(ConnectEvent.CommentResultEvent(result))
                    // Analytics run after the event is posted. They use the success and message
                    // values the callers set on the track message before this call, and the
                    // comment's createTime as the start of sendDuration.
                    trackAddComment(commentBean.sendCommentTrackMsg, commentBean.createTime)
                }
            })
        }
    }
}
