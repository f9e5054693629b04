package com.app.tideswing.business.im.data

/**
 * Content of a command packet (type 4): typing (41001), friend request state (43001), system
 * notice (43005), encounter feed (43003) and the filter commands (41003, 41004).
 */
class CmdMessageData : Message {
    var type: Int? = 0
    var chatId: String? = null
    var msgId: String? = null
    var userId: String? = null
    var nickname: String? = null
    var avatarName: String? = null
    var notifyContent: String? = null
    var messageState: String? = null
    var state: Int? = 0
    var createTime: Long? = 0
    var buildFriendTimeStamp: Long? = 0
    var activitiesId: Int? = 0
    var matchList: List<Any>? = null
}
