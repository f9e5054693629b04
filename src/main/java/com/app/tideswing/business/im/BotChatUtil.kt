/*
 * Bundles the bot chat logic: stopping a bot reply, keeping offline bot ids in MMKV, syncing bot
 * commands into the database, and a find-friend guide flow. In the guide flow,
 * getFindFriendGuideData stores fetched guidance as unposted BotGuideMsgBean rows and reports
 * receipt with a PUT. Later, startFindFriendGuide or checkBotGuideMsg replays the unposted rows as
 * incoming bot messages through IMManager. The replay marks each row posted, then sets a
 * completion flag and posts BotGuideCompleteEvent. State is shared through MMKV keys suffixed with
 * the login user id, which most methods read from SPUtil under "sp_user_id".
 */
package com.app.tideswing.business.im

import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.business.im.data.ChatMessageData
import com.app.tideswing.business.im.data.RealMessage
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.BotCommand
import com.app.tideswing.model.BotCommandsResultBean
import com.app.tideswing.model.BotGuideMsgBean
import com.app.tideswing.model.BotGuideMsgResultBean
import com.app.tideswing.model.eventbus.BotGuideCompleteEvent
import com.app.tideswing.model.eventbus.UpdateBotCommandAvailableTimesEvent
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.DBControllerExt
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.MMKVOperate
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Holds no fields of its own. Background work is launched on GlobalScope with Dispatchers.IO, so
 * it is not cancelled when the caller goes away.
 */
object BotChatUtil {

    /**
     * 终止 bot 回复
     */
    fun stopBotAnswer(loginUserId: String?, chatId: String?, toUserId: String?, failCallBack: ((errCode: Int?, errMsg: String?) -> Unit)?) {
        // With no target there is nothing to stop, so the failure callback gets null code and
        // message and no request is sent.
        if (toUserId.isNullOrEmpty()) {
            failCallBack?.invoke(null, null)
            return
        }
        // On success the server returns a chat message; it is converted and delivered with
        // postMessage type 2 inside IMManager.post, the same way guide messages are delivered
        // below.
        HttpManager.postString(Apis.STOP_BOT_REPLY).run {
            headers("Content-Type", "application/json")
            params("toUserId", toUserId)
        }.buildCronet().enqueue(object : StringCallback<BaseModel<ChatMessageData?>>() {
            override fun onSuccess(model: BaseModel<ChatMessageData?>?, vararg obj: Any?) {
                model?.result?.let {
                    IMManager.post {
                        val chatData = HandleChatMessage.handleChatMessageData(it)
                        IMManager.postMessage(2, chatData)
                    }
                }
            }

            override fun onFailure(model: ErrorModel?) {
                // Error 5001 also clears the chat's local isAnswering flag, but only when both
                // loginUserId and chatId are present.
                if (model?.error == 5001) {
                    if (!loginUserId.isNullOrEmpty() && !chatId.isNullOrEmpty()) {
                        GlobalScope.launch(Dispatchers.IO) {
                            DBController.getChatByChatID(loginUserId, chatId).apply {
                                isAnswering = false
                            }.let { chat ->
                                DBController.updateData(chat)
                            }
                        }
                    }
                }
                // The callback runs for every failure, including 5001; the database update
                // launched above may still be in progress when it runs.
                failCallBack?.invoke(model?.error, model?.message)
            }
        })
    }

    /**
     * bot user 是否在线
     */
    fun getBotIsOnline(botUserId: String?): Boolean {
        if (botUserId.isNullOrEmpty()) {
            return false
        }
        // The value is a JSON array of bot ids written by saveOfflineBot; a missing or empty value
        // means every bot counts as online.
        val list = MMKVOperate.decodeString("SP_OFFLINE_BOT")

        return if (list.isNullOrEmpty()) {
            true
        } else {
            try {
                !JsonUtil.toList(list, String::class.java).contains(botUserId)
            } catch (e: Exception) {
                // If the JSON does not parse, this falls back to a substring check on the raw
                // text, so an id such as "ab" also matches inside "abc".
                !list.contains(botUserId)
            }
        }
    }

    /**
     * 保存 bot user 离线状态
     */
    fun saveOfflineBot(botUserId: String?) {
        if (botUserId.isNullOrEmpty()) {
            return
        }
        // This is a read-modify-write with no duplicate check, so saving the same id twice stores
        // it twice.
        val data = if (MMKVOperate.decodeString("SP_OFFLINE_BOT").isNullOrEmpty()) {
            mutableListOf<String>().apply {
                add(botUserId)
            }
        } else {
            try {
                (JsonUtil.toList(MMKVOperate.decodeString("SP_OFFLINE_BOT"), String::class.java) as ArrayList<String>).apply {
                    add(botUserId)
                }
            } catch (e: Exception) {
                mutableListOf<String>().apply {
                    add(botUserId)
                }
            }
        }

        MMKVOperate.encode("SP_OFFLINE_BOT", Gson().toJson(data))
    }

    /**
     * 是否为 bot user
     */
    @JvmStatic
    fun isBotUser(userId: String?, contactId: String?): Boolean {
        // Returns false when the contact is missing or its flag is null.
        return DBController.getContactByContactId(userId, contactId).run {
            this?.isBotUser == true
        }
    }

    /***
     * 获取BOT命令
     */
    @JvmStatic
    fun getBotCommands(failCallBack: ((isSuccess: Boolean, data: BotCommandsResultBean?) -> Unit)? = null) {
        HttpManager.get(Apis.BOT_COMMANDS).run {
            headers("Content-Type", "application/json")
        }.buildCronet().enqueue(object : StringCallback<BaseModel<BotCommandsResultBean?>>() {
            override fun onSuccess(model: BaseModel<BotCommandsResultBean?>?, vararg obj: Any?) {
                // Without a logged-in user this returns before any callback, so the caller hears
                // nothing.
                val loginUserId = SPUtil.getString("sp_user_id") ?: return
                val realResult = model?.result ?: run {
                    failCallBack?.invoke(false, null)
                    return
                }
                // Despite its name, failCallBack is also the success callback. It runs with true
                // before anything is persisted.
                failCallBack?.invoke(true, realResult)
                // The switch is stored as an int; getBotCommandSwitch treats only 1 as on.
                MMKVOperate.encode("bot_command_switch", realResult.botCommandSwitch ?: 0)
                // The list is written only when the server timestamp is strictly newer. For
                // example, stored 100 with server 100 skips the write, while server 150 stores 150
                // and writes. A missing timestamp becomes 0 and never passes.
                val update = updateBotCommandsTimestamp(realResult.timestamp ?: 0)
                if (!update) return
                GlobalScope.launch(Dispatchers.IO) {
                    realResult.data?.also { list ->
                        for (command in list) {
                            command.loginUserId = loginUserId
                            // The tag is the MD5 of the login user id followed by the command id,
                            // so the same command gets a different tag for each user.
                            command.commandTag = StringUtil.MD5String(loginUserId + command.commandId)
                        }

                        DBControllerExt.insertOrReplaceListAsClass(BotCommand::class.java,list)
                    }

                }
                // Analytics is updated even when the timestamp guard skipped the database write.
                realResult.botCommandTotalUsed?.let {
                    SensorsUtil.profileSet("count_bot_cmd_total_used", it.toInt())
                }
            }

            override fun onFailure(model: ErrorModel?) {
                failCallBack?.invoke(false, null)
            }

        })
    }

    /***
     * 获取FindFriend引导内容
     */
    @JvmStatic
    fun getFindFriendGuideData() {
        val loginUserId = SPUtil.getString("sp_user_id") ?: return
        // The guide is fetched only until one fetch succeeds for this user. After that, only a
        // pending receipt report is retried.
        val isSucceed = MMKVOperate.decodeBool("get_find_friend_guide_succeed" + loginUserId, false)
        if (isSucceed) {
            val isReported = MMKVOperate.decodeBool("reported_find_friend_guide" + loginUserId, false)
            if (!isReported) {
                reportFindFriendGuide()
            }

            return
        }

        HttpManager.get(Apis.FIND_FRIEND_GUIDE).run {
            headers("Content-Type", "application/json")
        }.buildCronet().enqueue(object : StringCallback<BaseModel<BotGuideMsgResultBean?>>() {
            override fun onSuccess(model: BaseModel<BotGuideMsgResultBean?>?, vararg obj: Any?) {
                // The receipt is reported and the success flag is set even when the guidance list
                // turns out to be empty.
                reportFindFriendGuide()
                MMKVOperate.encode("get_find_friend_guide_succeed" + loginUserId, true)
                // userType 1 marks the user as new; isNewUserFindFriendGuide reads this flag for
                // analytics.
                MMKVOperate.encode("is_new_user_find_friend_guide" + loginUserId, (model?.result?.userType ?: 0) == 1)
                val guidanceList = model?.result?.guidance
                if (guidanceList.isNullOrEmpty()) {
                    return
                }
                GlobalScope.launch(Dispatchers.IO) {
                    val beanList = mutableListOf<BotGuideMsgBean>()
                    for (guidance in guidanceList) {
                        val bean = BotGuideMsgBean()
                        bean.type = guidance.guidanceMessage.type
                        bean.loginUserId = loginUserId
                        // A missing server message id is replaced with a locally generated one.
                        // The tag is then derived from the user id and that id.
                        bean.messageId = guidance.guidanceMessage.messageId ?: SendManager.createSendMsgId()
                        bean.messageTag = HandleChatMessage.createMessageTag(loginUserId, bean.messageId)
                        bean.content = guidance.guidanceMessage.message.content ?: ""
                        bean.peerUserID = guidance.guidanceMessage.fromUser.userId
                        bean.findFriend = guidance.guidanceMessage.message.findFriend
                        // Used as a delay in milliseconds before this message is posted, but only
                        // on the first, delayed run.
                        bean.interval = guidance.interval
                        // Rows stored as unposted are what queryUnPostBotGuideMsgBean later
                        // returns for replay.
                        bean.isPost = false
                        bean.userMatchType = guidance.guidanceMessage.message.userMatchType
                        bean.botActiveFindFriendCount = guidance.guidanceMessage.message.botActiveFindFriendCount ?: 0
                        beanList.add(bean)
                    }

                    if (!beanList.isNullOrEmpty()) {
                        DBControllerExt.insertOrReplaceListAsClass(BotGuideMsgBean::class.java,
                            beanList
                        )
                    }
                }
            }

            // Failures are ignored; the success flag stays false, so the next call fetches again.
            override fun onFailure(model: ErrorModel?) {
            }
        })
    }

    private fun reportFindFriendGuide() {
        val loginUserId = SPUtil.getString("sp_user_id") ?: return
        HttpManager.put(Apis.FIND_FRIEND_GUIDE).run {
            headers("Content-Type", "application/json")
        }.buildCronet().enqueue(object : StringCallback<BaseModel<Any?>>() {
            // Setting this flag stops getFindFriendGuideData from reporting again. A failed report
            // leaves it false, so the report is retried.
            override fun onSuccess(model: BaseModel<Any?>, vararg obj: Any?) {
                MMKVOperate.encode("reported_find_friend_guide" + loginUserId, true)
            }

            override fun onFailure(model: ErrorModel?) {
            }
        })
    }

    /***
     * 更新Bot Commands时间戳
     */
    fun updateBotCommandsTimestamp(timestamp: Long): Boolean {
        // With no logged-in user this returns true, so getBotCommands would treat the data as new.
        val loginUserId = SPUtil.getString("sp_user_id") ?: return true
        val t = MMKVOperate.decodeLong("update_timestamp" + loginUserId, 0L) ?: 0L
        if (timestamp > t) {
            MMKVOperate.encode("update_timestamp" + loginUserId, timestamp)
            return true
        }
        return false

    }

    /***
     * 更新命令可使用的次数剩余
     */
    fun updateBotCommandAvailableTimes(loginUserId: String?, commandID: Int?, times: Int?) {
        // If any argument is missing, nothing happens.
        if (!loginUserId.isNullOrEmpty() && commandID != null && times != null) {
            GlobalScope.launch(Dispatchers.IO) {
                // The event is posted from the IO thread after the database update, and only if
                // the command exists locally.
                DBController.queryBotCommandByID(loginUserId, commandID)?.let { command ->
                    command.remainingUsage = times
                    DBController.updateData(command)
                    EventBus.getDefault().post(UpdateBotCommandAvailableTimesEvent(commandID, times))
                }
            }
        }
    }

    /***
     * 获取BotCommand开关状态
     */
    fun getBotCommandSwitch(): Boolean {
        // A missing value defaults to 0, which means off.
        return MMKVOperate.decodeInt("bot_command_switch", 0) == 1
    }

    /***
     * 开始FindFriend引导流程
     */
    fun startFindFriendGuide(loginUserId: String?) {
        if (loginUserId.isNullOrEmpty()) {
            return
        }
        //BotCommandSwitch开关是否关闭
        if (!getBotCommandSwitch()) {
            return
        }

        //是否已开始推送引导消息
        if(MMKVOperate.decodeBool("posted_find_friend_guide" + loginUserId, false)){
            return
        }

        //是否已显示完毕
        if(MMKVOperate.decodeBool("find_friend_guide_completed" + loginUserId, false)){
            return
        }

        // The first run waits each message's interval before posting it.
        simulatePostGuideMsg(loginUserId, true)

    }

    /***
     * 检查是否有未显示的引导消息列表
     */
    fun checkBotGuideMsg() {
        val loginUserId = SPUtil.getString("sp_user_id") ?: return
        val hasPostedGuideMsg = MMKVOperate.decodeBool("posted_find_friend_guide" + loginUserId, false)
        val findFriendGuideCompleted = MMKVOperate.decodeBool("find_friend_guide_completed" + loginUserId, false)
        // Resumes a run that was started but not finished. After a one-second wait it posts the
        // remaining unposted rows without the intervals.
        if(hasPostedGuideMsg && !findFriendGuideCompleted){
            GlobalScope.launch(Dispatchers.IO) {
                delay(1000L)
                simulatePostGuideMsg(loginUserId, false)
            }
        }
    }

    /***
     * 模拟BOT上报引导消息
     */
    private fun simulatePostGuideMsg(loginUserId: String, isDelay: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            // If no unposted rows exist, the job ends without setting the posted or completed
            // flags.
            val list = DBController.queryUnPostBotGuideMsgBean(loginUserId)

            if (list.isNullOrEmpty()) {
                return@launch
            }

            // The posted flag is set before the loop, so startFindFriendGuide refuses a second run
            // while checkBotGuideMsg can resume this one.
            MMKVOperate.encode("posted_find_friend_guide" + loginUserId, true)

            for (bean in list) {
                if (isDelay) {
                    delay(bean.interval)
                }

                // Returns null when the peer has no local chat or contact. The row is still marked
                // posted below, so it is never retried.
                createChatMsgByBotGuideMsg(loginUserId, bean)?.also { chatData ->
                    IMManager.post {
                        val message = HandleChatMessage.handleChatMessageData(chatData)
                        IMManager.postMessage(2, message)
                    }
                    SensorsUtil.buildTrack("ReceiveBotGuideMsg").run {
                        addParams("comment_type", SensorsUtil.getTrackMsgType(chatData.type ?: -1))
                        addParams("is_beginner", if (isNewUserFindFriendGuide()) "true" else "false")
                        addParams("count_push_user", bean.findFriend?.size ?: 0)
                    }.track()
                }

                // Each row is marked right after it is handled, so an interrupted run resumes from
                // the next row.
                bean.isPost = true
                DBController.updateData(bean)
            }

            // Completion is recorded only after every row has been handled.
            MMKVOperate.encode("find_friend_guide_completed" + loginUserId,true)
            EventBus.getDefault().post(BotGuideCompleteEvent())
        }

    }

    /***
     * 通过BotGuideMsg创建ChatMsg
     */
    private fun createChatMsgByBotGuideMsg(loginUserId: String, guideMsg: BotGuideMsgBean): ChatMessageData? {
        val chatEntity = DBController.getChatByPeerUserID(loginUserId, guideMsg.peerUserID)
        if (chatEntity != null) {
            val contactEntity = DBController.getContactByContactId(loginUserId, guideMsg.peerUserID)
            if (contactEntity != null) {
                // The message counts as already read when the chat tag equals
                // ChatUtil.visibilityChat.
                val isVisible = HandleChatMessage.createChatTag(loginUserId, guideMsg.peerUserID) == ChatUtil.visibilityChat

                val model = ChatMessageData()
                model.messageId = guideMsg.messageId
                model.chatId = chatEntity.chatId
                model.type = guideMsg.type
                model.fromUser = contactEntity
                model.source = 2
                // The message gets the local display time, not a server time.
                model.time = System.currentTimeMillis()
                model.read = if (isVisible) 1 else 0
                model.recall = 0
                val realMessage = RealMessage()
                realMessage.content = guideMsg.content
                realMessage.findFriend = guideMsg.findFriend
                realMessage.userMatchType = guideMsg.userMatchType
                realMessage.botActiveFindFriendCount = guideMsg.botActiveFindFriendCount
                model.message = realMessage

                return model
            }
        }

        return null
    }

    /***
     * 保存BotCommand草稿
     */
    fun saveCommandDraft(loginUserId: String?, peerUserId: String?, command: BotCommand?) {
        if(loginUserId.isNullOrEmpty() || peerUserId.isNullOrEmpty()){
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // Only an existing chat is updated; a null command clears the stored draft.
            DBController.getChatByPeerUserID(loginUserId, peerUserId)?.run {
                botCommandDraft = command
                DBController.updateData(this)
            }
        }
    }

    /***
     * 是否是新用户引导
     */
    fun isNewUserFindFriendGuide(): Boolean {
        // A null user id is joined as the text "null", so the lookup then reads a key that ends in
        // "null".
        val loginUserId = SPUtil.getString("sp_user_id")
        return MMKVOperate.decodeBool("is_new_user_find_friend_guide" + loginUserId, false)
    }
}
