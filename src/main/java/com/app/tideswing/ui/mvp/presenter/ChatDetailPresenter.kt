/*
 * Loads a one-to-one chat's message history, stores what the server returns in the local database,
 * and hands pages of local messages to the view; it also sends a typing notice, a friend request,
 * a message operation and an audio download. requestChatDetail fetches the chat, merges it into
 * the stored chat row, and writes messages, referenced activities, the contact and the chat before
 * reading the first page back. For older pages, loadLocalMessages counts stored rows older than
 * ltTime and serves them from the database when there are enough; otherwise
 * requestMoreHistoryMessage fetches from the server and calls loadLocalMessages again. getLocalMsg
 * is the one place that shapes a page: it orders it oldest first, attaches activities, sets
 * display flags and may insert and persist tips messages. Message results reach the view through
 * sendChatMsgResult with a success flag, the list, and whether more can be loaded.
 */
package com.app.tideswing.ui.mvp.presenter

import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.business.im.ChatReportUtil
import com.app.tideswing.business.im.ChatUtil
import com.app.tideswing.business.im.HandleChatMessage
import com.app.tideswing.business.im.TipsMessageManager
import com.app.tideswing.business.im.data.ChatMessageData
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.constants.Apis
import com.app.tideswing.dbdao.ChatMessageDao
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.HistoryChatListBean
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.ui.mvp.contract.ChatDetailContract
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.DBControllerExt
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatDetailPresenter : ChatDetailContract.Presenter() {

    /**
     * Page size for both server requests and local queries; loadLocalMessages serves a page from
     * the database alone only when at least two pages (60 rows) older than ltTime are stored.
     */
    internal val msgPageSize = 30
    /**
     * Set once per presenter instance, so getLocalMsg writes the hand-animation preference only
     * the first time, not for every message or page.
     */
    private var isRecordShowInteractStickerTips: Boolean = false

    /**
     * 发送正在输入的通知
     */
    fun inputtingNotify(
        chatId: String,
        notifyUserId: String,
    ) {
        // Delegates straight to ChatReportUtil; nothing is reported back to the view.
        ChatReportUtil.sendInputIng(chatId, notifyUserId)
    }

    /**
     * 请求聊天详情
     */
    fun requestChatDetail(
        loginUserID: String,
        peerUserID: String,
        isShowHandInteractedAnim: Boolean,
        isCheckDefaultSensitive: Boolean,
    ) {
        // Empty ids end the call before any network request and report failure to the view.
        if (loginUserID.isEmpty() || peerUserID.isEmpty()) {
            view?.sendChatMsgResult(false)
            return
        }
        val httpBuilder = HttpManager.get(Apis.GET_CHAT_DETAIL)
        httpBuilder.tag(view)
        httpBuilder.headers("Content-Type", "application/json")
        httpBuilder.params("peer_user", peerUserID)
        httpBuilder.buildCronet().enqueue(object :
            StringCallback<BaseModel<HistoryChatListBean.ChatsBean>>() {
            override fun onBefore() {
                view?.showLoadingPage()
            }

            override fun onSuccess(
                model: BaseModel<HistoryChatListBean.ChatsBean>?,
                vararg obj: Any?
            ) {
                val chatBean = model?.result
                // A response without a result is treated as failure, with no toast, unlike
                // onFailure.
                if (chatBean == null) {
                    view?.sendChatMsgResult(false)
                    return
                }
                // The database work runs on the IO dispatcher in GlobalScope, so it is not bound
                // to the view's lifecycle; the view is read through view?. at each use and may be
                // gone by then.
                GlobalScope.launch(Dispatchers.IO) {
                    var chat = DBController.getChatByPeerUserID(loginUserID, peerUserID)
                    // With no stored chat, a new one is built from the server bean with chatState
                    // 0; with a stored chat, the row is kept and only its chatId is refreshed from
                    // the server.
                    if (chat == null) {
                        chat = HandleChatMessage.buildChatBean(loginUserID, chatBean)
                        chat?.chatState = 0
                    } else {
                        chat.chatId = chatBean.chatId
                    }
                    view?.setChatID(chatBean.chatId)
                    // A chat whose state is 0, new or stored, moves to state 2 when the server
                    // says shouldCreateChat.
                    if (chatBean.shouldCreateChat && chat.chatState == 0) {
                        chat?.chatState = 2
                    }
                    val chatMessageList: MutableList<ChatMessage> = ArrayList()
                    val referenceList: MutableList<MessageReferenceActivity> = ArrayList()
                    val messages = chatBean.messages
                    chat?.isCachedAll =
                        !chatBean.more // 如果more字段false 代表不需要再去拉更多消息;为true的话,去拉更多消息,避免白屏
                    if (!messages.isNullOrEmpty()) {
                        var message: ChatMessageData
                        for (messageData in messages) {
                            message = messageData
                            HandleChatMessage.trackErrorMessageData(message)
                            // Messages already stored for this login user and message id are
                            // skipped entirely, so their references and sortTime do not affect the
                            // chat row.
                            if (DBController.getChatMsgByLoginUserIDAndMessageID(
                                    loginUserID,
                                    message.messageId
                                ) != null
                            ) {
                                continue
                            }
                            val infoReference = message.activity
                            // Activity references are de-duplicated by activitiesId within this
                            // batch only; two messages with activitiesId 5 add one reference,
                            // while resonance cards below are added without this check.
                            if (infoReference != null && infoReference.activitiesId > 0) {
                                var isExist = false
                                for (reference in referenceList) {
                                    // isExist is reassigned on each pass, and the break on the
                                    // first match keeps it true; with no match it ends false.
                                    isExist = infoReference.activitiesId == reference.activitiesId
                                    if (isExist) {
                                        break
                                    }
                                }
                                if (!isExist) {
                                    HandleChatMessage
                                        .buildReferenceActivity(loginUserID, infoReference)
                                        ?.also {
                                            referenceList.add(it)
                                        }
                                }
                            }

                            val resonanceCard = message.message?.resonanceCard
                            if (resonanceCard != null && resonanceCard.activitiesId > 0) {
                                // 资源卡消息数据存储
                                HandleChatMessage
                                    .buildReferenceActivity(loginUserID, resonanceCard)
                                    ?.also {
                                        referenceList.add(it)
                                    }
                            }

                            // 消息数据转换
                            val chatMsg = HandleChatMessage
                                .buildSyncChatMsg(loginUserID, peerUserID, message)
                            // Messages that fail conversion are dropped and do not move
                            // updateContentTime.
                            if (chatMsg != null) {
                                chatMessageList.add(chatMsg)
                            } else {
                                continue
                            }
                            // updateContentTime becomes the largest sortTime among the new
                            // messages; with a stored 1000 and new messages at 900 and 1200, it
                            // ends at 1200. With a null chat the comparison uses 0.
                            if (chatMsg.sortTime > (chat?.updateContentTime ?: 0L)) {
                                chat?.updateContentTime = chatMsg.sortTime
                            }
                        }
                    }
                    // Marked as cached even when the server sent no new messages.
                    chat?.cachedMsg = true
                    // 消息列表存储
                    if (chatMessageList.isNotEmpty()) {
                        // Stored in one batch with insert-or-replace, so a row with the same key
                        // is overwritten.
                        DBControllerExt.insertOrReplaceListAsClass(
                            ChatMessage::class.java,
                            chatMessageList
                        )
                    }
                    // 用户信息存储
                    HandleChatMessage.buildContactBean(loginUserID, chatBean.user)?.also {
                        DBController.insertData(it)
                    }
                    // 聊天详情存储
                    if (chat != null) {
                        DBController.insertData(chat)
                    }
                    // 资源卡消息数据存储
                    if (referenceList.isNotEmpty()) {
                        DBControllerExt.insertOrReplaceListAsClass(
                            MessageReferenceActivity::class.java,
                            referenceList
                        )
                    }
                    // The first page is read back from the database rather than taken from the
                    // response. Long.MAX_VALUE removes the time bound and also tells getLocalMsg
                    // this is the first page, which enables the add-sticker tip.
                    val localMsg = getLocalMsg(
                        loginUserID,
                        peerUserID,
                        msgPageSize,
                        Long.MAX_VALUE,
                        isShowHandInteractedAnim,// 是否显示打招呼的动画
                        isCheckDefaultSensitive  // 是否检查默认的sensitive数据
                    )
                    withContext(Dispatchers.Main) {
                        // The third argument says more history exists whenever the server's more
                        // flag was true.
                        view?.sendChatMsgResult(true, localMsg, !chat.isCachedAll)
                    }
                }
            }

            // Reports failure and shows the server message only when it is non-null.
            override fun onFailure(errorModel: ErrorModel) {
                view?.run {
                    sendChatMsgResult(false)
                    errorModel.message?.also {
                        ToastUtil.show(it)
                    }
                }
            }
        })
    }

    /**
     * 获取chat消息列表
     *
     * @param loginUserID @param peerUserID 当前用户userID,peer_user userID
     * @param chatID      会话ID
     */
    fun requestMessages(
        loginUserID: String?,
        peerUserID: String?,
        chatID: String?,
        earliestMessageId: String?,
        isShowHandInteractedAnim: Boolean,
        isCheckDefaultSensitive: Boolean,
    ) {
        // All three ids are required; if any is missing, failure is reported before the loading
        // page is shown.
        if (loginUserID.isNullOrEmpty() || peerUserID.isNullOrEmpty() || chatID.isNullOrEmpty()) {
            view?.sendChatMsgResult(false)
            return
        }
        view?.showLoadingPage()
        // Asks HandleChatMessage for one page of msgPageSize messages, with earliestMessageId as
        // the paging anchor; the callback gives success, whether more exists, and an error
        // message.
        HandleChatMessage.requestMessages(
            loginUserID,
            peerUserID,
            chatID,
            msgPageSize,
            earliestMessageId
        ) { isSuccess, isMore, errorMessage ->
            view?.run {
                if (isSuccess) {
                    // This reload runs in the view's lifecycleScope, unlike requestChatDetail; if
                    // that scope is null, nothing is delivered. The local read starts from
                    // Long.MAX_VALUE, so it returns the newest page, not only rows older than the
                    // anchor.
                    lifecycleScope?.launch(Dispatchers.IO) {
                        val localMsg = getLocalMsg(
                            loginUserID,
                            peerUserID,
                            msgPageSize,
                            Long.MAX_VALUE,
                            isShowHandInteractedAnim,
                            isCheckDefaultSensitive
                        )
                        withContext(Dispatchers.Main) {
                            view?.sendChatMsgResult(true, localMsg, isMore)
                        }
                    }
                } else {
                    if (!errorMessage.isNullOrEmpty()) {
                        ToastUtil.show(errorMessage)
                    }
                    // On failure the toast appears only for a non-empty message, then failure is
                    // reported.
                    sendChatMsgResult(false)
                }
            }
        }
    }

    /**
     * 加载并获取chat消息列表
     *
     * @param loginUserID @param peerUserID 当前用户userID,peer_user userID
     * @param chatID      会话ID
     * @param ltTime      小于当前时间查询消息
     * @param isCachedAll 是否从服务端拉取完了所有的消息
     */
    fun loadLocalMessages(
        loginUserID: String?,
        peerUserID: String?,
        chatID: String?,
        ltTime: Long,
        isCachedAll: Boolean,
        isShowHandInteractedAnim: Boolean,
        isCheckDefaultSensitive: Boolean,
    ) {
        // Unlike the other entry points, missing ids yield success with a null list and no more to
        // load, so the view stops paging instead of showing an error.
        if (loginUserID.isNullOrEmpty() || peerUserID.isNullOrEmpty() || chatID.isNullOrEmpty()) {
            view?.sendChatMsgResult(true, null, false)
            return
        }
        view?.lifecycleScope?.launch(Dispatchers.IO) {
            // Counts rows strictly older than ltTime for this pair of users; the descending order
            // has no effect on a count.
            val localMsgCount = DBController.getDs().chatMessageDao.queryBuilder()
                .where(
                    ChatMessageDao.Properties.LoginUserId.eq(loginUserID),
                    ChatMessageDao.Properties.PeerUserID.eq(peerUserID),
                    ChatMessageDao.Properties.SortTime.lt(ltTime)
                )
                .orderDesc(ChatMessageDao.Properties.SortTime)
                .count()
            // 如果本地查询到的消息大于等于2页,则从本地取出来显示即可
            if (localMsgCount >= msgPageSize * 2) {
                // With at least 60 older rows, one page of 30 is served and more is reported as
                // true, since at least 30 more remain locally.
                val localMsg = getLocalMsg(
                    loginUserID,
                    peerUserID,
                    msgPageSize,
                    ltTime,
                    isShowHandInteractedAnim,
                    isCheckDefaultSensitive
                )
                withContext(Dispatchers.Main) {
                    view?.sendChatMsgResult(true, localMsg, true)
                }
            } else if (localMsgCount > 0 && localMsgCount < msgPageSize * 2) {
                // 如果本地消息不足2页,则先查询本地消息显示
                val localMsg = getLocalMsg(
                    loginUserID,
                    peerUserID,
                    localMsgCount.toInt(),
                    ltTime,
                    isShowHandInteractedAnim,
                    isCheckDefaultSensitive
                )
                // With 1 to 59 older rows, all of them are returned (limit equals the count; 45
                // rows give 45 messages), and more is reported only if the server has not yet sent
                // everything.
                withContext(Dispatchers.Main) {
                    view?.sendChatMsgResult(true, localMsg, !isCachedAll)
                }
            } else if (isCachedAll) {
                // 拉完服务端消息, 本地没有消息;则需告知界面,不需要再去请求接口获取更多消息,避免界面白屏
                withContext(Dispatchers.Main) {
                    // Server history is complete and no older local rows exist, so success is
                    // reported with no list and no more to load.
                    view?.sendChatMsgResult(true, null, false)
                }
            } else {
                // 本地没有消息且未从服务端拉完所有消息,则请求接口获取更多消息
                val earliestMsg = DBController.getDs().chatMessageDao.queryBuilder()
                    .where(
                        ChatMessageDao.Properties.LoginUserId.eq(loginUserID),
                        ChatMessageDao.Properties.PeerUserID.eq(peerUserID),
                        ChatMessageDao.Properties.SendState.eq(1),
                        ChatMessageDao.Properties.Type.notEq(Message.LOCAL_TIPS) // tips消息不作为分页依据
                    )
                    .orderAsc(ChatMessageDao.Properties.CreateTime)
                    .limit(1)
                    .unique()
                // The anchor is the oldest sent message (SendState 1), excluding local tips, by
                // createTime across the whole conversation, not limited by ltTime; a null id is
                // passed when none exists. The request starts on the main thread.
                withContext(Dispatchers.Main) {
                    requestMoreHistoryMessage(
                        loginUserID,
                        peerUserID,
                        chatID,
                        earliestMsg?.messageId,
                        ltTime,
                        isShowHandInteractedAnim,
                        isCheckDefaultSensitive
                    )
                }
            }
        }
    }

    // 本地数据不足，请求接口拉更多数据
    private fun requestMoreHistoryMessage(
        loginUserID: String,
        peerUserID: String,
        chatID: String,
        earliestMessageId: String?,
        ltTime: Long,
        isShowHandInteractedAnim: Boolean,
        isCheckDefaultSensitive: Boolean,
    ) {
        // On success, loadLocalMessages runs again with isCachedAll = !isMore. For example, 20
        // older messages with isMore true give a count of 20, so the second branch shows them with
        // more = true; once isMore is false and no older rows exist, the no-more branch ends
        // paging.
        HandleChatMessage.requestMessages(
            loginUserID,
            peerUserID,
            chatID,
            msgPageSize,
            earliestMessageId
        ) { isSuccess, isMore, errorMessage ->
            view?.run {
                if (isSuccess) {
                    // 请求成功,则再去本地查询一次
                    loadLocalMessages(
                        loginUserID,
                        peerUserID,
                        chatID,
                        ltTime,
                        !isMore,
                        isShowHandInteractedAnim,
                        isCheckDefaultSensitive
                    )
                } else {
                    // 如果请求失败,刷新列表
                    if (!errorMessage.isNullOrEmpty()) {
                        ToastUtil.show(errorMessage)
                    }
                    // On failure, the view is told the load failed so the list can refresh.
                    sendChatMsgResult(false)
                }
            }
        }
    }

    /**
     * Called from IO coroutines. It reads up to limit messages older than ltTime, newest first,
     * and returns them oldest first with display fields filled in, or null when none match. It has
     * side effects: it writes preferences and inserts tips messages into the database.
     */
    private fun getLocalMsg(
        loginUserID: String?,
        peerUserID: String?,
        limit: Int,
        ltTime: Long,
        isShowHandInteractedAnim: Boolean,
        isCheckDefaultSensitive: Boolean,
    ): MutableList<ChatMessage>? {
        // 查询总共互动过的贴纸数（前3次才展示特效）
        val mineInteractStickerCount =
            SPUtil.getInt("sp_mine_interact_sticker_count", 0)
        // 查询本地chat_msg列表,按时间倒序取limit条
        DBController.getDs().chatMessageDao.detachAll()
        // After detachAll above, this query builds fresh entity objects instead of reusing cached
        // ones, so the display fields set below start from stored values.
        val localList = DBController.getDs().chatMessageDao.queryBuilder()
            .where(
                ChatMessageDao.Properties.LoginUserId.eq(loginUserID),
                ChatMessageDao.Properties.PeerUserID.eq(peerUserID),
                ChatMessageDao.Properties.SortTime.lt(ltTime)
            )
            .orderDesc(ChatMessageDao.Properties.SortTime)
            .limit(limit)
            .build()
            .list()
        if (localList.isNullOrEmpty()) return null

        // Reversed to oldest first; sortTimes 300, 200, 100 from the query become 100, 200, 300.
        val returnList: MutableList<ChatMessage> = localList.reversed().toMutableList()
        // Holds the previous message's createTime; it starts at 0, so the first message's
        // distanceTime equals its own createTime.
        var lastShowResonanceActivityMsgTime = 0L
        var lastResonanceActivityId = -1
        // distanceTime is the gap to the previous message in this page; createTimes 1000 and 1600
        // give 1000 and 600.
        for (chatMsg in returnList) {
            // 与上一条消息的时间差
            chatMsg.distanceTime = chatMsg.createTime - lastShowResonanceActivityMsgTime
            lastShowResonanceActivityMsgTime = chatMsg.createTime

            // 查询消息关联的元素活动
            if (chatMsg.resonanceActivityID > 0) {
                // Referenced activities and cards are loaded by id from the database only when the
                // id is positive.
                chatMsg.resonanceActivity = DBController.getReferenceActivity(
                    loginUserID,
                    chatMsg.resonanceActivityID
                )
            }
            // 查询消息关联的元素卡
            if (chatMsg.resonanceCardID > 0) {
                chatMsg.resonanceCard = DBController.getReferenceActivity(
                    loginUserID,
                    chatMsg.resonanceCardID
                )
            }
            // 设置互动贴纸消息显示Tips
            if (chatMsg.type == Message.CHAT_SEND_INTERACTION_STICKER
                || chatMsg.type == Message.CHAT_SEND_QUICK_INTERACTION_STICKER
            ) {
                // Tips are flagged only on the peer's stickers the user has not interacted with,
                // and only while the count is under 3; a count of 3 sets false. In other cases the
                // field keeps its stored value.
                if (!chatMsg.isMineMsg && !chatMsg.isInteractedSticker) {
                    // 自己没有互动过贴纸，并且互动次数前3次．才展示互动贴纸
                    chatMsg.isShowInteractedTips = mineInteractStickerCount < 3
                }
            }
            // 设置已发送招呼显示动画
            if (isShowHandInteractedAnim) {
                // Every message in the page gets the animation flag. The preference write happens
                // only on the first such page this presenter handles.
                chatMsg.isShowHandInteractedAnim = true
                if (!isRecordShowInteractStickerTips) {
                    isRecordShowInteractStickerTips = true
                    SPUtil.putBoolean("sp_show_hand_interacted_anim", false)
                }
            } else {
                chatMsg.isShowHandInteractedAnim = false
            }
            // A light message with an activity always shows it and becomes the last shown id.
            // Other messages show their activity only when the id differs from the last one, so
            // ids 7, 7, 9 show on the first and third. The flag is never set to false here.
            if (chatMsg.type == Message.CHAT_SEND_LIGHT) {
                if (chatMsg.resonanceActivityID > 0) {
                    chatMsg.showResonanceActivity = true
                    lastResonanceActivityId = chatMsg.resonanceActivityID
                }
            } else {
                if (chatMsg.resonanceActivityID > 0
                    && chatMsg.resonanceActivityID != lastResonanceActivityId
                ) {
                    chatMsg.showResonanceActivity = true
                    lastResonanceActivityId = chatMsg.resonanceActivityID
                }
            }
        }
        // 第一页内容, 插入添加表情消息
        val showAddStickerTips = SPUtil
            .getInt("sp_show_add_sticker_tips", 1)
        // Runs only on the first page while the preference holds its default 1. It scans from the
        // newest message for the latest one with source 2 and type CHAT_SEND_STICK, inserts a
        // single tip after it, stores the tip, and sets the preference to 2 so the tip is not
        // added again.
        if (ltTime == Long.MAX_VALUE && showAddStickerTips == 1 && returnList.isNotEmpty()) {
            for (i in returnList.indices.reversed()) {
                val chatMsg = returnList[i]
                if (chatMsg.source == 2 && chatMsg.type == Message.CHAT_SEND_STICK
                ) {
                    // 在该消息之后插入添加表情的Tips消息
                    val tipsMsg = TipsMessageManager.buildTipsMsg(
                        loginUserID!!,
                        peerUserID!!,
                        Message.LOCAL_TIPS_ADD_STICKER
                    )
                    // Times one above the sticker's keep the tip directly after it when later
                    // pages are read back ordered by sortTime.
                    tipsMsg.sortTime = chatMsg.sortTime + 1
                    tipsMsg.createTime = chatMsg.createTime + 1
                    returnList.add(i + 1, tipsMsg)
                    DBController.insertData(tipsMsg)
                    // 已经展示过Tips,则保存不展示状态
                    SPUtil.putInt(
                        "sp_show_add_sticker_tips",
                        2
                    )
                    break
                }
            }
        }
        if (isCheckDefaultSensitive) {
            // 文本消息后面还没有敏感词Tips时,检查违禁词并插入对应的Tips消息
            var lastMsg: ChatMessage? = null
            // Walks from newest to oldest, with lastMsg being the newer neighbour in the list, so
            // a text message already followed by prohibited-word tips is skipped. Inserting at i+1
            // does not shift the lower indices the loop visits next.
            for (i in returnList.indices.reversed()) {
                val chatMsg = returnList[i]
                if (chatMsg.type == Message.CHAT_SEND_TEXT
                    && !(lastMsg != null && lastMsg.type == Message.LOCAL_TIPS
                            && (lastMsg.tipsType == Message.LOCAL_TIPS_PROHIBITED_WORDS_1
                            || lastMsg.tipsType == Message.LOCAL_TIPS_PROHIBITED_WORDS_2))
                ) {
                    val content = chatMsg.content
                    if (!content.isNullOrEmpty()) {
                        val sensitiveTipsMessageList =
                            TipsMessageManager.checkProhibitedWord(chatMsg)
                        if (!sensitiveTipsMessageList.isNullOrEmpty()) {
                            for (tipsMessageSensitive in sensitiveTipsMessageList) {
                                val checkDefaultSensitiveDisplayTips = TipsMessageManager
                                    .buildTipsMsg(
                                        loginUserID!!,
                                        peerUserID!!,
                                        tipsMessageSensitive.tipsType,
                                        tipsMessageSensitive.tipsContent
                                    )
                                // Every tip shares the text message's time plus one.
                                checkDefaultSensitiveDisplayTips.sortTime = chatMsg.sortTime + 1
                                checkDefaultSensitiveDisplayTips.createTime = chatMsg.createTime + 1
                                // Each tip goes in at i+1, so several tips end up in the reverse
                                // of the order checkProhibitedWord returned them.
                                returnList.add(
                                    i + 1,
                                    checkDefaultSensitiveDisplayTips
                                )
                                DBController.insertData(checkDefaultSensitiveDisplayTips)
                            }
                        }
                    }
                }
                // lastMsg is the message at i, not any tip inserted after it.
                lastMsg = chatMsg
            }
        }
        return returnList
    }

    /**
     * The download callback's results are passed to the view together with the original message
     * object.
     */
    fun downloadAudioFile(loginUserID: String?, peerUserID: String?, audioMsg: ChatMessage) {
        ChatUtil.downloadAudioFile(
            loginUserID,
            peerUserID,
            audioMsg.messageId,
            audioMsg.path,
            audioMsg.token
        ) { isSuccess, messageId, path, msgId, token ->
            view?.sendDownloadAudioFileResult(isSuccess, messageId, audioMsg, path, msgId, token)
        }
    }

    /**
     * 申请添加好友
     */
    fun requestApplyFriend(
        peerUserId: String?,
        friendRequestSource: String?,
        userMatchType: String,
        botActiveFindFriendCount: Int
    ) {
        // Missing ids end the call silently, with no toast and no tracking event.
        if (peerUserId.isNullOrEmpty() || friendRequestSource.isNullOrEmpty()) return
        val httpBuilder = HttpManager.postString(Apis.SEND_APPLY)
        httpBuilder.tag(view)
        httpBuilder.params("friendId", peerUserId)
        httpBuilder.build().enqueue(object : StringCallback<BaseModel<String>>() {
            override fun onSuccess(
                model: BaseModel<String>?,
                vararg obj: Any?
            ) {
                // The toast shows only while a view is attached, but the tracking event is always
                // sent, with success true and an empty error text.
                view?.let {
                    ToastUtil.show("好友申请已发送～")
                }
                SensorsUtil.trackSendFriendRequest(
                    "SendFriendRequest",
                    peerUserId,
                    friendRequestSource,
                    -1,
                    -1,
                    true,
                    "",
                    userMatchType,
                    botActiveFindFriendCount
                )
            }

            override fun onFailure(errorModel: ErrorModel) {
                view?.let {
                    // On failure the server message is shown while a view is attached, and the
                    // event is tracked with success false and that message.
                    ToastUtil.show(errorModel.message)
                }
                SensorsUtil.trackSendFriendRequest(
                    "SendFriendRequest",
                    peerUserId,
                    friendRequestSource,
                    -1,
                    -1,
                    false,
                    errorModel.message,
                    userMatchType,
                    botActiveFindFriendCount
                )
            }
        })
    }

    /**
     * 操作消息
     * @param messageId 消息唯一ID
     * @param operateType 操作类型
     */
    fun operateMessage(
        messageId: String?,
        operateType: Int,
        onSuccessCallBack: (() -> Unit)?,
    ) {
        // The message id is formatted into the request path, and operateType goes in the
        // parameters.
        if (messageId.isNullOrEmpty()) return
        val httpBuilder = HttpManager.patch(String.format(Apis.OPERATE_MESSAGE, messageId))
        httpBuilder.tag(view)
        httpBuilder.headers("Content-Type", "application/json")
        httpBuilder.params("operateType", operateType)
        httpBuilder.buildCronet()
            .enqueue(object : StringCallback<BaseModel<Any?>>() {
                // Failures are ignored: there is no callback and no toast, so onSuccessCallBack
                // runs only on success.
                override fun onFailure(model: ErrorModel?) {
                }

                override fun onSuccess(
                    model: BaseModel<Any?>?,
                    vararg obj: Any?
                ) {
                    onSuccessCallBack?.invoke()
                }
            })
    }
}
