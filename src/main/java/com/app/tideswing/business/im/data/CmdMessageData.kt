package com.app.tideswing.business.im.data

/**
 * A command packet (main type 4): typing (41001), friend change (43001), system notification
 * (43005) and the others in Message.
 */
class CmdMessageData : Message {
    var type: Int? = 0
    var chatId: String? = null
    var userId: String? = null
    var nickname: String? = null
    var avatarName: String? = null
    var state: Int? = 0
    var createTime: Long? = 0
    var buildFriendTimeStamp: Long? = 0
    var msgId: String? = null
    var messageState: String? = null
    var notifyContent: String? = null
}
