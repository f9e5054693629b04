package com.app.tideswing.business.im.data

import com.app.tideswing.model.FindFriendBean
import com.app.tideswing.model.MessageReferenceActivity

/**
 * The body of a chat message: text, media (path, token, size, duration), sticker state, a
 * resonance card, and the bot's command and find-friend fields.
 */
class RealMessage {
    var content: String? = null
    var path: String? = null
    var token: String? = null
    var duration: Int? = 0
    var width: Int? = 0
    var height: Int? = 0
    var played: Int? = 0
    var stickerInteracted: Int? = 0
    var reviewState: Int? = 0
    var resonanceCard: MessageReferenceActivity? = null
    var commandName: String? = null
    var targetMsgId: String? = null
    var findFriend: ArrayList<FindFriendBean>? = null
    var userMatchType: String? = null
    var botActiveFindFriendCount: Int? = 0
    /**
     * False while the bot's reply is still being written; a message without it is a whole reply.
     */
    var complete: Boolean? = null

    fun botCompleteReply(): Boolean = complete != false
}
