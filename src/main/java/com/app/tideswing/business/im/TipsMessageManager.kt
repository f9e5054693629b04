/*
 * Builds local tip messages, which are notices stored in a chat, and works out which
 * prohibited-word tips apply to a text message. simulateTipMsg runs buildTipsMsg on an IO
 * coroutine, inserts the result with DBController and only then posts a ReceiverTipsMessageEvent
 * carrying the chat tag. buildTipsMsg itself queries the last stored message of the chat, so it
 * does database work wherever it is called. checkProhibitedWord stands apart: it matches a message
 * against ChatWordsManager and maps each hit to a ProhibitedWordTipsInfo.
 */
package com.app.tideswing.business.im

import com.app.tideswing.R
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.env.ChatWordsManager
import com.app.tideswing.extends_.getString
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.eventbus.ReceiverTipsMessageEvent
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SensorsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object TipsMessageManager {
    /**
     * Equality and hashing cover all five fields, including the private word fields, so two hits
     * with the same tip text but different words stay distinct.
     */
    class ProhibitedWordTipsInfo(
        val tipsType: Int,
        val tipsContent: String,
        private val wordName: String,
        private val wordRank: Int,
        private val wordLeveName: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            return other is ProhibitedWordTipsInfo
                    && tipsType == other.tipsType
                    && tipsContent == other.tipsContent
                    && wordName == other.wordName
                    && wordRank == other.wordRank
                    && wordLeveName == other.wordLeveName
        }

        override fun hashCode(): Int {
            // Combines the fields in the same order as equals with multiplier 31, so equal objects
            // always get equal hashes.
            var result = tipsType
            result = 31 * result + tipsContent.hashCode()
            result = 31 * result + wordName.hashCode()
            result = 31 * result + wordRank
            result = 31 * result + wordLeveName.hashCode()
            return result
        }

        override fun toString(): String {
            return "ProhibitedWordTipsInfo(tipsType=$tipsType, tipsContent=$tipsContent, wordName=$wordName, wordRank=$wordRank, wordLeveName=$wordLeveName)"
        }

    }

    @JvmStatic
    fun simulateTipMsg(
        loginUserID: String?,
        peerUserID: String?,
        tipsMessageType: Int,
        content: String? = null
    ) {
        // A null or empty id on either side returns silently, and nothing is built, stored or
        // posted.
        if (loginUserID.isNullOrEmpty() || peerUserID.isNullOrEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            val tipsMessage = buildTipsMsg(loginUserID, peerUserID, tipsMessageType, content)
            DBController.insertData(tipsMessage)
            // The event is posted only after insertData returns, and both run on the IO
            // dispatcher, not the caller's thread.
            EventBus.getDefault()
                .post(ReceiverTipsMessageEvent(tipsMessage.chatTag, tipsMessage))
        }
    }

    fun buildTipsMsg(
        loginUserID: String,
        peerUserID: String,
        tipsType: Int,
        content: String? = null
    ): ChatMessage {
        val tipsMessage = ChatMessage()
        tipsMessage.loginUserId = loginUserID
        tipsMessage.chatTag = HandleChatMessage.createChatTag(loginUserID, peerUserID)
        tipsMessage.messageId = SendManager.createSendMsgId()
        // The message tag is derived from messageId, so the id must be assigned before this line.
        tipsMessage.messageTag =
            HandleChatMessage.createMessageTag(loginUserID, tipsMessage.messageId)
        tipsMessage.peerUserID = peerUserID
        tipsMessage.type = Message.LOCAL_TIPS
        tipsMessage.createTime = System.currentTimeMillis()
        tipsMessage.sortTime = System.currentTimeMillis()

        tipsMessage.tipsType = tipsType
        tipsMessage.source = 3
        tipsMessage.read = 1

        val lastMessage = DBController.getLastChatMsg(loginUserID, tipsMessage.chatTag)
        // With no earlier message, Long.MAX_VALUE is subtracted and distanceTime becomes hugely
        // negative, e.g. 1_700_000_000_000 - Long.MAX_VALUE = -9_223_370_336_854_775_807, which
        // does not overflow while createTime is non-negative.
        tipsMessage.distanceTime = tipsMessage.createTime - (lastMessage?.createTime ?: Long.MAX_VALUE)

        // Non-empty caller content wins over the per-type default text, and the type switch below
        // is skipped.
        if (!content.isNullOrEmpty()) {
            tipsMessage.content = content
            return tipsMessage
        }

        // A tipsType not listed here leaves content at whatever ChatMessage holds by default. Some
        // texts carry inline font and anchor markup, so the view showing them must handle that
        // markup.
        when (tipsType) {
            Message.LOCAL_TIPS_ADD_STICKER -> {
                tipsMessage.content = "长按可以添加表情哦 "
            }
            Message.LOCAL_TIPS_PROHIBIT_SENDING -> {
                // 由于你违反《潮语行为规范》你已被禁言
                tipsMessage.content = "由于你违反了<font color=\"#446C9B\"><a href=\"banTips\">「潮语行为规范」</a></font>，你已被禁言"
            }
            Message.LOCAL_TIPS_PEER_PROHIBIT_SENDING -> {
                // 对方因违反《潮语行为规范》被禁言，暂时无法回复你哦
                tipsMessage.content = "对方因违反<font color=\"#446C9B\"><a href=\"banTips\">「潮语行为规范」</a></font>被禁言，暂时无法回复你哦"
            }
            Message.LOCAL_TIPS_BLACK_PEER -> {
                // 对方已被你拉黑，无法给对方发回应
                tipsMessage.content = "对方已被你拉黑，无法给对方发回应"
            }
            Message.LOCAL_TIPS_BLACK_BY_PEER -> {
                // 你已被对方拉黑，无法给对方发回应
                tipsMessage.content = "你已被对方拉黑，无法给对方发回应"
            }
            Message.LOCAL_TIPS_FRIEND -> {
                tipsMessage.content = "你们已经成为好友啦~"
            }
            Message.LOCAL_TIPS_GUIDE_ADD_FRIEND -> {
                // 遇上聊得来的人，不妨加个好友～ <font color="#446C9B"><a href="addFriend">添加好友</a></font>
                tipsMessage.content = "遇上聊得来的人，不妨加个好友～ <font color=\"#446C9B\"><a href=\"addFriend\">添加好友</a></font>"
            }
            Message.LOCAL_TIPS_INTERACTION_STICKER -> {
                // These two texts come from string resources through getString, unlike the
                // literals above.
                tipsMessage.content = getString(R.string.tips_message_interaction_sticker_sent)
            }
            Message.LOCAL_TIPS_BOT_CHAT_WORD_ERROR -> {
                tipsMessage.content = getString(R.string.tips_message_sensitive_content)
            }
        }
        return tipsMessage
    }

    @JvmStatic
    fun checkProhibitedWord(
        message: ChatMessage?,
        track: Boolean = false
    ): List<ProhibitedWordTipsInfo>? {
        // Null is returned for a missing or non-text message, while an empty list means a text
        // message with no usable hits.
        if (message == null || message.type != Message.CHAT_SEND_TEXT) {
            return null
        }
        val tipsInfoList = mutableListOf<ProhibitedWordTipsInfo>()
        val content = message.content
        val wordList = ChatWordsManager.check(content) ?: return tipsInfoList
        wordList.forEach {
            if (track) {
                // Tracking fires once per matched word, before any rank filtering, so words that
                // yield no tip are still reported.
                SensorsUtil.trackSensitiveMsg(
                    message.content,
                    "comment",
                    it.name,
                    it.rank,
                    it.level_name
                )
            }
            var receiver: String? = null
            // Rank 2 gives a tip only for others' messages. Rank 3 gives one for both sides: own
            // messages use the sender annotation with the default tip type. Others' messages use
            // the receiver annotation, and the two listed level names pick WORDS_1. Any other rank
            // leaves receiver null. Example: rank 3, own message, level "金钱交易" yields the sender
            // text with WORDS_2.
            var tips: Int = Message.LOCAL_TIPS_PROHIBITED_WORDS_2
            if (it.rank == 2) {
                if (!message.isMineMsg) {
                    receiver = it.annotation.receiver
                    tips = if (it.level_name != "社交软件" && it.level_name != "金钱交易") {
                        Message.LOCAL_TIPS_PROHIBITED_WORDS_2
                    } else {
                        Message.LOCAL_TIPS_PROHIBITED_WORDS_1
                    }
                }
            } else if (it.rank == 3) {
                if (message.isMineMsg) {
                    receiver = it.annotation.sender
                } else {
                    receiver = it.annotation.receiver
                    tips = if (it.level_name != "社交软件" && it.level_name != "金钱交易") {
                        Message.LOCAL_TIPS_PROHIBITED_WORDS_2
                    } else {
                        Message.LOCAL_TIPS_PROHIBITED_WORDS_1
                    }
                }
            }

            // Hits whose chosen annotation is null or empty are dropped, so the list may be empty
            // even when words matched.
            if (!receiver.isNullOrEmpty()) {
                tipsInfoList.add(
                    ProhibitedWordTipsInfo(
                        tips,
                        receiver,
                        it.name,
                        it.rank,
                        it.level_name
                    )
                )
            }
        }

        return tipsInfoList
    }
}
