/*
 * Base for story items, holding shared display fields; subclasses define isRead.
 */
package com.app.tideswing.model

abstract class StoryBaseBean {
    var nickname: String = ""
    var avatarName: String? = null
    var resIcon: Int? = null
    var vipInfo: UserBean.VipInfo? = null

    abstract val isRead: Boolean
}
