/*
 * Turns incoming IM messages into local database rows and UI events, and pulls chat lists and
 * message history from the server into the same tables. intercept is the entry point: it may
 * vibrate, then routes chat messages to handleChatMessageData, commands to
 * handleCmdMessageDataData and protocol messages to handleProtocolMessageData, returning null when
 * a message is fully consumed here. Chat, contact, message and activity rows are keyed by MD5 tags
 * built from the login user id, which comes from bindUser or is read lazily from SPUtil and is
 * shared by every method. As a SyncTimeLineListener it resends or fails unsent messages on the
 * first state 2 report, which only happens after setSyncTimeLineListener has registered it.
 * getChatListByExecute and requestMessages fill the database from HTTP responses and skip messages
 * already stored.
 */
package com.app.tideswing.business.im

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.BaseApp
import com.app.tideswing.business.im.data.ChatMessageData
import com.app.tideswing.business.im.data.CmdMessageData
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.business.im.data.ProtocolMessageData
import com.app.tideswing.constants.Apis
import com.app.tideswing.dbdao.ChatMessageDao
import com.app.tideswing.env.EncounterFeedManager
import com.app.tideswing.env.InteractionStickerManager
import com.app.tideswing.model.ChatHistoryMessage
import com.app.tideswing.model.ChatListBean
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.ComeAcrossBean
import com.app.tideswing.model.ContactBean
import com.app.tideswing.model.FriendBean
import com.app.tideswing.model.HistoryChatListBean
import com.app.tideswing.model.InputIngCMD
import com.app.tideswing.model.InteractStickerCMD
import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.model.NewFriendBean
import com.app.tideswing.model.ReceiveRecallCMD
import com.app.tideswing.model.SystemMessageBean
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.model.eventbus.SendResultEvent
import com.app.tideswing.model.eventbus.UpdateSystemNotifyEvent
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.DBControllerExt
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.MMKVOperate
import com.app.tideswing.utils.MessageVibratorUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.encrypt.MD5
import com.app.tideswing.utils.event.EventPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

object HandleChatMessage : MessageInterceptor, IMManager.SyncTimeLineListener {
    /**
     * Login user id shared by every query and tag in this object; when null or empty it is
     * reloaded from SPUtil on next use.
     */
    private var currentLoginUser: String? = null

    /**
     * Sets the login user explicitly and returns this object so a Java caller can chain
     * setSyncTimeLineListener.
     */
    @JvmStatic
    fun bindUser(currentLoginUser: String): HandleChatMessage {
        this.currentLoginUser = currentLoginUser
        return this
    }

    /**
     * Returns the bound user id, falling back to the stored "sp_user_id" value; if that is empty
     * too, the lookup is repeated on the next call.
     */
    private fun getCurrentLoginUser(): String? {
        if (currentLoginUser.isNullOrEmpty()) {
            currentLoginUser = SPUtil.getString("sp_user_id", "")
        }
        return currentLoginUser
    }

    /**
     * Registers this object with IMManager so onStateChange is called; returns this for chaining.
     */
    @JvmStatic
    fun setSyncTimeLineListener(): HandleChatMessage{
        IMManager.addSyncTimeLineListenerList(this)
        return this
    }

    /**
     * Cleared on the first state 2 callback, so pending messages are scanned at most once while
     * this object lives.
     */
    private var isFirstSyncTimeLineSucceed = true

    /**
     * On the first state 2 report, handles each stored message of the login user whose sendState
     * is 0. One created within 300000 ms of now is resent through SendManager. An older one is set
     * to sendState 2, announced with a SendResultEvent and saved in one batch. Example: a message
     * created 120000 ms ago is resent, and one created 400000 ms ago is marked 2. Calls with any
     * other state do nothing and leave the flag set.
     */
    override fun onStateChange(state: Int, reason: Int) {
        if (state == 2 && isFirstSyncTimeLineSucceed) {
            isFirstSyncTimeLineSucceed = false
            val chatMessageList = DBController.getDs()
                .chatMessageDao
                .queryBuilder()
                .where(ChatMessageDao.Properties.LoginUserId.eq(getCurrentLoginUser()),
                    ChatMessageDao.Properties.SendState.eq(0)
                ).build().list()

            val now = System.currentTimeMillis()
            if (!chatMessageList.isNullOrEmpty()) {
                val elseList = ArrayList<ChatMessage>()
                for (chatMessage in chatMessageList) {
                    if (now - chatMessage.createTime <= 300000L) {
                        SendManager.autoReSendMsg(chatMessage)
                    } else {
                        chatMessage.sendState = 2
                        elseList.add(chatMessage)
                        EventBus.getDefault().post(SendResultEvent(chatMessage))
                    }
                }

                if (!elseList.isEmpty()) {
                    // Only expired messages are written back here; resent ones are left to
                    // SendManager.
                    DBControllerExt.insertOrReplaceListAsClass(ChatMessage::class.java, elseList)
                }
            }
        }
    }

    /**
     * Vibration is decided first for every message, then the message class picks the handler. A
     * null result means the message was consumed here. Otherwise the returned object goes on to
     * the caller, and it may be a new command object rather than the input.
     */
    override fun intercept(message: Message, source: Int): Message? {
        receiveMsgNotify(message, source)
        return if (message is ChatMessageData) {
            handleChatMessageData(message)
        } else if (message is CmdMessageData) {
            handleCmdMessageDataData(message)
        } else if (message is ProtocolMessageData) {
            handleProtocolMessageData(message)
        } else {
            message
        }
    }

    /**
     * Vibrates for each chat message and for friend-request and system-notify commands, unless
     * source is 2. Protocol messages and other commands never vibrate.
     */
    private fun receiveMsgNotify(message: Message, source: Int) {
        if (source == 2) {
            return
        }
        var shouldVibrate = false
        if (message is ChatMessageData) {
            shouldVibrate = true
        } else if (message is CmdMessageData) {
            shouldVibrate =
                message.type == Message.CMD_ADD_FRIEND_NOTIFICATION || message.type == Message.CMD_SYSTEM_NOTIFY
        }

        if (shouldVibrate) {
            MessageVibratorUtil.getInstance().vibrate()
        }
    }

    /**
     * Peer typing becomes an InputIngCMD for the chat. Friend, system-notify, encounter,
     * come-across and the two filter codes are handled here and consumed with null. Unknown types
     * pass through unchanged.
     */
    private fun handleCmdMessageDataData(cmdMessageData: CmdMessageData): Message? {
        return when (cmdMessageData.type) {
            Message.CMD_PEER_INPUT_ING -> {
                InputIngCMD(cmdMessageData.chatId)
            }

            Message.CMD_ADD_FRIEND_NOTIFICATION -> {
                performReceiveFriendData(cmdMessageData)
                null
            }

            Message.CMD_SYSTEM_NOTIFY -> {
                performSystemNotify(cmdMessageData)
                null
            }

            Message.CMD_UPDATE_ENCOUNTER -> {
                EncounterFeedManager.requestEncounterFeed()
                null
            }

            // Code 41003 only raises a stored tips flag for the login user; 41004 below does the
            // same under another key.
            41003 -> {
                handleComeAcrossFilter()
                null
            }

            41004 -> {
                handleEncounterFilter()
                null
            }

            Message.CMD_COME_ACROSS -> {
                // A missing activity id becomes 0 and a missing match list an empty list before
                // the event is posted.
                EventBus.getDefault().post(ConnectEvent.NewComeAcrossEvent(ComeAcrossBean().apply {
                    activitiesId = cmdMessageData.activitiesId ?: 0; matchList = cmdMessageData.matchList ?: listOf() }))
                null
            }

            else -> {
                cmdMessageData
            }
        }
    }

    /**
     * Stores a system notice once per msgId: if a row with that id already exists, the command is
     * dropped and no events are posted. While the system message page is open, a new notice is
     * saved with messageState forced to "1". It is then posted both as the message itself and as a
     * refresh signal.
     */
    private fun performSystemNotify(cmdMessageData: CmdMessageData) {
        if (DBController.querySystemNotifyMsgId(cmdMessageData.msgId) == null) {
            val systemMessageBean = SystemMessageBean()
            systemMessageBean.userId = getCurrentLoginUser()
            systemMessageBean.msgId = cmdMessageData.msgId
            systemMessageBean.nickname = cmdMessageData.nickname
            systemMessageBean.avatarName = cmdMessageData.avatarName
            systemMessageBean.notifyContent = cmdMessageData.notifyContent
            systemMessageBean.createTime = cmdMessageData.createTime ?: 0
            systemMessageBean.messageState = cmdMessageData.messageState
            val app = BaseApp.getInstance()
            if (app.isOpenSystemMessagePage && "1" != systemMessageBean.messageState) {
                systemMessageBean.messageState = "1"
            }
            DBController.insertData(systemMessageBean)
            EventBus.getDefault().post(ConnectEvent.SystemMessageEvent(systemMessageBean))
            EventBus.getDefault().post(UpdateSystemNotifyEvent())
        }
    }

    /**
     * Acts on the stored copy of the referenced message. If that message is not in the database,
     * the result is null and nothing changes. Other protocol types pass through unchanged.
     */
    private fun handleProtocolMessageData(data: ProtocolMessageData): Message? {
        return when (data.type) {
            // Type 10110 marks the stored message recalled. shouldDotVisible is true only when the
            // message was still unread, in which case it is now also marked read; an already read
            // message gives false.
            10110 -> {
                DBController.getChatMsgByLoginUserIDAndMessageID(getCurrentLoginUser(), data.messageId)?.let {
                    it.recall = 1
                    var shouldDotVisible = true
                    if (it.read != 1) {
                        it.read = 1
                    } else {
                        shouldDotVisible = false
                    }
                    DBController.updateData(it)
                    ReceiveRecallCMD(data.chatId ?: "", data.messageId ?: "", shouldDotVisible)
                }
            }

            // Type 10103: a message already counted as interacted returns null from the whole
            // method, so repeats of the same protocol message are ignored.
            10103 -> {
                DBController.getChatMsgByLoginUserIDAndMessageID(
                    getCurrentLoginUser(),
                    data.messageId
                )?.let {
                    if (it.isInteractedSticker) return null

                    it.stickerInteracted = 1
                    DBController.updateData(it)

                    // Copies the server's interaction count to each sticker whose maxCount is
                    // above 0 and whose currentCount differs. Example: interactionTimes 3 updates
                    // a sticker at currentCount 2 or null but skips one already at 3. Only changed
                    // stickers are saved and posted.
                    data.taskResult?.interactionTimes?.toInt()?.let { interactionTimes ->
                        val list = InteractionStickerManager.getInteractionStickerList(getCurrentLoginUser())
                        val updateList =  ArrayList<InteractionStickerBean>()
                        if (list != null) {
                            for (interactionSticker in list) {
                                if (interactionSticker.maxCount!! > 0) {
                                    if (interactionSticker.currentCount == null || interactionSticker.currentCount != interactionTimes) {
                                        interactionSticker.currentCount = interactionTimes
                                        updateList.add(interactionSticker)
                                    }
                                }
                            }
                        }

                        if (!updateList.isEmpty()) {
                            DBControllerExt.insertOrReplaceListAsClass(InteractionStickerBean::class.java, updateList)
                            EventBus.getDefault().post(ConnectEvent.InteractionStickerTaskEvent(updateList))
                        }
                    }

                    // Returned even when the count was missing or unchanged, so the caller still
                    // sees the interaction.
                    InteractStickerCMD(data.chatId, data.messageId, data.taskResult)
                }
            }

            else -> {
                data
            }
        }
    }

    /**
     * 处理 ChatMessageData
     */
    fun handleChatMessageData(chatMessageData: ChatMessageData): ChatMessage? {
        LogUtil.info(
            "HandleChatMessage",
            "处理 ChatMessageData:  messageId = ${chatMessageData.messageId}  type = ${chatMessageData.type}"
        )

        // Reporting runs before any dedup, so malformed messages are reported even when they are
        // dropped below.
        trackErrorMessageData(chatMessageData)

        // Source 1 is the echo of a message this device sent. If a row with the same sendId
        // exists, it is only marked sent, with a SendResultEvent when the state changed, and the
        // echo is consumed. Without a matching sendId the message is handled like any other.
        if (chatMessageData.source == 1) {
            DBController.getChatMsgBySendID(getCurrentLoginUser(), chatMessageData.sendId)?.let {
                if (it.isMineMsg && it.sendState != 1) {
                    it.sendState = 1
                    //已经本地存储，修改发送状态即可
                    DBController.updateData(it)
                    //通知更新状态
                    EventBus.getDefault().post(SendResultEvent(it))
                }
                return null
            }
        }

        // A message already stored under the same messageId is dropped, so repeated deliveries
        // insert nothing.
        DBController.getChatMsgByLoginUserIDAndMessageID(
            getCurrentLoginUser(),
            chatMessageData.messageId
        )?.let {
            return null
        }

        // Null when the peer cannot be found; see buildReceiverMsg.
        val chatMessage = buildReceiverMsg(chatMessageData) ?: return null

        // distanceTime is the gap to the chat's latest stored message. Example: createTime 5000
        // after a last message at 2000 gives 3000. With no earlier message, Long.MAX_VALUE is
        // subtracted and the result is a large negative number.
        val lastChatMessage = DBController.getLastChatMsg(getCurrentLoginUser(), chatMessage.chatTag)
        chatMessage.distanceTime =
            chatMessage.createTime - (lastChatMessage?.createTime ?: java.lang.Long.MAX_VALUE)

        // A CHAT_SEND_LIGHT message shows its activity whenever it has one (id above 0). Any other
        // message shows it only when the chat has no earlier resonance message or the activity id
        // changed, so a run of messages with the same activity shows it once.
        if (chatMessage.type == Message.CHAT_SEND_LIGHT) {
            if (chatMessage.resonanceActivityID > 0) {
                chatMessage.showResonanceActivity = true
            }
        } else {
            val lastResonanceChatMessage = DBController.getLastResonanceActivityChatMsg(getCurrentLoginUser(), chatMessage.chatTag)
            chatMessage.showResonanceActivity = lastResonanceChatMessage == null || chatMessage.resonanceActivityID != lastResonanceChatMessage.resonanceActivityID
        }

        // Inserted only after the lookups above, so getLastChatMsg and
        // getLastResonanceActivityChatMsg compare against earlier messages and not this one.
        DBController.insertData(chatMessage)

        // An activity already marked isBack locally keeps that flag when the server copy replaces
        // the stored row.
        chatMessageData.activity?.also {
            DBController.getReferenceActivity(getCurrentLoginUser(), it.activitiesId)?.let { reference ->
                if (reference.isBack) {
                    it.isBack = true
                }
            }
            buildReferenceActivity(getCurrentLoginUser(), it)?.also { activity ->
                DBController.updateData(activity)
            }
        }

        // Resonance card activities are also saved as reference activities, tagged with the login
        // user.
        chatMessageData.message?.resonanceCard?.also {
            buildReferenceActivity(getCurrentLoginUser(), it)?.also { activity ->
                DBController.insertData(activity)
            }
        }

        // For a first incoming message in an unknown chat, this creates the contact if missing and
        // the chat row, then pulls up to 30 recent messages in the background. My own message in
        // an unknown chat creates nothing here.
        val chatBean = DBController.getChatByChatID(getCurrentLoginUser(), chatMessageData.chatId)
        if (chatBean == null && !chatMessage.isMineMsg) {
            if (DBController.getContactByContactId(getCurrentLoginUser(), chatMessage.peerUserID) == null) {
                buildContactBean(getCurrentLoginUser(), chatMessageData.fromUser)?.let {
                    DBController.insertData(it)
                }
            }

            ChatListBean().apply {
                loginUserId = getCurrentLoginUser()
                chatId = chatMessageData.chatId
                chatTag = createChatTag(getCurrentLoginUser() ?: "", chatMessageData.fromUser?.userId ?: "")
                userId = chatMessageData.fromUser?.userId ?: ""
                updateContentTime = chatMessageData.time ?: 0
                DBController.updateData(this)
            }.let {
                requestMessages(getCurrentLoginUser() ?: "", it.userId, it.chatId, 30, null, null)
            }
        } else if (chatBean != null) {
            // The chat's time only moves forward, so a late, older message does not reorder the
            // list.
            if (chatMessageData.time ?: 0 > chatBean.updateContentTime) {
                chatBean.updateContentTime = chatMessageData.time ?: 0
            }

            // Any incoming message sets chatState to 1 on a stored chat.
            if(!chatMessage.isMineMsg && chatBean.chatState != 1) {
                chatBean.chatState = 1
            }

            if (chatBean.chatId.isNullOrEmpty()) {
                chatBean.chatId = chatMessageData.chatId
            }
            DBController.updateData(chatBean)
        }

        // isAnswering is cleared only for types in the stop-bot range whose body reports a
        // complete reply. This uses the row fetched above, so a chat created just now is not
        // touched.
        if (chatBean != null && isStopBotAnswering(chatMessage.type)) {
            chatMessageData.message?.let {
                if (it.botCompleteReply()) {
                    chatBean.isAnswering = false
                    DBController.updateData(chatBean)
                }
            }
        }

        // Text messages with source 2 are checked for prohibited words off the main thread. Each
        // hit becomes a local tip message 250 ms later, so tips follow the message. The returned
        // ChatMessage does not wait for this.
        if (chatMessage.source == 2 && chatMessage.type == Message.CHAT_SEND_TEXT) {
            GlobalScope.launch(Dispatchers.IO) {
                val info = TipsMessageManager.checkProhibitedWord(chatMessage)

                if (info.isNullOrEmpty()) return@launch

                delay(250)
                for (item in info) {
                    TipsMessageManager.simulateTipMsg(
                        chatMessage.loginUserId,
                        chatMessage.peerUserID,
                        item.tipsType,
                        item.tipsContent
                    )
                }
            }
        }

        return chatMessage
    }

    /**
     * Posts a MessageException event when a message has no body (with an empty type), or when a
     * resonance-card message has a card that is missing or lacks its id, user, text, avatar or
     * nickname. The data itself is never changed.
     */
    fun trackErrorMessageData(chatMessageData: ChatMessageData) {
        chatMessageData.message?.also {
            if (chatMessageData.type == Message.CHAT_SEND_RESONANCE_CARD) {
                val resonanceCard = it.resonanceCard
                if (resonanceCard == null
                    || resonanceCard.activitiesId <= 0
                    || resonanceCard.activitiesUser.isNullOrEmpty()
                    || resonanceCard.activitiesText.isNullOrEmpty()
                    || resonanceCard.avatarName.isNullOrEmpty()
                    || resonanceCard.nickname.isNullOrEmpty()) {
                    EventPost("MessageException").apply {
                        put("im_msg_type", Message.CHAT_SEND_RESONANCE_CARD)
                        put("msg_id", chatMessageData.messageId ?: "")
                    }.send()
                }
            }
        } ?: run {
            EventPost("MessageException").apply {
                put("im_msg_type", "")
                put("msg_id", chatMessageData.messageId ?: "")
            }.send()
        }
    }

    /**
     * Saves the sender's UserBean first. State "0" stores a NewFriendBean and posts it when
     * unread. State "1" updates the existing FriendBean or creates one, copying name, avatar and
     * friend time, then posts it.
     */
    private fun performReceiveFriendData(cmdMessageData: CmdMessageData) {
        val notifyTimeStamp = SPUtil.getLong("sp_new_friend_timeline_" + getCurrentLoginUser())
        val newFriendBean = buildReceiverNewFriend(cmdMessageData)
        DBController.insertData(UserBean(newFriendBean.userId, newFriendBean.nickname, newFriendBean.avatarName))
        // The entry is marked unread only when the new-friends page is closed and the command is
        // newer than this user's stored timeline stamp; a missing createTime counts as 0.
        if ("0" == newFriendBean.type) {
            val app = BaseApp.getInstance()
            if (!app.isOpenNewFriendPage && (cmdMessageData.createTime ?: 0) > notifyTimeStamp
            ) {
                newFriendBean.isRead = false
            }
            DBController.insertData(newFriendBean)
            if (!newFriendBean.isRead) {
                EventBus.getDefault().post(ConnectEvent.NewFriendEvent(newFriendBean))
            }
        } else if ("1" == newFriendBean.type) {
            val friendBean = DBController.queryFriend(getCurrentLoginUser(), newFriendBean.userId)
                ?: FriendBean(
                    null,
                    getCurrentLoginUser(),
                    newFriendBean.avatarName,
                    newFriendBean.nickname,
                    newFriendBean.userId,
                    "0",
                    newFriendBean.buildFriendTimeStamp
                )
            friendBean.avatarName = newFriendBean.avatarName
            friendBean.nickname = newFriendBean.nickname
            friendBean.buildFriendTimeStamp = newFriendBean.buildFriendTimeStamp
            DBController.insertData(friendBean)
            EventBus.getDefault().post(ConnectEvent.FriendEvent(friendBean))
        }
    }

    /**
     * Copies the command into a NewFriendBean for the login user. type holds the command state as
     * text, and a missing friend time becomes 0.
     */
    fun buildReceiverNewFriend(cmdMessageData: CmdMessageData): NewFriendBean {
        val newFriendBean = NewFriendBean()
        newFriendBean.keyUserId = getCurrentLoginUser()
        newFriendBean.createTime = cmdMessageData.createTime ?: 0
        newFriendBean.type = cmdMessageData.state.toString()
        // the row's state, read by the new-friends page: a pushed request (0) is pending, as the apply list gives it
        newFriendBean.fromState = newFriendBean.type
        newFriendBean.userId = cmdMessageData.userId
        newFriendBean.nickname = cmdMessageData.nickname
        newFriendBean.avatarName = cmdMessageData.avatarName
        newFriendBean.buildFriendTimeStamp = cmdMessageData.buildFriendTimeStamp ?: 0
        return newFriendBean
    }

    /**
     * Builds the row for a live message, or null when data is null or the peer is unknown. For
     * source 1 the peer comes from the stored chat row found by chatId, so an echo for a chat not
     * yet stored yields null. Otherwise the peer comes from fromUser.
     */
    @JvmStatic
    fun buildReceiverMsg(data: ChatMessageData?): ChatMessage? {
        if (data == null) return null

        val peerUserID = if (data.source == 1) {
            DBController.getChatByChatID(getCurrentLoginUser(), data.chatId)?.userId
        } else {
            data.fromUser?.userId
        }

        if (peerUserID.isNullOrEmpty()) return null

        return ChatMessage().apply {
            loginUserId = getCurrentLoginUser()
            chatTag = createChatTag(getCurrentLoginUser() ?: "", peerUserID)
            chatId = data.chatId
            messageId = data.messageId
            messageTag = createMessageTag(getCurrentLoginUser() ?: "", messageId)
            type = data.type ?: 0
            createTime = data.time ?: 0
            sortTime = System.currentTimeMillis()
            source = data.source ?: 1

            // A message without a body is stored with type ERROR_MESSAGE, overriding data.type.
            data.message?.also {
                content = it.content
                path = it.path
                token = it.token
                duration = it.duration ?: 0
                width = it.width ?: 0
                height = it.height ?: 0
                played = it.played ?: 0
                stickerInteracted = it.stickerInteracted ?: 0
                reviewState = it.reviewState ?: 0
                resonanceCard = it.resonanceCard
                resonanceCardID = it.resonanceCard?.activitiesId ?: -1
            } ?: run {
                type = Message.ERROR_MESSAGE
            }

            resonanceActivity = data.activity
            resonanceActivityID = data.activity?.activitiesId ?: -1

            // Received messages are stored as already sent.
            sendState = 1
            recall = data.recall ?: 0

            this@apply.peerUserID = peerUserID

            // Counted as read when it is mine, when the server says read, or when its chatTag
            // equals ChatUtil.visibilityChat.
            read = if (isMineMsg || data.read == 1 || chatTag == ChatUtil.visibilityChat) {
                1
            } else {
                0
            }

            commandName = data.message?.commandName
            findFriend = data.message?.findFriend
            targetMsgId = data.message?.targetMsgId
            userMatchType = data.message?.userMatchType
            botActiveFindFriendCount = data.message?.botActiveFindFriendCount ?: 0
        }
    }

    /**
     * Pulls one page of the chat list. The callback receives the chats, whether a response was
     * stored, and the more flag.
     */
    fun getChatListByExecute(
        id: String?,
        lastID: String?,
        row: Int,
        update: Boolean,
        data: ((List<ChatListBean>?, Boolean, Boolean) -> Unit)?
    ) {
        getHistoryChatList(id, lastID, row, update, data)
    }

    /**
     * With no user id, the callback gets (null, false, false) and no request is made. Whatever
     * model execute returns goes to handleChatData. onSuccess only records timing and the first
     * and last chat ids, and onFailure shows a toast.
     */
    private fun getHistoryChatList(
        aId: String?,
        lastId: String?,
        row: Int,
        update: Boolean,
        find: ((List<ChatListBean>?, Boolean, Boolean) -> Unit)?
    ) {
        if (aId.isNullOrEmpty()) {
            find?.invoke(null, false, false)
            return
        }

        val startTime = System.currentTimeMillis()

        val builder = HttpManager.get(Apis.GET_CHAT_LIST)
        builder.headers("Content-Type", "application/json")
        builder.params("row", row)
        if (!TextUtils.isEmpty(lastId)) {
            builder.params("last_id", lastId)
        }

        val model = builder
            .build()
            .execute(object :
                StringCallback<BaseModel<HistoryChatListBean>>() {
                override fun onSuccess(
                    result: BaseModel<HistoryChatListBean>?,
                    vararg obj: Any?
                ) {
                    val chatsList = result?.result?.chats
                    // The range is empty, a single chat id, or "first,last"; for chats a, b, c it
                    // is "a,c".
                    val range = if (chatsList.isNullOrEmpty()) {
                        ""
                    } else if (chatsList.size == 1) {
                        chatsList[0].chatId
                    } else {
                        chatsList[0].chatId + "," + chatsList[chatsList.size - 1].chatId
                    }

                    SensorsUtil.buildTrack("PullChatList").apply {
                        addParams("request_duration", System.currentTimeMillis() - startTime)
                        addParams("fetch_item_count", chatsList?.size ?: 0)
                        addParams("fetch_item_range", range)
                        track()
                    }
                }

                override fun onFailure(error: ErrorModel) {
                    ToastUtil.show(error.message)
                }
            })

        handleChatData(aId, model?.result, update, find)
    }

    /**
     * With no response, nothing is written and the callback gets (null, false, true). Otherwise
     * each chat is merged with its local row, and new messages, contacts and activities are
     * collected and saved in batches. The cached flags are then written and the callback gets
     * (chats, true, more).
     */
    private fun handleChatData(
        id: String?, bean: HistoryChatListBean?, update: Boolean, find: ((List<ChatListBean>?, Boolean, Boolean) -> Unit)?
    ) {
        val timeLineKey = "time_line_stamp" + id
        var isLastRequest = false
        var isMore = false
        var chatList: ArrayList<ChatListBean>? = null
        if (bean == null) {
            isMore = true
        } else {
            // 是否还有更多
            isMore = bean.more
            chatList = ArrayList<ChatListBean>()

            val chatMessageList = ArrayList<ChatMessage>()
            val contactList = ArrayList<ContactBean>()
            val elseArray = ArrayList<MessageReferenceActivity>()

            if (!bean.chats.isNullOrEmpty()) {
                val tempLength = bean.chats!!.size - 1
                var tempTime = 0L
                var tempMsgID: String? = null
                for (index in 0..tempLength) {
                    val chat = bean.chats!![index]

                    val peerUserID = chat.user?.userId

                    val chatListBean: ChatListBean?
                    val localChat = DBController.getChatByPeerUserID(id, peerUserID)
                    // A local chat with chatState 2 is skipped entirely, with no messages, contact
                    // or row update. One with chatState 0 is set to 1 and takes the server chatId.
                    if (localChat != null) {
                        if (localChat.chatState == 2) {
                            continue
                        }

                        chatListBean = localChat
                        if (chatListBean.chatState == 0) {
                            chatListBean.chatState = 1
                            chatListBean.chatId = chat.chatId
                        }
                    } else {
                        // A chat whose row cannot be built, because the user id is empty, is
                        // skipped.
                        chatListBean = buildChatBean(id, chat) ?: continue
                    }

                    // isCachedAll is true when the server reports no older messages for this chat.
                    chatListBean.isCachedAll = !chat.more

                    if (!chat.messages.isNullOrEmpty()) {
                        for (chatMsg in chat.messages) {
                            trackErrorMessageData(chatMsg)

                            // Messages already stored under their messageId are skipped.
                            if (DBController.getChatMsgByLoginUserIDAndMessageID(id, chatMsg.messageId)  != null) {
                                continue
                            }

                            val activity = chatMsg.activity
                            // ===================== 得到 activity 列表==============
                            if (activity != null && activity.activitiesId > 0) {
                                // Only one activity per id is collected on each page; resonance
                                // cards below are added without that check.
                                if (elseArray.none { it.activitiesId == activity.activitiesId }) {
                                    buildReferenceActivity(id, activity)?.let { elseArray.add(it) }
                                }
                            }

                            val card = chatMsg.message?.resonanceCard
                            if (card != null && card.activitiesId > 0) {
                                buildReferenceActivity(id, card)?.let { elseArray.add(it) }
                            }

                            // tempMsgID ends as the id of the newest message by createTime over
                            // the whole page. Example: times 10, 30, 20 leave the id of the
                            // message at 30.
                            val chatMessage = buildSyncChatMsg(id, peerUserID, chatMsg)
                            if (chatMessage != null) {
                                chatMessageList.add(chatMessage)
                                if (chatMessage.createTime > tempTime) {
                                    tempMsgID = chatMessage.messageId
                                    tempTime = chatMessage.createTime
                                }

                                // updateContentTime only grows; for synced messages sortTime
                                // equals the server time.
                                if (chatMessage.sortTime > chatListBean.updateContentTime) {
                                    chatListBean.updateContentTime = chatMessage.sortTime
                                }
                            }
                        }
                    }

                    chatListBean.cachedMsg = true

                    val contactBean = buildContactBean(id, chat.user)
                    if (contactBean != null) {
                        contactList.add(contactBean)
                    }

                    chatList.add(chatListBean)
                }

                // Only an update pull saves that newest id, under "time_line_stamp" plus the user
                // id.
                if (update && tempMsgID != null) {
                    MMKVOperate.encode(timeLineKey, tempMsgID)
                }

                // Rows are written after the loop in batches: chats, then contacts, messages and
                // activities.
                if (!chatList.isEmpty()) {
                    DBControllerExt.insertOrReplaceListAsClass(ChatListBean::class.java, chatList)
                }

                if (!contactList.isEmpty()) {
                    DBControllerExt.insertOrReplaceListAsClass(ContactBean::class.java, contactList)
                }

                if (!chatMessageList.isEmpty()) {
                    DBControllerExt.insertOrReplaceListAsClass(ChatMessage::class.java, chatMessageList)
                }

                if (!elseArray.isEmpty()) {
                    DBControllerExt.insertOrReplaceListAsClass(
                        MessageReferenceActivity::class.java,
                        elseArray
                    )
                }
            }

            isLastRequest = true
        }

        // Both cached flags are written only when a response arrived; the all-cached key receives
        // the page's more flag.
        if (isLastRequest) {
            MMKVOperate.encode(ChatUtil.getCachedChatKey(), true)
            MMKVOperate.encode(ChatUtil.getCachedAllChatKey(), isMore)
        }
        find?.invoke(chatList, isLastRequest, isMore)
    }

    /**
     * Builds a history message row, or null when the user id, peer id or data is missing. Unlike
     * buildReceiverMsg, createTime and sortTime both come from the server time (now when missing).
     * The read flag follows the server unless the message is mine. Only the card and activity ids
     * are stored, not the objects.
     */
    @JvmStatic
    fun buildSyncChatMsg(
        id: String?,
        peerUserID: String?,
        data: ChatMessageData?
    ): ChatMessage? {
        if (id.isNullOrEmpty() || peerUserID.isNullOrEmpty() || data == null) {
            return null
        }

        return ChatMessage().apply {
            loginUserId = id
            chatTag = createChatTag(id, peerUserID)
            chatId = data.chatId
            messageId = data.messageId
            messageTag = createMessageTag(getCurrentLoginUser() ?: "", messageId)
            type = data.type ?: 0
            createTime = data.time ?: System.currentTimeMillis()
            sortTime = data.time ?: System.currentTimeMillis()
            source = data.source ?: 1
            data.message?.also {
                content = it.content
                path = it.path
                token = it.token
                duration = it.duration ?: 0
                width = it.width ?: 0
                height = it.height ?: 0
                played = it.played ?: 0
                stickerInteracted = it.stickerInteracted ?: 0
                reviewState = it.reviewState ?: 0
                resonanceCardID = it.resonanceCard?.activitiesId ?: -1
            } ?: run {
                type = Message.ERROR_MESSAGE
            }
            resonanceActivityID = data.activity?.activitiesId ?: -1

            sendState = 1
            recall = data.recall ?: 0
            this@apply.peerUserID = peerUserID
            read = if (isMineMsg) 1 else (data.read
                ?: 0)

            commandName = data.message?.commandName
            findFriend = data.message?.findFriend
            targetMsgId = data.message?.targetMsgId
            userMatchType = data.message?.userMatchType
            botActiveFindFriendCount = data.message?.botActiveFindFriendCount ?: 0
        }
    }

    /**
     * Builds a fresh chat row for a server chat. A missing peer gives an empty userId and a tag
     * over the user id alone.
     */
    @JvmStatic
    fun buildChatBean(id: String?, bean: HistoryChatListBean.ChatsBean?): ChatListBean? {
        if (id.isNullOrEmpty() || bean == null) {
            return null
        }

        return ChatListBean().apply {
            loginUserId = id
            chatTag = createChatTag(id, bean.user?.userId ?: "")
            chatId = bean.chatId
            userId = bean.user?.userId ?: ""
        }
    }

    /**
     * Tags the given contact in place and returns the same object, so the input is changed.
     */
    @JvmStatic
    fun buildContactBean(id: String?, data: ContactBean?): ContactBean? {
        if (id.isNullOrEmpty() || data == null) {
            return null
        }

        return data.apply {
            loginUserId = id
            contactTag = createContactTag(id, data.userId)
        }
    }

    /**
     * Tags the given activity in place and returns the same object, so the input is changed.
     */
    @JvmStatic
    fun buildReferenceActivity(id: String?, data: MessageReferenceActivity?): MessageReferenceActivity? {
        if (id.isNullOrEmpty() || data == null) {
            return null
        }

        return data.apply {
            loginUserId = id
            activityTag = createActivityTag(id, data.activitiesId)
        }
    }

    /**
     * 请求消息
     */
    fun requestMessages(
        loginUserID: String,
        peerUserID: String,
        chatID: String,
        row: Int,
        lastID: String?,
        callBack: ((Boolean, Boolean, String?) -> Unit)?
    ) {
        // Pulls one page of a chat's messages asynchronously. The callback gets (success, more,
        // error): (false, true, null) when the body has no result, (false, true, message) on
        // failure, and (true, more, null) on the main thread after storing.
        val url = String.format(Apis.GET_CHAT_MESSAGES, chatID)

        val builder = HttpManager.get(url)
        if (!lastID.isNullOrEmpty()) {
            builder.params("last_id", lastID)
        }
        builder.headers("Content-Type", "application/json")
        builder.params("row", row)
        builder.buildCronet()
            .enqueue(object :
                StringCallback<BaseModel<ChatHistoryMessage?>?>() {
                override fun onSuccess(
                    model: BaseModel<ChatHistoryMessage?>?,
                    vararg obj: Any?
                ) {
                    val data = model?.result
                    val messageList = data?.messages
                    // The range is empty, a single message id, or "first,last" over the page.
                    val range = if (messageList.isNullOrEmpty()) {
                        ""
                    } else if (messageList.size == 1) {
                        messageList[0].messageId
                    } else {
                        messageList[0].messageId + "," + messageList[messageList.size - 1].messageId
                    }

                    SensorsUtil.buildTrack("PullChatMsgList").apply {
                        addParams("chat_id", chatID)
                        addParams("fetch_item_count", messageList?.size ?: 0)
                        addParams("fetch_item_range", range)
                        track()
                    }

                    if (data == null) {
                        callBack?.invoke(false, true, null)
                        return
                    }

                    // Storing runs on the IO dispatcher. Messages already stored are skipped, and
                    // new ones and their activities are written in batches. The chat row for this
                    // peer is then marked cached, and isCachedAll is set when the server reports
                    // no more.
                    GlobalScope.launch(Dispatchers.IO) {
                        val messageDataList = ArrayList<ChatMessage>()
                        val elseArray = ArrayList<MessageReferenceActivity>()
                        if (!messageList.isNullOrEmpty()) {
                            for (chatMessage in messageList) {
                                if (DBController.getChatMsgByLoginUserIDAndMessageID(
                                        loginUserID,
                                        chatMessage.messageId
                                    ) != null
                                ) {
                                    continue
                                }

                                val activity = chatMessage.activity
                                if (activity != null && activity.activitiesId > 0) {
                                    if (elseArray.none { it.activitiesId == activity.activitiesId }) {
                                        buildReferenceActivity(loginUserID, activity)?.let { elseArray.add(it) }
                                    }
                                }

                                val card = chatMessage.message?.resonanceCard
                                if (card != null && card.activitiesId > 0) {
                                    buildReferenceActivity(loginUserID, card)?.let { elseArray.add(it) }
                                }

                                val message = buildSyncChatMsg(loginUserID, peerUserID, chatMessage)
                                if (message != null) {
                                    messageDataList.add(message)
                                }
                            }
                        }

                        if (!messageDataList.isEmpty()) {
                            DBControllerExt.insertOrReplaceListAsClass(
                                ChatMessage::class.java,
                                messageDataList
                            )
                        }

                        if (!elseArray.isEmpty()) {
                            DBControllerExt.insertOrReplaceListAsClass(
                                MessageReferenceActivity::class.java,
                                elseArray
                            )
                        }

                        val chatListBean = DBController.getChatByPeerUserID(loginUserID, peerUserID)
                        if (chatListBean != null) {
                            chatListBean.cachedMsg = true
                            chatListBean.isCachedAll = !data.more
                            DBController.updateData(chatListBean)
                        }

                        withContext(Dispatchers.Main) { callBack?.invoke(true, data.more, null) }
                    }

                }

                override fun onFailure(error: ErrorModel?) {
                    callBack?.invoke(false, true, error?.message)
                }
            })
    }

    /**
     * Each tag is the MD5 of the user id followed by the other id, so one pair always maps to the
     * same key. A chat and a contact for the same peer get equal tags. Example: user "u1" and peer
     * "p2" hash the text "u1p2".
     */
    @JvmStatic
    fun createChatTag(userId: String, peerUserID: String): String {
        return MD5.encode(userId + peerUserID)
    }

    @JvmStatic
    fun createMessageTag(userId: String, messageID: String): String {
        return MD5.encode(userId + messageID)
    }

    @JvmStatic
    fun createContactTag(userId: String, peerUserID: String): String {
        return MD5.encode(userId + peerUserID)
    }

    /**
     * The activity id is appended as decimal text before hashing.
     */
    @JvmStatic
    fun createActivityTag(userId: String, activityId: Int): String {
        return MD5.encode(userId + activityId)
    }

    private fun handleComeAcrossFilter() {
        SPUtil.putBoolean("vip_feature_come_across_filter_tips" + currentLoginUser, true)
    }

    private fun handleEncounterFilter() {
        SPUtil.putBoolean("vip_feature_encounter_filter_tips" + currentLoginUser, true)
    }

    /**
     * Both bounds of the type range are inclusive.
     */
    fun isStopBotAnswering(type: Int): Boolean {
        return Message.STOP_BOT_ANSWERING_MIN_TYPE <= type && Message.STOP_BOT_ANSWERING_MAX_TYPE >= type
    }
}
