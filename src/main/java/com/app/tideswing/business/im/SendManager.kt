/*
 * Builds outgoing chat messages, stores them in the local database and posts them to the server,
 * then records the outcome in the database, on EventBus, to an optional listener and as an
 * analytics event. A MsgBuilder holds one message plus extra request and tracking params.
 * buildChatMsg or recordSendMsg must fill it before send is called. send fills display fields and
 * hands the message back at once, then on an IO coroutine either fails it locally for a blocked
 * word sent to a bot, or inserts it and runs sendMsg. sendMsg uploads media that has no remote
 * path first, then posts the request, and its results go through updateDBAndPostEvent, which sets
 * sendState to 1 (sent) or 2 (failed) and calls trackSendMsg. saveChat and createLightMessage
 * write server-supplied chats and messages into the same tables.
 */
package com.app.tideswing.business.im

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.http.websocket.comment.IMCommentType
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.dbdao.ChatMessageDao
import com.app.tideswing.env.BotChatWordsManager
import com.app.tideswing.env.WsReceiveMsgManager
import com.app.tideswing.model.ChatListBean
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.CommentBean
import com.app.tideswing.model.HistoryChatListBean
import com.app.tideswing.model.LightUpBean
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.model.SendMsgResult
import com.app.tideswing.model.UploadImageBean
import com.app.tideswing.model.eventbus.SendMsgEvent
import com.app.tideswing.model.eventbus.SendResultEvent
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.DBControllerExt
import com.app.tideswing.utils.FileUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.encrypt.MD5
import com.evvirix.library.utils.RiskUtils
import java.io.File
import java.math.RoundingMode
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Holds no per-message state; that lives in each MsgBuilder, and buildMsgSender, retrySendMsg and
 * autoReSendMsg each create a fresh builder.
 */
object SendManager {

    /**
     * Told the outcome of a message sent from an activity card, as the comment it shows there.
     */
    interface SendMessageHandleCallback {
        /**
         * isSendReferenceActivity is true when the builder had an activity bound through
         * bindActivity.
         */
        fun onSuccess(bean: CommentBean, isSendReferenceActivity: Boolean)

        /**
         * errorModel carries the failure code, or -1 when none was given, with the same text in
         * both message and imErrMsg.
         */
        fun onFailure(commentBean: CommentBean, errorModel: ErrorModel)
    }

    /**
     * A fluent builder: every setter returns this. The network and upload callbacks read
     * pageSource, trackMapParams, referenceActivity and startSendTime from the builder when they
     * fire, so changing those fields while a send is in flight changes what gets recorded.
     */
    class MsgBuilder {
        /**
         * Stays null when buildChatMsg gets an empty user id; send then reports a null message and
         * does no work.
         */
        private var sendMessage: ChatMessage? = null
        /**
         * Merged into the request in sendMsg after the built fields, so a key of the same name,
         * such as "content", replaces the built value.
         */
        private val requestParams = hashMapOf<String, Any?>()

        /**
         * When set, its activitiesId goes into the request and the message is linked to that
         * activity card.
         */
        var referenceActivity: MessageReferenceActivity? = null
        /**
         * Reset before an upload and again just before the HTTP request; each sendDuration is
         * measured from the latest reset.
         */
        var startSendTime = 0L
        var pageSource = ""
        /**
         * Passed to the SendChatMsg analytics event together with the fields that trackSendMsg
         * computes.
         */
        val trackMapParams = hashMapOf<String, Any?>()

        /**
         * Set by the callback forms of send; told on the main thread once the message is stored as
         * sent or failed.
         */
        private var resultListener: ((message: ChatMessage, isSuccess: Boolean, errorCode: Int?, errorMsg: String?) -> Unit)? = null

        /**
         * A null map is ignored; a key added twice keeps the later value.
         */
        fun addRequestParams(map: Map<String, Any?>?): MsgBuilder {
            map?.let {
                requestParams.putAll(it)
            }
            return this
        }

        /**
         * Same merge rule as addRequestParams, but into the tracking params.
         */
        fun addTrackParams(map: Map<String, Any?>?): MsgBuilder {
            map?.let {
                trackMapParams.putAll(it)
            }
            return this
        }

        /**
         * Builds a message only when both user ids are non-empty; otherwise the builder records a
         * null message and every send form reports failure or nothing.
         */
        fun buildChatMsg(
            pageSource: String,
            loginUserID: String?,
            peerUserID: String?,
            type: Int,
            commandId: Int?,
            content: String?,
            path: String?,
            duration: Int?,
            width: Int?,
            height: Int?,
            localPath: String?
        ): MsgBuilder {
            var message: ChatMessage? = null
            if (!loginUserID.isNullOrEmpty() && !peerUserID.isNullOrEmpty()) {
                val currentTime = System.currentTimeMillis()
                // The new sendId is the key used later to find this row again in the database when
                // the server result arrives.
                val sendId = createSendMsgId()
                var commandName: String? = null
                // For a bot command the command name is looked up by id, using -1 when commandId
                // is null; the name stays null when no command is found.
                if (type == Message.CHAT_SEND_BOT_COMMAND) {
                    //机器人指令
                    val command = DBController.queryBotCommandByID(loginUserID,commandId?:-1)
                    command?.let {
                        commandName = command.commandName
                    }
                }

                message = buildSendMsg(
                    loginUserId = loginUserID,
                    sendId = sendId,
                    toUserId = peerUserID,
                    type = type,
                    commandId = commandId,
                    commandName = commandName,
                    time = currentTime,
                    content = content,
                    path = path,
                    duration = duration,
                    width = width,
                    height = height,
                    localPath = localPath
                )
            }

            // Goes through recordSendMsg, the same entry that the retry paths use for an existing
            // message.
            return recordSendMsg(pageSource, message)
        }

        /**
         * Also used by retrySendMsg and autoReSendMsg to wrap a message that already exists.
         */
        fun recordSendMsg(pageSource: String, sendMessage: ChatMessage?): MsgBuilder {
            this.pageSource = pageSource
            this.sendMessage = sendMessage
            return this
        }

        fun bindActivity(referenceActivity: MessageReferenceActivity?): MsgBuilder {
            this.referenceActivity = referenceActivity
            return this
        }

        /**
         * The callback gets the message synchronously, before any database insert or network call,
         * so the caller can show it while sendState is still 0; it gets null when no message was
         * built.
         */
        fun send(callBack: (ChatMessage?) -> Unit) {
            if (sendMessage == null) {
                callBack(null)
                return
            }

            // distanceTime is the gap to the latest stored message in this chat: with createTime
            // 10000 and a last message at 4000 it is 6000; with no last message it is createTime
            // minus Long.MAX_VALUE, a large negative value.
            val lastChatMsg =
                DBController.getLastChatMsg(sendMessage!!.loginUserId, sendMessage!!.chatTag)
            sendMessage!!.distanceTime =
                sendMessage!!.createTime - (lastChatMsg?.createTime ?: Long.MAX_VALUE)

            // -1 means the message is not linked to any activity.
            sendMessage!!.resonanceActivityID = referenceActivity?.activitiesId ?: -1
            sendMessage!!.resonanceActivity = referenceActivity

            // Compared with the latest stored message that is linked to an activity.
            val lastResonanceActivityChatMsg = DBController.getLastResonanceActivityChatMsg(
                sendMessage!!.loginUserId,
                sendMessage!!.chatTag
            )
            // The card shows when there is no earlier activity message or the activity changed:
            // last 42 and now 42 gives false, last 42 and now -1 gives true.
            sendMessage!!.showResonanceActivity =
                lastResonanceActivityChatMsg == null || sendMessage!!.resonanceActivityID != lastResonanceActivityChatMsg.resonanceActivityID

            // Called before the coroutine starts, so the callback never waits on database or
            // network work.
            callBack(sendMessage)

            // The rest runs on IO. The referenced activity is stored only when no row exists yet
            // for this user and activitiesId.
            GlobalScope.launch(Dispatchers.IO) {
                referenceActivity?.let {
                    val refActivity = DBController.getReferenceActivity(
                        sendMessage?.loginUserId,
                        it.activitiesId
                    )
                    refActivity ?: DBController.insertData(it)
                }

                // 是否是bot对话
                val isSendToBot = BotChatUtil.isBotUser(sendMessage?.loginUserId,sendMessage?.peerUserID)

                //【指令和闲聊消息】内容命中必杀敏感词时，不发出消息并弹出TIPS
                var beDenylist = false
                // Holds the matched words returned by BotChatWordsManager.check. Only text and
                // bot-command messages with content sent to a bot are checked.
                var inlist: CharSequence? = null
                if (isSendToBot && sendMessage != null &&
                    (sendMessage!!.type == Message.CHAT_SEND_TEXT ||
                            sendMessage!!.type == Message.CHAT_SEND_BOT_COMMAND)) {
                    if (!sendMessage!!.content.isNullOrEmpty()) {
                        inlist = BotChatWordsManager.check(sendMessage!!.content)
                        if (!inlist.isNullOrEmpty()) {
                            // 这里检测出了
                            beDenylist = true
                        }
                    }
                }

                // A blocked message is stored as failed (2) without any network request, reported
                // with error 2001, and followed by a local tip and a TriggerSensitiveWord
                // analytics event.
                if (beDenylist) { // 直接生成失败的消息
                    sendMessage!!.sendState = 2
                    // The insert must come first: updateDBAndPostEvent looks the row up by sendId
                    // and does nothing when it is missing.
                    DBController.insertData(sendMessage!!)
                    updateDBAndPostEvent(
                        chatMessage = sendMessage!!,
                        isSuccess = false,
                        isBotMsg = isSendToBot, // 是否是bot消息
                        errorCode = 2001,
                        errorMsg = "消息包含敏感内容，无法发送",
                        pageSource = pageSource,
                        trackMapParams = trackMapParams,
                        referenceActivity = referenceActivity)

                    //展示ui
                    TipsMessageManager.simulateTipMsg(
                        sendMessage!!.loginUserId,
                        sendMessage!!.peerUserID,
                        Message.LOCAL_TIPS_BOT_CHAT_WORD_ERROR)

                    //记录到神策
                    var action: String? = null
                    // action stays null for other types, but only text and bot commands can reach
                    // this branch.
                    when (sendMessage!!.type) {
                        Message.CHAT_SEND_TEXT -> action = "bot 闲聊"
                        Message.CHAT_SEND_BOT_COMMAND -> action = "bot 指令"
                    }
                    SensorsUtil.buildTrack("TriggerSensitiveWord")
                        .addParams("sensitive_word_trigger_scenario",action) //指令，闲聊
                        .addParams("illegal_content",sendMessage!!.content.toString())//非法内容
                        .addParams("msg_sender_role","user")
                        .addParams("sensitive_word",inlist.toString())//敏感词
                        .addParams("sensitive_word_library","必杀敏感词")
                        .track()
                } else {
                    // Inserted before sendMsg for the same reason as the blocked case: the later
                    // result handlers find the row by sendId.
                    DBController.insertData(sendMessage!!)

                    sendMsg(sendMessage, isBotMsg = isSendToBot)

                    // After the send is queued, text messages are also checked locally for
                    // prohibited words. Each hit adds a local tip and posts a fixed risk tag, but
                    // the message has already gone to sendMsg.
                    if (sendMessage!=null && sendMessage!!.type == Message.CHAT_SEND_TEXT) {
                        val list = TipsMessageManager.checkProhibitedWord(sendMessage!!,true)
                        if (!list.isNullOrEmpty()) {
                            RiskUtils.postFinger("Invite_blocking_and_20230314")
                            list.forEach {
                                TipsMessageManager.simulateTipMsg(
                                    sendMessage!!.loginUserId,
                                    sendMessage!!.peerUserID,
                                    it.tipsType,
                                    it.tipsContent
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * The relationship is tracked from isStranger unless the caller's track params already
         * name it. A builder without a message reports failure with a null message at once.
         */
        fun send(callBack: MsgSenderCallback) {
            // The relationship is filled only for a built message, so a null-message builder adds
            // no tracking key.
            sendMessage?.let {
                if (!trackMapParams.containsKey("opponent_user_relationship")) {
                    trackMapParams["opponent_user_relationship"] = if (callBack.isStranger(it)) "stranger" else "friend"
                }
            }
            // This listener drops the error code and text and forwards only the message and the
            // success flag.
            resultListener = { message, isSuccess, _, _ -> callBack.isSuccess(message, isSuccess) }
            // The lambda acts only on a null message; a real message reports through
            // resultListener once the send has an outcome.
            send { if (it == null) callBack.isSuccess(null, false) }
        }

        /**
         * The result comes as the comment the message shows as on an activity card. A builder
         * without a message gets no call.
         */
        fun send(callBack: SendMessageHandleCallback) {
            // The listener is set before send, so even the failure for a blocked word reaches the
            // callback.
            resultListener = { msg, isSuccess, errorCode, errorMsg ->
                val comment = msg.toCommentBean()
                if (isSuccess) {
                    callBack.onSuccess(comment, referenceActivity != null)
                } else {
                    callBack.onFailure(comment, ErrorModel().apply {
                        error = errorCode ?: -1
                        message = errorMsg
                        imErrMsg = errorMsg
                    })
                }
            }
            // With a null message the empty lambda runs and resultListener is never called.
            send { }
        }

        /**
         * Before the server assigns messageId, msgId and msgTag fall back to sendId. Types other
         * than image, sticker and audio, including bot commands and interaction stickers, map to
         * the text comment type. commentUser is always "1".
         */
        private fun ChatMessage.toCommentBean() = CommentBean().also {
            it.msgId = messageId ?: sendId
            it.msgTag = it.msgId
            it.sendId = sendId
            it.activitiesId = resonanceActivityID
            it.commentContent = content
            it.commentType = when (type) {
                Message.CHAT_SEND_IMAGE -> IMCommentType.COMMENT_TYPE_IMG
                Message.CHAT_SEND_STICK -> IMCommentType.COMMENT_TYPE_STICKER
                Message.CHAT_SEND_AUDIO -> IMCommentType.COMMENT_TYPE_AUDIO
                else -> IMCommentType.COMMENT_TYPE_TEXT
            }
            it.commentUser = "1"
            it.fromUserId = loginUserId
            it.toUserId = peerUserID
            it.stickerWidth = width
            it.stickerHeight = height
            it.audioDuration = duration
            it.createTime = createTime
            it.sendState = sendState
        }

        /**
         * Skips the display-field setup, the database insert and the SendMsgEvent of send. The
         * message must already be stored, or every result is dropped when updateDBAndPostEvent
         * cannot find it by sendId.
         */
        fun autoReSend() {
            val isSendToBot = BotChatUtil.isBotUser(sendMessage?.loginUserId,sendMessage?.peerUserID)
            sendMsg(sendMessage, true, isBotMsg = isSendToBot)
        }

        /**
         * Locks on the builder only while the request is prepared and queued; the upload and HTTP
         * callbacks run later, outside the lock.
         */
        @Synchronized
        private fun sendMsg(
            chatMessage: ChatMessage?,
            isSkipPostEvent: Boolean = false,
            isBotMsg:Boolean = false //是否是bot消息
        ) {
            // A null message returns without any event or result.
            var message = chatMessage ?: return
            // When a chat row exists it is marked active (chatState 1), and updateContentTime is
            // only ever raised to the message's sortTime: 5000 becomes 7000, but 9000 stays 9000.
            var localChat = DBController.getUnTempChatByPeerUserID(
                message.loginUserId,
                message.peerUserID
            )
            localChat?.chatState = 1
            localChat?.let {
                if (it.updateContentTime < message.sortTime) {
                    it.updateContentTime = message.sortTime
                }
                DBController.updateData(it)
            }

            // autoReSend passes true here, so a message already on screen is not announced a
            // second time.
            if (!isSkipPostEvent) {
                EventBus.getDefault().post(SendMsgEvent(message))
            }

            // This local map shadows the builder's requestParams field; the field's entries are
            // merged in further down.
            var requestParams = HashMap<String, Any?>()
            requestParams["source"] = pageSource
            requestParams["sendId"] = message.sendId
            requestParams["type"] = message.type
            requestParams["toUserId"] = message.peerUserID
            requestParams["time"] = message.createTime
            // true when getUnTempChatByPeerUserID found no chat row for this peer.
            requestParams["pollChatInfo"] = localChat == null
            referenceActivity?.let {
                requestParams["activitiesId"] = it.activitiesId
            }

            // 额外添加bot指令参数
            if (isBotMsg && message.type == Message.CHAT_SEND_BOT_COMMAND) {
                // The command id is sent only on the bot endpoint; other paths send just the
                // content.
                requestParams["commandId"] = message.commandId
            }

            // Image and audio messages without a remote path start an upload and return; after a
            // successful upload, sendMsg runs again with the path filled in. Types not listed here
            // send only the common fields.
            when (message.type) {
                Message.CHAT_SEND_TEXT -> {
                    requestParams["content"] = message.content
                }
                Message.CHAT_SEND_IMAGE -> {
                    requestParams["width"] = message.width
                    requestParams["height"] = message.height
                    if (message.path.isNullOrEmpty()) {
                        uploadFile(message,isBotMsg)
                        return
                    }
                    requestParams["path"] = message.path
                }
                Message.CHAT_SEND_STICK -> {
                    requestParams["width"] = message.width
                    requestParams["height"] = message.height
                    requestParams["path"] = message.path
                }
                Message.CHAT_SEND_AUDIO -> {
                    requestParams["duration"] = message.duration
                    if (message.path.isNullOrEmpty()) {
                        uploadFile(message,isBotMsg)
                        return
                    }
                    requestParams["path"] = message.path
                }
                Message.CHAT_SEND_BOT_COMMAND, Message.CHAT_SEND_INTERACTION_STICKER, Message.CHAT_SEND_QUICK_INTERACTION_STICKER -> {
                    requestParams["content"] = message.content
                }
            }

            // Caller params are applied last and override built keys of the same name.
            if (this.requestParams.isNotEmpty()) {
                requestParams.putAll(this.requestParams)
            }

            // Set again here, so sendDuration covers the HTTP request, not an earlier upload.
            startSendTime = System.currentTimeMillis()
            // Bot conversations use a separate endpoint; the request shape is the same apart from
            // commandId.
            HttpManager.postString(if (isBotMsg) Apis.POST_SEND_MSG_TO_BOT else Apis.POST_SEND_MSG)
                .params(requestParams)
                .buildCronet()
                .enqueue(
                    object : StringCallback<BaseModel<SendMsgResult>>() {
                        override fun onSuccess(
                            data: BaseModel<SendMsgResult>?,
                            vararg obj: Any?
                        ) {
                            // A response without a result counts as failure with code -1002 and no
                            // toast flag.
                            val result = data?.result
                            if (result == null) {
                                updateDBAndPostEvent(
                                    chatMessage = message,
                                    isSuccess = false, isBotMsg,
                                    errorCode = -1002,
                                    errorMsg = "发送失败",
                                    pageSource = pageSource,
                                    trackMapParams = trackMapParams,
                                    referenceActivity = referenceActivity,
                                    sendDuration = System.currentTimeMillis() - startSendTime
                                )
                                return
                            } else {
                                // Success is handled on IO. When the row has been deleted in the
                                // meantime, nothing is updated, posted or tracked.
                                GlobalScope.launch(Dispatchers.IO) {
                                    val chatMsg = DBController.getChatMsgBySendID(
                                        message.loginUserId,
                                        message.peerUserID,
                                        message.sendId
                                    )
                                    if (chatMsg == null) {
                                        return@launch
                                    } else if (result != null){
                                        // A chat returned by the server is saved through saveChat,
                                        // and localChat is replaced with the saved row for the bot
                                        // check further down.
                                        if (result.chat != null) { //有可能还存在chat为空
                                            //1.保存对话
                                            localChat = saveChat(
                                                    updateChatTime = message.sortTime,
                                                    userID = message.loginUserId,
                                                    chatTag = message.peerUserID,
                                                    bean = result.chat!!
                                                )
                                        }

                                        //2.消息成功
                                        updateDBAndPostEvent(
                                            chatMessage = message,
                                            isSuccess = true,
                                            isBotMsg,
                                            chatId = result.chatId,
                                            messageId = result.message?.messageId,
                                            createdChat = result.chat != null,
                                            pageSource = pageSource,
                                            trackMapParams = trackMapParams,
                                            referenceActivity = referenceActivity,
                                            sendDuration = System.currentTimeMillis() - startSendTime
                                        )

                                        //3.并且触发Tip
                                        if (result.peerUserBanned) {
                                            // The message still counts as sent; a banned peer only
                                            // adds a local tip.
                                            TipsMessageManager.simulateTipMsg(
                                                message.loginUserId,
                                                message.peerUserID,
                                                Message.LOCAL_TIPS_PEER_PROHIBIT_SENDING
                                            )
                                        }

                                        // For a bot chat message that is not a command, the chat
                                        // is flagged as answering when the latest stored message
                                        // is one of the user's own.
                                        if (isBotMsg && message.type != Message.CHAT_SEND_BOT_COMMAND) {
                                            val lastChatMsg: ChatMessage? = DBController.getLastChatMsg(
                                                message.loginUserId,
                                                message.chatTag
                                            )
                                            if (lastChatMsg != null && lastChatMsg.isMineMsg()) {
                                                localChat?.isAnswering = true//最后一条是自己的消息，标记为回答中
                                                //更新
                                                DBController.updateData(localChat)
                                            }
                                        }

                                        // bot执行指令的情况，返回了一些数据，需要更新一遍数据
                                        if (isBotMsg && message.type == Message.CHAT_SEND_BOT_COMMAND) {
                                            // Remaining usage is written only when
                                            // updateBotCommandsTimestamp accepts the timestamp; a
                                            // missing timestamp is passed as 0.
                                            if (BotChatUtil.updateBotCommandsTimestamp(result.extra?.timestamp ?: 0L)) {
                                                //更新指令剩余可用次数
                                                BotChatUtil.updateBotCommandAvailableTimes(
                                                    message.loginUserId,
                                                    result.extra?.commandId,
                                                    result.extra?.commandRemainingUsage
                                                )
                                            }

                                            //记录指令使用次数
                                            result.extra?.botCommandTotalUsed?.let {
                                                // Records the total command count as a user
                                                // property.
                                                SensorsUtil.profileSet("count_bot_cmd_total_used",it.toLong())
                                            }
                                        }
                                    } else {
                                        updateDBAndPostEvent(
                                            chatMessage = message,
                                            isSuccess = false, isBotMsg,
                                            errorCode = -1002,
                                            errorMsg = "发送失败",
                                            pageSource = pageSource,
                                            trackMapParams = trackMapParams,
                                            referenceActivity = referenceActivity,
                                            sendDuration = System.currentTimeMillis() - startSendTime
                                        )
                                    }
                                }
                            }
                        }

                        override fun onFailure(errorModel: ErrorModel?) {
                            // Decides whether the failure text should be toasted. Every listed
                            // code also gets a local tip below. 1020 is not listed, so it gets
                            // both the toast flag and a tip, and any other code only the toast
                            // flag.
                            val shouldToast = errorModel?.error != 1048
                                    && errorModel?.error != 1024
                                    && errorModel?.error != 2001
                                    && errorModel?.error != 2001
                                    && errorModel?.error != 5002
                                    && errorModel?.error != 4001
                            // The database and event update runs before the tips, but on its own
                            // coroutine, so the order in which they are seen is not fixed.
                            updateDBAndPostEvent(
                                chatMessage = message,
                                isSuccess = false, isBotMsg,
                                errorCode = errorModel?.error,
                                errorMsg = errorModel?.message,
                                pageSource = pageSource,
                                trackMapParams = trackMapParams,
                                referenceActivity = referenceActivity,
                                sendDuration = System.currentTimeMillis() - startSendTime,
                                isToastErrorMsg = shouldToast
                            )

                            // A null errorModel matches no branch, so the message is only marked
                            // failed.
                            when (errorModel?.error) {
                                1048 -> {
                                    TipsMessageManager.simulateTipMsg(
                                        message.loginUserId,
                                        message.peerUserID,
                                        Message.LOCAL_TIPS_PROHIBIT_SENDING
                                    )
                                }
                                1024 -> {
                                    TipsMessageManager.simulateTipMsg(
                                        message.loginUserId,
                                        message.peerUserID,
                                        Message.LOCAL_TIPS_BLACK_PEER
                                    )
                                }
                                1020 -> {
                                    TipsMessageManager.simulateTipMsg(
                                        message.loginUserId,
                                        message.peerUserID,
                                        Message.LOCAL_TIPS_BLACK_BY_PEER
                                    )
                                }
                                2001 -> {
                                    TipsMessageManager.simulateTipMsg(
                                        message.loginUserId,
                                        message.peerUserID,
                                        Message.LOCAL_TIPS_BOT_CHAT_WORD_ERROR
                                    )
                                }
                                // The chat row is flagged as answering, and the tip shows the
                                // server's own message.
                                4001 -> { // 4001消息处理
                                    val chat = DBController.getUnTempChatByPeerUserID(
                                        message.loginUserId,
                                        message.peerUserID
                                    )
                                    chat?.let {
                                        it.isAnswering = true
                                        //更新
                                        DBController.updateData(chat)
                                    }

                                    TipsMessageManager.simulateTipMsg(
                                        message.loginUserId,
                                        message.peerUserID,
                                        Message.LOCAL_TIPS_BOT_CHAT_APPLY_ING,
                                        errorModel?.message
                                    )
                                }
                                // Shows the server's message as a tip and remembers the peer as an
                                // offline bot.
                                5002 -> { // bot 下线处理
                                    TipsMessageManager.simulateTipMsg(
                                        message.loginUserId,
                                        message.peerUserID,
                                        Message.LOCAL_TIPS_BOT_CHAT_OFFLINE,
                                        errorModel?.message
                                    )
                                    // 保存好已经下线的bot
                                    BotChatUtil.saveOfflineBot(message.peerUserID)
                                }
                            }
                        }
                    })
        }

        /**
         * Only image and audio messages reach this method; fileType stays 1 and filePath null for
         * any other type.
         */
        private fun uploadFile(message: ChatMessage,isBotMsg:Boolean) {
            // Set here so that a missing file or a failed upload reports a duration measured from
            // this point.
            startSendTime = System.currentTimeMillis()
            if (message.localPath.isNullOrEmpty()) {
                updateDBAndPostEvent(
                    chatMessage = message,
                    isSuccess = false,isBotMsg,
                    errorCode = -1001,
                    errorMsg = "文件不存在",
                    pageSource = pageSource,
                    trackMapParams = trackMapParams,
                    referenceActivity = referenceActivity,
                    sendDuration = System.currentTimeMillis() - startSendTime
                )
                return
            }

            // The message fails with -1001 when localPath is empty or does not name an existing
            // regular file.
            val file = File(message.localPath)
            if (!file.exists() || !file.isFile) {
                updateDBAndPostEvent(
                    chatMessage = message,
                    isSuccess = false,isBotMsg,
                    errorCode = -1001,
                    errorMsg = "文件不存在",
                    pageSource = pageSource,
                    trackMapParams = trackMapParams,
                    referenceActivity = referenceActivity,
                    sendDuration = System.currentTimeMillis() - startSendTime
                )
                return
            }

            // Audio uses type 3 with the audio prefix and images use type 2 with the chat prefix.
            var fileType = 1
            var filePath: String? = null

            when (message.type) {
                Message.CHAT_SEND_AUDIO -> {
                    fileType = 3
                    filePath = HttpCommon.getPrefixAudio()
                }
                Message.CHAT_SEND_IMAGE -> {
                    fileType = 2
                    filePath = HttpCommon.getPrefixChat()
                }
            }

            // The upload authorisation is built from the file, the user and the storage prefix
            // before the upload request is made.
            HttpCommon.requestUploadAuth(
                fileType,
                HttpCommon.generateUploadAuth(file, message.loginUserId,filePath),
                file,
                message.loginUserId,
                object : HttpCommon.UploadEngineListener{
                    // The remote url is saved first, so a later retry skips the upload. sendMsg
                    // then runs again with isSkipPostEvent false, which posts SendMsgEvent a
                    // second time for this message.
                    override fun onSuccess(result: UploadImageBean) {
                        GlobalScope.launch(Dispatchers.IO) {
                            message.path = result.url
                            DBController.updateData(message)

                            sendMsg(message, isBotMsg = isBotMsg)
                        }
                    }

                    // The message fails with -1003 and the uploader's text; there is no toast
                    // flag.
                    override fun onFailure(msg: String?) {
                        updateDBAndPostEvent(
                            chatMessage = message,
                            isSuccess = false,isBotMsg,
                            errorCode = -1003,
                            errorMsg = msg,
                            pageSource = pageSource,
                            trackMapParams = trackMapParams,
                            referenceActivity = referenceActivity,
                            sendDuration = System.currentTimeMillis() - startSendTime
                        )
                    }

                }
            )
        }

        /**
         * Finds the row by loginUserId, peerUserID and sendId. When no row exists there is no
         * update, no SendResultEvent, no listener call and no tracking. The fields are written
         * onto the caller's chatMessage object, which is then passed to updateData.
         */
        private fun updateDBAndPostEvent(
            chatMessage: ChatMessage,
            isSuccess: Boolean,
            isBotMsg: Boolean,
            chatId: String? = null,
            messageId: String? = null,
            errorCode: Int? = null,
            errorMsg: String? = null,
            createdChat: Boolean = false,
            pageSource: String? = null,
            trackMapParams: HashMap<String, Any?>? = null,
            referenceActivity: MessageReferenceActivity? = null,
            sendDuration: Long? = 0,
            isToastErrorMsg: Boolean? = false
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                val message = DBController.getChatMsgBySendID(
                    chatMessage.loginUserId,
                    chatMessage.peerUserID,
                    chatMessage.sendId
                )
                if (message == null) {
                    return@launch
                }

                // On success messageTag is built from the server messageId, using an empty string
                // when the server gave none.
                if (isSuccess) {
                    chatMessage.messageId = messageId
                    chatMessage.messageTag = HandleChatMessage.createMessageTag(
                        chatMessage.loginUserId,
                        messageId ?: ""
                    )
                    chatMessage.chatId = chatId
                    chatMessage.sendState = 1
                } else {
                    chatMessage.sendState = 2
                }

                // The row is saved before the event is posted, so event handlers that read the
                // database see the final state.
                DBController.updateData(chatMessage)

                EventBus.getDefault()
                    .post(
                        SendResultEvent(
                            chatMessage,
                            errorCode,
                            errorMsg,
                            createdChat,
                            isToastErrorMsg
                        )
                    )

                // The listener runs on the main thread; the tracking below continues on IO without
                // waiting for it.
                resultListener?.let { listener ->
                    launch(Dispatchers.Main) { listener(chatMessage, isSuccess, errorCode, errorMsg) }
                }

                // The analytics event is recorded for both success and failure, after the database
                // update.
                trackSendMsg(
                    chatMessage,
                    isSuccess,
                    errorMsg,
                    pageSource,
                    trackMapParams,
                    referenceActivity,
                    sendDuration ?: 0L,
                    isBotMsg
                )
            }
        }
    }

    /**
     * Entry point for a new message: each call creates its own builder, and the arguments left out
     * default to null.
     */
    @JvmStatic
    fun buildMsgSender(
        pageSource: String,
        loginUserID: String?,
        peerUserID: String?,
        type: Int,
        commandId: Int? = null,
        content: String? = null,
        path: String? = null,
        duration: Int? = null,
        width: Int? = null,
        height: Int? = null,
        localPath: String? = null
    ) = MsgBuilder().buildChatMsg(
        pageSource = pageSource,
        loginUserID = loginUserID,
        peerUserID = peerUserID,
        type = type,
        commandId = commandId,
        content = content,
        path = path,
        duration = duration,
        width = width,
        height = height,
        localPath = localPath
    )

    /**
     * Times are reset to now, so the retried message sorts last, and sendState goes back to 0. The
     * caller then runs a full send, which recomputes the display fields and inserts the row again.
     */
    @JvmStatic
    fun retrySendMsg(pageSource: String, chatMessage: ChatMessage): MsgBuilder {
        val currentTime = System.currentTimeMillis()
        chatMessage.createTime = currentTime
        chatMessage.sortTime = currentTime
        chatMessage.sendState = 0
        return MsgBuilder().recordSendMsg(
            pageSource = pageSource,
            sendMessage = chatMessage
        )
    }

    /**
     * Unlike retrySendMsg, the original times are kept and no send callback exists; the result is
     * seen only through the database and SendResultEvent.
     */
    @JvmStatic
    fun autoReSendMsg(chatMessage: ChatMessage) {
        chatMessage.sendState = 0
        MsgBuilder().recordSendMsg(
            pageSource = "auto_resend",
            sendMessage = chatMessage
        ).autoReSend()
    }

    //发送成功\失败都记录
    fun trackSendMsg(
        chatMsg: ChatMessage,
        isSuccess: Boolean,
        errorMsg: String?,
        pageSource: String?,
        trackMapParams: HashMap<String, Any?>?,
        referenceActivity: MessageReferenceActivity?,
        sendDuration: Long,
        isBotMsg: Boolean,
    ) {
        // Any exception in tracking is swallowed, so analytics can never break the send flow.
        try {
            val map = hashMapOf<String, Any?>()

            // Activity fields are added only when the message was linked to an activity.
            referenceActivity?.let {
                map["post_create_time"] = it.createTime
                map["post_id"] = it.activitiesId
                //帖子图片数量
                map["count_post_photo"] = it.activitiesImages?.size ?: 0
                //帖子内容类型
                map["post_content_type"] =
                    SensorsUtil.getActivitiesContentType(
                        it.activitiesType
                    )
                //是否有背景图
                map["is_contain_bgd_image"] =
                    it.bgdImage?.image.isNullOrEmpty().not()
            }

            // Finds the latest earlier content message in this conversation, ignoring types such
            // as tips and bot commands.
            val inChatRecords = DBController.getDs().chatMessageDao.queryBuilder()
                .where(
                    ChatMessageDao.Properties.LoginUserId.eq(chatMsg.loginUserId),
                    ChatMessageDao.Properties.PeerUserID.eq(chatMsg.peerUserID),
                    ChatMessageDao.Properties.SortTime.lt(chatMsg.sortTime),
                    ChatMessageDao.Properties.Type.`in`(
                        Message.CHAT_SEND_TEXT,
                        Message.CHAT_SEND_STICK,
                        Message.CHAT_SEND_IMAGE,
                        Message.CHAT_SEND_AUDIO,
                        Message.CHAT_SEND_INTERACTION_STICKER,
                        Message.CHAT_SEND_QUICK_INTERACTION_STICKER
                    )
                )
                .orderDesc(ChatMessageDao.Properties.SortTime)
                .limit(1)
                .unique()
            // A send is effective when nothing came before it or the previous message was the
            // peer's: after the peer's text it is true, after the user's own text it is false.
            val isEffective = inChatRecords == null || !inChatRecords.isMineMsg

            map["opponent_user_id"] = chatMsg.peerUserID
            // Both the raw peer id and its MD5 form are recorded.
            map["opponent_public_user_id"] = StringUtil.MD5String(chatMsg.peerUserID)
            map["current_page"] = pageSource
            map["is_effective"] = isEffective

            map["comment_type"] = SensorsUtil.getTrackMsgType(chatMsg.type)

            if (Message.CHAT_SEND_BOT_COMMAND == chatMsg.type) {
                map["bot_cmd_name"] = chatMsg.commandName
            }

            // Images and stickers are reported as animated only when the local file exists and its
            // mime type ends in "gif"; otherwise the default static value stays.
            if (chatMsg.type == Message.CHAT_SEND_IMAGE || chatMsg.type == Message.CHAT_SEND_STICK) {
                var imgFormat = "静态图"
                chatMsg.localPath?.let {
                    if (it.isNotEmpty()) {
                        val file = File(it)
                        if (file.exists() && file.isFile) {
                            val type = FileUtil.getImgMimeType(file)
                            if (!TextUtils.isEmpty(type) && type.endsWith("gif")) {//动图
                                imgFormat = "动图"
                            }
                        }
                    }
                }
                map["image_format"] = imgFormat
            }

            // "empty" stays for types that are not stickers. A sticker path with the
            // default-sticker marker becomes "default", with a name taken from a fixed list of
            // keys, and any other non-empty path becomes "custom".
            var stickerType = "empty"
            var defaultStickerName = "empty"
            if (chatMsg.type == Message.CHAT_SEND_STICK) {
                chatMsg.path?.let {
                    if (it.isEmpty().not()) {
                        if (it.contains("default_sticker_")) {
                            when (true) {
                                it.contains("default_sticker_202009101") -> {
                                    defaultStickerName = "疯狂点头"
                                }
                                it.contains("default_sticker_202009102") -> {
                                    defaultStickerName = "妙啊"
                                }
                                it.contains("default_sticker_202009103") -> {
                                    defaultStickerName = "可"
                                }
                                it.contains("default_sticker_202009104") -> {
                                    defaultStickerName = "我鸣了"
                                }
                                else -> {
                                    defaultStickerName = "empty"
                                }
                            }
                            stickerType = "default"
                        } else {
                            stickerType = "custom"
                            defaultStickerName = "empty"
                        }
                    }
                }
            } else if (chatMsg.type == Message.CHAT_SEND_INTERACTION_STICKER || chatMsg.type == Message.CHAT_SEND_QUICK_INTERACTION_STICKER) {
                // For interaction stickers the content is the sticker id; the theme comes from the
                // stored sticker group, or a fixed fallback when no row is found.
                stickerType = "interaction"
                val interactionStickerBean = DBController.getInteractionStickerBean(
                    chatMsg.content,
                    chatMsg.loginUserId
                )
                map["sticker_theme"] = if (interactionStickerBean != null)
                    interactionStickerBean.groupName
                else "小可与小话"
                map["interaction_sticker_id"] = chatMsg.content

            } else if (chatMsg.type == Message.CHAT_SEND_AUDIO) {
                map["voice_msg_duration"] = chatMsg.duration//语音消息时长
            }
            map["sticker_type"] = stickerType//表情类型
            map["default_sticker_name"] = defaultStickerName//	默认表情包主题

            map["send_id"] = chatMsg.sendId
            // The message id is recorded only on success, and the failure text only on failure.
            map["is_succeed"] = isSuccess

            if (isSuccess) {
                map["msg_id"] = chatMsg.messageId
            } else {
                map["failure_reason"] = errorMsg
            }
            //消息发送用时
            map["sending_duration"] = (sendDuration.toDouble() / 1000).toBigDecimal()
                .setScale(3, RoundingMode.HALF_DOWN).toString()

            //bot还是用户
            map["opponent_user_type"] = if (isBotMsg) "bot" else "user"

            // sending_duration is seconds with three decimals, for example 1234 ms gives "1.234".
            // Caller track params and the computed map are added to the same SendChatMsg event.
            SensorsUtil.buildTrack("SendChatMsg")
                .addParams(trackMapParams)
                .addParams(map)
                .track()
        } catch (e: Exception) {
        }
    }

    /**
     * Merges a server chat into the database and returns the stored chat, or null when
     * buildChatBean cannot build a new one. Used after a first successful send and for light
     * messages.
     */
    fun saveChat(
        updateChatTime: Long,
        userID: String,
        chatTag: String,
        bean: HistoryChatListBean.ChatsBean
    ): ChatListBean? {
        // For a new chat, updateContentTime starts at the caller's time; for an existing chat,
        // state and chatId change only when chatState is not already 1.
        var chatListBean: ChatListBean? = DBController.getChatByPeerUserID(userID, chatTag)
        if (chatListBean == null) {
            chatListBean = HandleChatMessage.buildChatBean(userID, bean)
            if (chatListBean == null) {
                return null
            }

            chatListBean.updateContentTime = updateChatTime
        } else {
            if (chatListBean.chatState != 1) {
                chatListBean.chatState = 1
                chatListBean.chatId = bean.chatId
            }
        }

        val messages = mutableListOf<ChatMessage>()
        val referenceActivities = mutableListOf<MessageReferenceActivity>()

        // isCachedAll is true when the server says no more history exists.
        chatListBean.isCachedAll = bean.more.not()

        if (bean.messages.isNullOrEmpty().not()) {
            bean.messages?.forEach {
                HandleChatMessage.trackErrorMessageData(it)

                // Messages already stored under the same messageId are skipped, so a replayed
                // batch adds no duplicates.
                if (DBController.getChatMsgByLoginUserIDAndMessageID(
                        userID,
                        it.messageId
                    ) != null) {
                    //防止消息重复问题
                    return@forEach
                }

                // Linked activities are collected at most once per activitiesId within this batch;
                // ids of 0 or below are ignored.
                if (it.activity != null && it.activity!!.activitiesId > 0) {
                    if (referenceActivities.none { act -> act.activitiesId == it.activity!!.activitiesId }) {
                        it.activity?.let {
                            HandleChatMessage.buildReferenceActivity(
                                userID,
                                it
                            )?.let { referenceActivity ->
                                referenceActivities.add(
                                    referenceActivity
                                )
                            }
                        }
                    }
                }

                //共鸣卡片
                val informationActivity = if (it.message != null) it.message?.resonanceCard else null
                // Resonance cards with a positive id are added to the same list.
                if (informationActivity != null && informationActivity.activitiesId > 0) {
                    HandleChatMessage.buildReferenceActivity(
                        userID,
                        informationActivity
                    )?.let { referenceActivity -> referenceActivities.add(referenceActivity) }
                }

                // updateContentTime is raised to the newest synced message, never lowered.
                HandleChatMessage.buildSyncChatMsg(userID, chatTag, it)?.let { msg ->
                    messages.add(msg)

                    if (msg.sortTime > chatListBean.updateContentTime) {
                        chatListBean.updateContentTime = msg.sortTime
                    }
                }
            }
        }

        // Marked as cached even when the batch held no new messages.
        chatListBean.cachedMsg = true

        if (messages.isNotEmpty()) {
            // Messages are stored before the chat row, contact and activities.
            DBControllerExt.insertOrReplaceListAsClass(ChatMessage::class.java, messages)
        }

        HandleChatMessage.buildContactBean(userID, bean.user)?.let {
            DBController.insertData(
                it
            )
        }

        DBController.insertData(chatListBean)

        if (referenceActivities.isNotEmpty()) {
            DBControllerExt.insertOrReplaceListAsClass(
                MessageReferenceActivity::class.java,
                referenceActivities
            )
        }
        return chatListBean
    }

    /**
     * Sets the fields of a new pending message: createTime equals sortTime, missing size and
     * duration become 0, commandId defaults to -1, and read is 1, recall 0, source 1 and sendState
     * 0.
     */
    private fun buildSendMsg(
        loginUserId: String,
        sendId: String,
        toUserId: String,
        type: Int,
        commandId: Int?,
        commandName: String?,
        time: Long,
        content: String?,
        path: String?,
        duration: Int?,
        width: Int?,
        height: Int?,
        localPath: String?
    ): ChatMessage {
        val message = ChatMessage()
        message.loginUserId = loginUserId
        message.chatTag = HandleChatMessage.createChatTag(loginUserId, toUserId)
        message.sendId = sendId

        message.peerUserID = toUserId

        message.type = type

        message.commandName = commandName //机器人指令名称
        message.commandId = commandId ?: -1 //机器人指令Id

        message.createTime = time
        message.sortTime = time

        message.content = content
        message.path = path
        message.duration = duration ?: 0
        message.width = width ?: 0
        message.height = height ?: 0

        message.localPath = localPath

        message.read = 1
        message.recall = 0
        message.source = 1
        message.sendState = 0

        return message
    }

    /**
     * MD5 of a random UUID joined with the current time, so two ids made in the same millisecond
     * still differ.
     */
    @Synchronized
    fun createSendMsgId(): String {
        return MD5.encode(UUID.randomUUID().toString() + System.currentTimeMillis())
    }

    /**
     * 发送联系人已读消息
     */
    fun sendFriendReadMessage() {
        // Sends a protocol ack over the IM socket, then clears the unread friend-apply state
        // locally.
        val maps = hashMapOf<String, Any>()
        maps["type"] = Message.PROTOCOL_ACK_FRIEND_READ
        maps["time"] = System.currentTimeMillis()

        IMManager.send(Message.MAIN_TYPE_PROTOCOL, maps)

        // 清除未读联系人申请状态
        WsReceiveMsgManager.clearFriendApplyUnReadState()
    }

    /**
     * 生成点亮消息并保存到本地
     */
    fun createLightMessage(
        loginUserID: String,
        peerUserID: String,
        lightBean: LightUpBean,
        activity: MessageReferenceActivity?
    ) {
        // Runs on IO: the chat is marked active with updateContentTime taken from the light
        // message time, or now when it is missing.
        GlobalScope.launch(Dispatchers.IO) {
            DBController.getUnTempChatByPeerUserID(loginUserID, peerUserID)?.let {
                it.chatState = 1
                it.updateContentTime = lightBean.message?.time ?: System.currentTimeMillis()

                DBController.updateData(it)
            }

            // An activity already stored keeps its database id and isBack flag, so the update
            // overwrites that row instead of adding a second one.
            if (activity != null) {
                val activityByDB =
                    DBController.getReferenceActivity(loginUserID, activity.activitiesId)
                if (activityByDB == null) {
                    DBController.insertData(activity)
                } else {
                    activity.id = activityByDB.id
                    activity.isBack = activityByDB.isBack
                    DBController.updateData(activity)
                }
            }

            val chatMessage = ChatMessage()
            chatMessage.loginUserId = loginUserID
            chatMessage.chatTag = HandleChatMessage.createChatTag(loginUserID, peerUserID)
            chatMessage.sendId = lightBean.message?.sendId
            chatMessage.chatId = lightBean.chatId
            chatMessage.peerUserID = peerUserID
            chatMessage.messageId = lightBean.message?.messageId
            chatMessage.messageTag = HandleChatMessage.createMessageTag(
                chatMessage.loginUserId,
                chatMessage.messageId
            )
            chatMessage.type = Message.CHAT_SEND_LIGHT
            chatMessage.createTime = lightBean.message?.time ?: System.currentTimeMillis()
            chatMessage.sortTime = lightBean.message?.time ?: System.currentTimeMillis()

            chatMessage.resonanceActivityID = activity?.activitiesId ?: -1
            chatMessage.read = 1
            chatMessage.resonanceActivity = activity
            // Unlike send, a light message always shows its activity card, with no comparison to
            // the previous card.
            chatMessage.showResonanceActivity = true
            val lastChatMsg =
                DBController.getLastChatMsg(loginUserID, chatMessage.chatTag)
            // Same gap rule as in send: with no earlier message the value is createTime minus
            // Long.MAX_VALUE.
            chatMessage.distanceTime =
                chatMessage.createTime - (lastChatMsg?.createTime ?: Long.MAX_VALUE)

            DBController.insertData(chatMessage)

            // The server chat, when present, is merged after the light message is stored, using
            // the same time.
            lightBean.chat?.let {
                saveChat(
                    lightBean.message?.time ?: System.currentTimeMillis(),
                    loginUserID,
                    peerUserID,
                    it
                )
            }

            // Posted last, once the message, the activity and the chat are all in the database.
            EventBus.getDefault().post(SendMsgEvent(chatMessage))
        }
    }
}
