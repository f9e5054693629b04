/*
 * Stores and syncs incoming and outgoing chat comments, friend requests and system messages for
 * the signed-in user, whose id is read from preferences on every access. Incoming comments go
 * through performReceiveCommentData, which skips any msgId already stored, inserts the row and
 * creates or updates the conversation's UserMessage record. syncTimeLine pages offline messages
 * from the server starting at a stored timestamp and handles each by msgType on an IO thread. On
 * the UI thread it then acknowledges the handled ids, saves the new timestamps, and either fetches
 * the next page or starts the websocket connection. getCommentOffset serves local history pages,
 * first back-filling older comments from the server when the local cache runs short, and results
 * are broadcast as EventBus events.
 */
package com.app.tideswing.env

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.http.websocket.ConnectionClient
import com.app.http.websocket.comment.IMCommentType
import com.app.tideswing.BaseApp
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.message2.upload.ReadDataUpload
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.BaseListModel
import com.app.tideswing.model.CommentBean
import com.app.tideswing.model.FriendBean
import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.model.LogOperationBean
import com.app.tideswing.model.NewFriendBean
import com.app.tideswing.model.RecallCommentBean
import com.app.tideswing.model.ReceivedStickerInteractBean
import com.app.tideswing.model.SystemMessageBean
import com.app.tideswing.model.TaskResult
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.eventbus.ConnectEvent.FriendEvent
import com.app.tideswing.model.eventbus.ConnectEvent.InteractionStickerTaskEvent
import com.app.tideswing.model.eventbus.ConnectEvent.NewCommentEvent
import com.app.tideswing.model.eventbus.ConnectEvent.NewFriendEvent
import com.app.tideswing.model.eventbus.ConnectEvent.PeerRecallCommentEvent
import com.app.tideswing.model.eventbus.ConnectEvent.ResonanceCardCommentEvent
import com.app.tideswing.model.eventbus.ConnectEvent.StickerInteractEvent
import com.app.tideswing.model.eventbus.ConnectEvent.SystemMessageEvent
import com.app.tideswing.model.eventbus.ConnectEvent.UpdateFriendApplyReadEvent
import com.app.tideswing.model.message.CommentActivities
import com.app.tideswing.model.message.MessageType
import com.app.tideswing.model.message.SyncTimeLine
import com.app.tideswing.model.message.UserMessage
import com.app.tideswing.model.message.dto.CommentInfoDTO
import com.app.tideswing.model.table.TUnRead
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.DBControllerExt
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.ThreadUtils
import com.app.tideswing.utils.rxutil.RxJavaUtils
import com.app.tideswing.utils.rxutil.task.RxAsyncTask
import com.google.gson.reflect.TypeToken
import java.io.File
import org.greenrobot.eventbus.EventBus

object WsReceiveMsgManager {
    /**
     * Conversation key of the comment detail page currently on screen. This code only reads it, in
     * isOpen; callers assign it.
     */
    var currentShowMd5CommentTag: String? = null
    /**
     * True only when the app reports the detail page open and this key equals
     * currentShowMd5CommentTag. The argument is non-null, so a null current key always gives
     * false.
     */
    fun isOpen(md5CommentTag: String): Boolean {
        return (BaseApp.getInstance().isOpenCommentDetailPage && TextUtils.equals(
            md5CommentTag,
            currentShowMd5CommentTag
        ))
    }

    /**
     * Normalizes one incoming comment and persists it synchronously on the calling thread, which
     * is the IO thread when called from syncTimeLine. It returns the same instance whether or not
     * it was inserted. The fields mutated before the duplicate check stay changed even when the
     * method returns early.
     */
    fun performReceiveCommentData(comment: CommentBean): CommentBean {
        // The key is rebuilt from the current user id, so the comment lands under the same
        // conversation key that local queries use.
        comment.md5CommentTag = StringUtil.md5CommentTag(
            userId, comment.commentTag
        )
        // A comment without an id gets a fresh one so the duplicate lookup and the insert both
        // have a key. A newly generated id will not match any earlier row.
        if (TextUtils.isEmpty(comment.msgId)) {
            comment.msgId = StringUtil.createMsgTag()
        }
        val md5CommentTag: String = comment.md5CommentTag
        // The comment counts as read ("1") when its conversation is open, when this user wrote it
        // ("1" == commentUser), or when it is recalled. Otherwise a state of "-1" becomes unread
        // "0", and any other value is kept. Example: a peer comment arriving with "-1" while
        // another conversation is open is stored as "0".
        if (isOpen(md5CommentTag) || "1" == comment.commentUser || comment.recall == 1) {
            comment.messageState = "1"
        } else if ("-1" == comment.messageState) {
            comment.messageState = "0"
        }
        val commentBean: CommentBean? =
            DBController.queryCommentMsgId(comment.msgId)
        // Duplicate by msgId: nothing is written and the conversation's lastMsgTime is left alone.
        if (null != commentBean) {
            return comment
        }
        DBController.insertData(comment)
        val userMessage: UserMessage? = DBController.queryUserMessage(
            userId, comment.md5CommentTag
        )
        // An existing conversation only has its last-message time moved to this comment's
        // createTime. A missing one is created below.
        if (null != userMessage) {
            userMessage.lastMsgTime = comment.createTime
            DBController.updateData(userMessage)
        } else {
            // When this user authored the comment, the peer is the recipient; otherwise the peer
            // is the sender.
            val peerUserId = if ("1" == comment.commentUser) comment.toUserId else comment.fromUserId
            DBController.insertData(UserMessage(userId, peerUserId, comment.activitiesId, comment.commentTag, md5CommentTag, comment.createTime, 0, 0))
        }
        return comment
    }

    /**
     * Runs entirely on the cached thread pool and returns at once. readTime is the server's
     * friend-read time from the timeline sync. Type "0" is handled as an application and type "1"
     * as a friendship record. Any other type only caches the user profile.
     */
    fun performReceiveFriendData(newFriend: NewFriendBean, readTime: Long) {
        ThreadUtils.getCachedPool().execute(Runnable {
            newFriend.keyUserId = userId
            // The profile is cached for every type before branching, so both the application list
            // and the friend list can resolve the nickname and avatar.
            DBController.insertData(
                UserBean(
                    newFriend.getUserId(),
                    newFriend.getNickname(),
                    newFriend.getAvatarName()
                )
            )
            if ("0" == newFriend.getType()) {
                // Read state is derived from readTime only while the new-friend page is closed;
                // while it is open the bean keeps the isRead it arrived with. Example: createTime
                // 1000 and readTime 1500 give isRead = true, and no event is posted.
                if (!BaseApp.getInstance().isOpenNewFriendPage) {
                    newFriend.isRead =
                        newFriend.getCreateTime() <= readTime
                }
                DBController.insertData(newFriend)
                // Only unread applications announce themselves, so already-read history imported
                // during sync stays silent.
                if (!newFriend.isRead) {
                    EventBus.getDefault().post(NewFriendEvent(newFriend))
                }
            } else if ("1" == newFriend.getType()) {
                var build = DBController.queryFriend(
                    userId, newFriend.getUserId()
                )
                // A new friend row gets a null id and a fixed "0" field. An existing row only has
                // its avatar, nickname and friendship time refreshed. The event is posted in both
                // cases.
                if (null == build) {
                    build = FriendBean(
                        null,
                        userId,
                        newFriend.getAvatarName(),
                        newFriend.getNickname(),
                        newFriend.getUserId(),
                        "0",
                        newFriend.getBuildFriendTimeStamp()
                    )
                } else {
                    build.setAvatarName(newFriend.getAvatarName())
                    build.setNickname(newFriend.getNickname())
                    build.setBuildFriendTimeStamp(newFriend.getBuildFriendTimeStamp())
                }
                DBController.insertData(build)
                EventBus.getDefault().post(FriendEvent(build))
            }
        })
    }

    /**
     * Runs on the cached pool. The message is always inserted and its event always posted. The
     * unread system counter rises by one only when the system message page is closed and the
     * message is not already marked "1".
     */
    fun performReceiveSystemMessageData(message: SystemMessageBean) {
        ThreadUtils.getCachedPool().execute(Runnable {
            message.userId = userId
            DBController.insertData(message)
            if (!BaseApp.getInstance().isOpenSystemMessagePage && "1" != message.getMessageState()) {
                // Read-modify-write of the per-user unread record; the counter value stored is the
                // previous one plus one.
                val unRead: TUnRead = DBController.queryUnRead(
                    userId
                )
                unRead.setSystem(unRead.getSystem() + 1)
                DBController.updateData(unRead)
            }
            EventBus.getDefault().post(SystemMessageEvent(message))
        })
    }

    /**
     * Read from preferences on each access rather than cached, so database keys and preference
     * keys follow whichever account is signed in at that moment. May be null.
     */
    private val userId: String?
        get() = SPUtil.getString("sp_user_id")

    /**
     * Shortcut for image comments: a new msgId, no text content, and zero sticker size and audio
     * duration. createTime is the reference time used for the centre timestamp, not the new
     * comment's time.
     */
    fun performSendImgCommentData(
        commentType: String, activitiesId: Int, commentTag: String?,
        md5CommentTag: String?, createTime: Long, file: File?
    ): CommentBean {
        return performSendCommentData(
            null,
            commentType,
            activitiesId,
            commentTag,
            md5CommentTag,
            null,
            createTime,
            file,
            0,
            0,
            0
        )
    }

    /**
     * Same as the full builder below but always generates a new msgId.
     */
    fun performSendCommentData(
        commentType: String,
        activitiesId: Int,
        commentTag: String?,
        md5CommentTag: String?,
        content: String?,
        createTime: Long,
        file: File?,
        stickerWidth: Int,
        stickerHeight: Int,
        audioDuration: Int
    ): CommentBean {
        return performSendCommentData(
            null,
            commentType,
            activitiesId,
            commentTag,
            md5CommentTag,
            content,
            createTime,
            file,
            stickerWidth,
            stickerHeight,
            audioDuration
        )
    }

    /**
     * Builds an outgoing comment by this user ("1"), already read, with sendState 0.
     * getCommentOffset later shows state 0 as failed (2) if SendMsgManager no longer tracks it as
     * sending. The bean is returned immediately, and the database write happens afterwards on the
     * pool.
     */
    fun performSendCommentData(
        msgId: String?, commentType: String, activitiesId: Int,
        commentTag: String?, md5CommentTag: String?, content: String?,
        createTime: Long, file: File?, stickerWidth: Int, stickerHeight: Int, audioDuration: Int
    ): CommentBean {
        val comment = CommentBean()
        // A passed msgId is reused, so a resend keeps its identity. msgTag mirrors it because
        // getCommentOffset looks up sending status by msgTag.
        comment.msgId = msgId ?: StringUtil.createMsgTag()
        comment.activitiesId = activitiesId
        comment.commentTag = commentTag
        comment.md5CommentTag = md5CommentTag
        comment.commentContent = content
        comment.msgTag = comment.msgId
        comment.commentType = commentType
        comment.commentUser = "1"
        comment.stickerWidth = stickerWidth
        comment.stickerHeight = stickerHeight
        // The comment's own time is always "now". The createTime argument serves only as the
        // earlier reference for deltaTime.
        comment.createTime = System.currentTimeMillis()
        comment.messageState = "1"
        comment.sendState = 0
        comment.blackState = 2
        comment.fromUserId = userId
        comment.file = file
        comment.audioDuration = audioDuration
        file?.let { comment.filePath = it.absolutePath }
        val deltaTime = comment.createTime - createTime
        // Integer division means the centre time appears only after more than five whole minutes.
        // Example: 359999 ms gives 5, so no centre time; 360000 ms gives 6, so one is set. A
        // reference time in the future gives a negative value and no centre time.
        if (deltaTime / 60000 > 5) {
            comment.centerTime = DateUtil.getCommentTime(comment.createTime)
        }
        // Unlike the receive path, a missing UserMessage is not created here; only an existing
        // conversation's lastMsgTime is bumped.
        ThreadUtils.getCachedPool().execute(Runnable {
            DBController.insertData(comment)
            val userMessage: UserMessage? = DBController.queryUserMessage(
                userId, md5CommentTag
            )
            if (null != userMessage) {
                userMessage.lastMsgTime = comment.createTime
                DBController.updateData(userMessage)
            }
        })
        return comment
    }

    fun clearFriendApplyUnReadState() {
        // Marks every unread friend application read in one batch write, then posts a single
        // refresh event. A null or empty query result returns before the write, so no event is
        // posted.
        ThreadUtils.getCachedPool().execute(Runnable {
            val newFriendList: List<NewFriendBean>? =
                DBController.queryUnReadFriendApply(userId)
            if (null == newFriendList || newFriendList.isEmpty()) {
                return@Runnable
            }
            for (item in newFriendList) {
                item.isRead = true
            }
            DBControllerExt.insertOrReplaceListAsClass(NewFriendBean::class.java, newFriendList)
            EventBus.getDefault().post(UpdateFriendApplyReadEvent())
        })
    }

    /**
     * Acknowledges the offline message ids collected by syncTimeLine with one PUT. Success and
     * failure are only written to the websocket log, and nothing is retried here.
     */
    @JvmStatic
    fun requestOfflineMessagesRead(offlineIds: List<String>) {
        ConnectionClient.getInstance().setWebSocketLog("requestOfflineMessagesRead >>> 开始上报离线已读")
        val builder = HttpManager.put(Apis.WS.GET_OFFLINE_MESSAGE_RECEIVE)
        builder.params("idList", offlineIds)
        builder.build().enqueue(object : StringCallback<BaseModel<Any>>() {
            override fun onFailure(errorModel: ErrorModel?) {
                ConnectionClient.getInstance()
                    .setWebSocketLog("requestOfflineMessagesRead >>> 上报离线失败")
            }

            override fun onSuccess(model: BaseModel<Any>?, vararg ext: Any?) {
                ConnectionClient.getInstance()
                    .setWebSocketLog("requestOfflineMessagesRead >>> 上报离线成功")
            }
        })
    }

    /**
     * Pulls one page of offline messages newer than the per-user timeline stamp. Each page
     * schedules the next by calling itself from doInUIThread, and the last page starts the
     * websocket connection.
     */
    @JvmStatic
    fun syncTimeLine() {
        ConnectionClient.getInstance()
            .setWebSocketLog("syncTimeLine >>> 开始同步时间线")
        val builder = HttpManager.get(Apis.WS.GET_TIME_LINE)
        builder.params(
            "timeStamp",
            SPUtil.getLong("sp_time_line_stamp_" + userId)
        )
        builder.build().enqueue(object : StringCallback<BaseModel<SyncTimeLine>>() {
            override fun onFailure(errorModel: ErrorModel?) {
                ConnectionClient.getInstance()
                    .setWebSocketLog("syncTimeLine >>> 同步时间线失败 " + errorModel?.message)
            }

            override fun onSuccess(model: BaseModel<SyncTimeLine>?, vararg ext: Any?) {
                // These locals are captured by the async task. They are filled on the IO thread
                // and read in doInUIThread after doInIOThread returns.
                val offlineMsgTagList: MutableList<String> = ArrayList()
                var currentStamp: Long = 0
                // Friend-request watermark: type 24 messages created at or before it are skipped.
                // It is kept separate from the timeline stamp so friend requests are processed
                // only once across pages.
                val lastStamp: Long = SPUtil.getLong("sp_friend_process_stamp_" + userId)
                var lastNewFriendStamp: Long = 0

                // When the model or its result is null, none of the steps below run: no
                // acknowledgement, no saved stamp, no next page and no startConnect call.
                model?.result?.let { result ->
                    val messageTypeList = result.data
                    val readTimes = result.readTimes
                    RxJavaUtils.executeAsyncTask(object :
                        RxAsyncTask<List<MessageType>, Boolean>(messageTypeList) {
                        @Throws(Throwable::class)
                        override fun doInIOThread(input: List<MessageType>): Boolean {
                            // A missing friendReadTime falls back to 0, so every stored
                            // application with a positive createTime is reconciled to unread.
                            val friendReadTime = readTimes["friendReadTime"] ?: 0L
                            val newFriendList: List<NewFriendBean>? = DBController.queryNewFriends(userId)
                            // Realigns each stored application's isRead with the server read time.
                            // The batch write and refresh event happen only if at least one flag
                            // actually changed.
                            if (newFriendList != null && newFriendList.isNotEmpty()) {
                                var needUpdate = false
                                for (newFriend in newFriendList) {
                                    val isRead = newFriend.createTime <= friendReadTime
                                    if (newFriend.isRead != isRead) {
                                        newFriend.isRead = isRead
                                        needUpdate = true
                                    }
                                }
                                if (needUpdate) {
                                    DBControllerExt.insertOrReplaceListAsClass(NewFriendBean::class.java, newFriendList)
                                    EventBus.getDefault().post(UpdateFriendApplyReadEvent())
                                }
                            }
                            // Each message is handled by its msgType code. Codes not listed below
                            // are ignored and are neither acknowledged nor counted in the stamp.
                            for (messageType in messageTypeList) {
                                val content = JsonUtil.toJson(messageType.content)
                                val msgType = messageType.msgType
                                when (msgType) {
                                    // The stamp advances before the duplicate checks, so
                                    // already-stored comments still move the timeline forward. A
                                    // comment skipped by either check below is not acknowledged.
                                    23 -> {
                                        val commentBean = JsonUtil.toObject(content, CommentBean::class.java)
                                        if (commentBean.createTime > currentStamp) {
                                            currentStamp = commentBean.createTime
                                        }
                                        val lastMsgId = DBController.queryCommentMsgId(commentBean.msgId)
                                        if (lastMsgId != null) {
                                            continue
                                        }
                                        // The second check matches on commentTag together with the
                                        // server's sendId, a separate lookup from the msgId check
                                        // above.
                                        val lastCommentTag = DBController.queryCommentByCommentTagAndMsgTag(
                                            commentBean.commentTag, commentBean.sendId
                                        )
                                        if (lastCommentTag != null) {
                                            continue
                                        }
                                        //添加服务器返回的offlineMsgTagList, 用于上传成功
                                        offlineMsgTagList.add(messageType.id)
                                        // Per-conversation read time keyed by commentTag. When it
                                        // is missing, Long.MAX_VALUE makes the "newer than read"
                                        // test always false. Example: read time 2000 and
                                        // createTime 2500 give playState 1 plus an analytics
                                        // report; createTime 1800 gives playState 0.
                                        val finalTime = readTimes[commentBean.getCommentTag()]
                                                ?: java.lang.Long.MAX_VALUE
                                        //共鸣卡片消息单独入库
                                        if (IMCommentType.COMMENT_TYPE_RESONANCE_CARD == commentBean.commentType) {
                                            // Resonance cards are stored by resonanceDataCome and
                                            // post their own event instead of going through
                                            // performReceiveCommentData and NewCommentEvent.
                                            resonanceDataCome(commentBean)
                                        } else {
                                            //和自己聊天的消息，都是已读的状态，对方发给自己的消息才进行未读和红点提示
                                            if ("1" == commentBean.commentUser || commentBean.recall == 1) {
                                                commentBean.messageState = "1"
                                                commentBean.playState = 0
                                            } else if (commentBean.createTime > finalTime) {
                                                commentBean.playState = 1
                                                SensorsUtil.reportMap("ClientGetCommentMsg", mapOf("msg_id" to commentBean.msgId))
                                            } else {
                                                commentBean.playState = 0
                                            }
                                            //将消息存在数据库里
                                            performReceiveCommentData(commentBean)
                                            // Posted from the IO thread after the row is stored,
                                            // so subscribers can query it.
                                            EventBus.getDefault().post(NewCommentEvent(commentBean))
                                        }
                                    }
                                    // Recall notices move the timeline stamp but are never added
                                    // to the acknowledgement list. The event is posted only when
                                    // handleRecallCommentBean accepts the recall.
                                    32 -> {
                                        val recallCommentBean = JsonUtil.toObject(
                                            content, RecallCommentBean::class.java
                                        )
                                        if (recallCommentBean.createTime > currentStamp) {
                                            currentStamp = recallCommentBean.createTime
                                        }
                                        val recallTime =
                                            handleRecallCommentBean(recallCommentBean)
                                        if (recallTime != null) {
                                            EventBus.getDefault().post(
                                                PeerRecallCommentEvent(recallTime)
                                            )
                                        }
                                    }
                                    // Friend messages move the timeline stamp even when skipped.
                                    // Example: with lastStamp 100, items at 150, 150 and 120 are
                                    // all processed, but only the first 150 is acknowledged,
                                    // because the acknowledgement needs a time strictly above the
                                    // highest seen so far in this page.
                                    24 -> {
                                        val newFriendBean = JsonUtil.toObject(
                                            content,
                                            NewFriendBean::class.java
                                        )
                                        if (newFriendBean.createTime > currentStamp) {
                                            currentStamp = newFriendBean.createTime
                                        }
                                        if (newFriendBean.createTime <= lastStamp) {
                                            continue
                                        }
                                        if (lastNewFriendStamp < newFriendBean.createTime) {
                                            lastNewFriendStamp = newFriendBean.createTime
                                            //添加服务器返回的offlineMsgTagList, 用于上传成功
                                            offlineMsgTagList.add(messageType.id)
                                        }
                                        // Processing continues asynchronously on the pool, so the
                                        // rows may be written after this loop moves on.
                                        performReceiveFriendData(
                                            newFriendBean,
                                            friendReadTime
                                        )
                                    }
                                    // System messages are skipped when their msgId is already
                                    // stored. Otherwise they are acknowledged and handed to the
                                    // async insert.
                                    25 -> {
                                        val systemMessageBean = JsonUtil.toObject(
                                            content,
                                            SystemMessageBean::class.java
                                        )
                                        if (systemMessageBean.createTime > currentStamp) {
                                            currentStamp = systemMessageBean.createTime
                                        }
                                        val lastMsgID =
                                            DBController.querySystemNotifyMsgId(systemMessageBean.msgId)
                                        if (lastMsgID != null) {
                                            continue
                                        }
                                        //添加服务器返回的offlineMsgTagList, 用于上传成功
                                        offlineMsgTagList.add(messageType.id)
                                        performReceiveSystemMessageData(systemMessageBean)
                                    }

                                    301 -> {
                                        // The raw JSON is passed on unchanged; no stamp update or
                                        // acknowledgement is made.
                                        NotifyHintHelper.putTriggerMessageToSceneInMap(content)
                                    }

                                    704 -> {
                                        // Only triggers a refresh of the encounter feed; the
                                        // content is not parsed.
                                        updateEncounter()
                                    }

                                    703 -> {
                                        val receivedStickerInteractBean = JsonUtil.toObject(
                                            content,
                                            ReceivedStickerInteractBean::class.java
                                        )
                                        // A parsed null bean is ignored inside
                                        // handleReceivedStickerInteract.
                                        handleReceivedStickerInteract(receivedStickerInteractBean)
                                    }
                                    706 -> {
                                        LogManager.operate(JsonUtil.toObject(
                                            content,
                                            LogOperationBean::class.java
                                        ))
                                    }
                                    705 -> {
                                        // The message is converted and stored as an upload-failure
                                        // record under type 705.
                                        ReadDataUpload.ReadDataUploadManager.saveUploadFailMessage(705,
                                            WsCreateMsgManager.convert(messageType))
                                    }
                                }
                            }
                            // The result is always true and doInUIThread does not use it.
                            return true
                        }

                        // The order matters: the saved timeline stamp must be written before the
                        // recursive syncTimeLine, because the next request reads it from
                        // preferences. The timeline stamp is saved only if positive, and the
                        // friend stamp only if it grew. A full page of 100 or more means more may
                        // follow. Example: 100 messages request another page; 37 start the
                        // connection.
                        override fun doInUIThread(result: Boolean) {
                            if (offlineMsgTagList.size > 0) requestOfflineMessagesRead(offlineMsgTagList)
                            if (currentStamp > 0) SPUtil.putLong("sp_time_line_stamp_" + userId, currentStamp)
                            if (lastNewFriendStamp > lastStamp) SPUtil.putLong("sp_friend_process_stamp_" + userId, lastNewFriendStamp)
                            if (messageTypeList.size >= 100) {
                                syncTimeLine()
                            } else {
                                //最后一页，开始建立连接
                                ConnectionClient.getInstance().startConnect()
                            }
                            ConnectionClient.getInstance().setWebSocketLog("syncTimeLine >>> 同步时间线完成，共收到 ${messageTypeList.size} 条消息")
                        }
                    })
                }
            }
        })
    }

    /**
     * commentContent must parse as a CommentActivities JSON object. The comment is inserted only
     * if no row has its msgId, and its messageState is copied from commentUser, so own cards are
     * read and peer cards unread. The activity is inserted only when none is stored. Any exception
     * is logged and swallowed, after the caller has already queued the acknowledgement.
     */
    private fun resonanceDataCome(commentBean: CommentBean) {
        try {
            val commentActivities = JsonUtil.toObject<CommentActivities>(
                commentBean.commentContent,
                object : TypeToken<CommentActivities?>() {}.type
            )
            val lastCommentActivities = DBController.queryCommentActivities(
                commentActivities.activitiesId
            )
            if (null == DBController.queryComment(commentBean.msgId)) {
                commentBean.md5CommentTag =
                    StringUtil.md5CommentTag(userId, commentBean.commentTag)
                commentBean.messageState = commentBean.commentUser
                DBController.insertData(commentBean)
                EventBus.getDefault().post(ResonanceCardCommentEvent(commentBean))
            }
            if (null == lastCommentActivities) DBController.insertData(commentActivities)
        } catch (e: Exception) {
            LogUtil.error("packCommentData", "type = " + IMCommentType.COMMENT_TYPE_RESONANCE_CARD + " " + e.message)
        }
    }

    /**
     * Returns null when the notice has no msgId, is not a recall (recall == 0), or targets a
     * comment already recalled locally. Otherwise it applies the recall and returns the same bean
     * for the PeerRecallCommentEvent.
     */
    private fun handleRecallCommentBean(recallCommentBean: RecallCommentBean): RecallCommentBean? {
        val msgId = recallCommentBean.msgId
        if (TextUtils.isEmpty(msgId)) {
            return null
        }
        // 不是撤回消息，丢掉
        if (recallCommentBean.recall == 0) {
            return null
        }
        val commentBean: CommentBean? = DBController.queryCommentMsgId(msgId)
        // An existing comment becomes recalled and read. isRecallUnReadComment is set only when it
        // was unread before, so event receivers can tell it had not been read.
        if (commentBean != null) {
            // 本地的消息是撤回消息，丢掉
            if (commentBean.recall == 1) {
                return null
            }
            if ("1" != commentBean.messageState) {
                recallCommentBean.isRecallUnReadComment = true
            }
            commentBean.recall = 1
            commentBean.messageState = "1"
            DBController.updateData(commentBean)
        } else {
            // With no local copy, a recalled row is inserted from the notice's fields so the
            // conversation still shows it. A null commentUser is taken as "0" and a null
            // reviewState as an empty string.
            val commentUser =
                recallCommentBean.commentUser ?: "0"
            val reviewState =
                recallCommentBean.reviewState ?: ""
            val recallComment = CommentBean(
                null,
                recallCommentBean.commentTag,
                StringUtil.md5CommentTag(userId, recallCommentBean.commentTag),
                recallCommentBean.activitiesId,
                recallCommentBean.msgId,
                recallCommentBean.commentContent,
                recallCommentBean.fromUserId,
                "",
                commentUser,
                recallCommentBean.commentType,
                reviewState,
                recallCommentBean.stickerWidth,
                recallCommentBean.stickerHeight,
                recallCommentBean.audioDuration,
                recallCommentBean.createTime,
                "1",
                1,
                "",
                1,
                2,
                "",
                0,
                "",
                "",
                0,
                0,
                0,
                false,
                false,
                recallCommentBean.createTime,
            )
            DBController.insertData(recallComment)
        }
        return recallCommentBean
    }

    /**
     * Default page size for getCommentOffset.
     */
    private const val COMMENT_PAGE_SIZE: Int = 20

    /**
     * Sends one GET with the conversation tag and a reference timestamp and returns the parsed
     * response directly from execute, so the caller waits for it. The onSuccess body is empty
     * because the result comes back as the return value. Errors go only to failureCallback.
     */
    @JvmStatic
    private fun get100Comments(userId: String, commentTag: String, timeStamp: Long, failureCallback: (ErrorModel?) -> Unit): BaseModel<BaseListModel<CommentInfoDTO>>? {
        val builder = HttpManager.get(Apis.WS.GET_100_COMMENTS)
        builder.params(mapOf(
            "commentTag" to commentTag,
            "timeStamp" to timeStamp
        ))

        return builder.build().execute(object : StringCallback<BaseModel<BaseListModel<CommentInfoDTO>>>() {
            override fun onSuccess(model: BaseModel<BaseListModel<CommentInfoDTO>>?, vararg ext: Any?) {
            }

            override fun onFailure(errorModel: ErrorModel?) {
                failureCallback(errorModel)
            }
        })
    }

    @JvmStatic
    fun getCommentOffset(activitiesId: Int, peerUserId: String, md5CommentTag: String, page: Int): MutableList<CommentBean> {
        // Uses the default page size of 20.
        return getCommentOffset(activitiesId, peerUserId, md5CommentTag, page, COMMENT_PAGE_SIZE)
    }

    @JvmStatic
    fun getCommentOffset(activitiesId: Int, peerUserId: String, md5CommentTag: String, page: Int, pageSize: Int): MutableList<CommentBean> {
        val userId: String = SPUtil.getString("sp_user_id")
        val from = page * pageSize
        val count = DBController.queryCommentsCount(md5CommentTag)
        var crash = false
        if ((count - from) < pageSize) {
            val userMessage: UserMessage? = DBController.queryUserMessage(userId, md5CommentTag)
            val allCached = if (userMessage == null) true else if (userMessage.allCached == 1) true else false
            crash = !allCached
        }
        if (crash) {
            // The oldest stored comment is the anchor: its commentTag and createTime go out as the
            // request's reference.
            val cacheCommentBean: CommentBean = DBController.queryOldestComment(md5CommentTag)
            // A failure is not reported here; it leaves commentResult null, which the empty list
            // below and the allCached rule then handle.
            val commentResult: BaseModel<BaseListModel<CommentInfoDTO>>? = get100Comments(userId, cacheCommentBean.commentTag, cacheCommentBean.createTime) {
            }
            val commentInfos = commentResult?.result?.data ?: emptyList()
            for (commentInfo in commentInfos) {
                var stickerPlayed = commentInfo.stickerPlayed
                var stickerInteracted = commentInfo.stickerInteracted
                // Normalizes sticker flags. For peer comments ("0") either flag being set sets
                // both. For own comments played implies interacted, but not the reverse.
                if ("0" == commentInfo.commentUser) {
                    //解决特殊情况
                    if (stickerPlayed == 1 || stickerInteracted == 1) {
                        stickerPlayed = 1
                        stickerInteracted = 1
                    }
                } else {
                    if (stickerPlayed == 1) {
                        stickerInteracted = 1
                    }
                }
                val commentBean = CommentBean(
                    null,
                    commentInfo.commentTag,
                    md5CommentTag,
                    commentInfo.activitiesId,
                    commentInfo.msgId,
                    commentInfo.commentContent,
                    commentInfo.fromUserId,
                    "",
                    commentInfo.commentUser,
                    commentInfo.commentType,
                    commentInfo.reviewState,
                    commentInfo.stickerWidth,
                    commentInfo.stickerHeight,
                    commentInfo.audioDuration,
                    commentInfo.createTime ?: 0L,
                    commentInfo.messageState,
                    0,
                    "",
                    1,
                    2,
                    "",
                    0,
                    "",
                    "",
                    0,
                    stickerPlayed,
                    stickerInteracted,
                    false,
                    false,
                    commentInfo.createTime ?: 0L,
                )
                // Comments written by this user that come back from the server are marked sent and
                // read, so they never show as pending.
                if ("1" == commentBean.commentUser) {
                    commentBean.sendState = 1
                    commentBean.messageState = "1"
                }
                DBController.insertData(commentBean)
            }
            val lastReplayMessage: UserMessage? = DBController.queryUserMessage(userId, md5CommentTag)
            if (null != lastReplayMessage) {
                // A failed fetch (null result) or a full batch of 100 returned rows keeps the
                // conversation marked as not fully cached, so a later page fetches again. Fewer than
                // 100 mark it complete.
                lastReplayMessage.allCached = if (commentResult == null || commentInfos.size >= 100) 0 else 1
                // lastMsgTime is reset from the newest stored comment, which the back-filled older
                // rows do not change unless the conversation was empty.
                val lastCommentBean: CommentBean? = DBController.queryLatestCommentByMd5CommentTag(md5CommentTag)
                if (null != lastCommentBean) {
                    lastReplayMessage.lastMsgTime = lastCommentBean.createTime
                }
                DBController.updateData(lastReplayMessage)
            }
        }
        // Queried after the back-fill, so rows fetched above can appear in this same page.
        val commentList = DBController.queryComments(md5CommentTag, page, pageSize)
        for (scBean in commentList) {
            // An own comment still at sendState 0 that SendMsgManager no longer reports as sending
            // is shown as failed (2). The change is made only on the returned object and is not
            // written to the database.
            if ("1" == scBean.commentUser && 0 == scBean.sendState) {
                val msgTag = scBean.msgTag
                if (!SendMsgManager.commentMsgIsSending(msgTag)) {
                    //本地判断消息没有发出去
                    scBean.sendState = 2
                }
            }
            // Type "4" comments have their content rebuilt from the activity and peer on every
            // read instead of using the stored text.
            if ("4" == scBean.commentType) {
                scBean.commentContent = combinationCommentLight(
                    activitiesId, peerUserId
                )
            }
        }
        // The final order is ascending createTime, whatever order the query returned. The sort is
        // stable, so equal times keep their query order.
        if (commentList.size > 1) {
            commentList.sortWith(Comparator { a, b -> a.createTime.compareTo(b.createTime) })
        }
        return commentList
    }

    @JvmStatic
    fun combinationCommentLight(activitiesId: Int, peerUserId: String): String {
        val commentActivities = DBController.queryCommentActivities(activitiesId)
        if (null != commentActivities) {
            val user = DBController.queryUser(peerUserId)
            if (null != user) {
                val activitiesUser = commentActivities.activitiesUser
                return if ((activitiesUser == userId)) {
                    "${user.nickname} 点亮了你"
                } else {
                    "你点亮了 ${user.nickname}"
                }
            }
        }
        return "点亮"
    }

    private fun updateEncounter() {
        // Type 704 only triggers a refresh of the encounter feed.
        EncounterFeedManager.requestEncounterFeed()
    }

    /**
     * Runs on the cached pool. The matching local comment, found by tag and msgId, is marked
     * interacted and the event posted only if it exists. The analytics report is sent either way,
     * with a null sticker id when no comment matched.
     */
    private fun handleReceivedStickerInteract(receivedStickerInteractBean: ReceivedStickerInteractBean?) {
        if (null == receivedStickerInteractBean) return
        ThreadUtils.getCachedPool().execute(Runnable {
            val commentBean: CommentBean? = DBController.queryCommentByCommentTagAndMsgID(
                receivedStickerInteractBean.commentTag, receivedStickerInteractBean.msgId
            )
            commentBean?.let {
                it.stickerInteracted = 1
                DBController.updateData(it)
                EventBus.getDefault().post(StickerInteractEvent(receivedStickerInteractBean))
            }
            val data: MutableMap<String, Any?> = HashMap<String, Any?>()
            data.put("opponent_user_id", receivedStickerInteractBean.toUserId)
            data.put(
                "opponent_public_user_id",
                StringUtil.MD5String(receivedStickerInteractBean.toUserId)
            )
            data.put("interaction_sticker_id", commentBean?.commentContent)
            SensorsReportUtil.reportMap("ReceiveStickerInteraction", data)
            //解析taskResult
            val userId = SPUtil.getString("sp_user_id")
            val stickerTaskResultBean: TaskResult? = receivedStickerInteractBean.taskResult
            val interactionTimes: Int? = stickerTaskResultBean?.interactionTimes
            // With an interaction count from taskResult, every stored sticker with maxCount > 0
            // whose currentCount differs is updated. Example: count 3 updates (max 5, current 2),
            // skips (max 0) and skips (max 5, current 3). The batch write and event happen only
            // when something changed.
            interactionTimes?.let {
                val interactionList = InteractionStickerManager.getInteractionStickerList(userId)
                val updateStickerList: ArrayList<InteractionStickerBean> = ArrayList()
                if (interactionList != null) {
                    for (item in interactionList) {
                        if (item.maxCount > 0 && (item.currentCount == null || item.currentCount != interactionTimes)) {
                            item.currentCount = interactionTimes
                            updateStickerList.add(item)
                        }
                    }
                }
                if (updateStickerList.isNotEmpty()) {
                    DBControllerExt.insertOrReplaceListAsClass(InteractionStickerBean::class.java, updateStickerList)
                    EventBus.getDefault().post(InteractionStickerTaskEvent(updateStickerList))
                }
            }
        })
    }
}
