/*
 * Maps share types and page codes to the string labels used in tracking events.
 */
package com.app.tideswing.utils

import com.app.tideswing.ShareType

object EventUtil {
    /**
     * A null type, or one not listed, gives an empty string.
     */
    fun getTrackShareType(type: ShareType?): String {
         return when(type){
             ShareType.WechatTimeLine -> "wechat_moments"
             ShareType.Wechat -> "wechat_friends"
             ShareType.QQ -> "QQ_friends"
             ShareType.QZone -> "QQ_zone"
             ShareType.WeiBo -> "weibo"
             else -> ""
         }
    }

    /**
     * Known codes are 0 to 16, 170 and 180. Any other value maps to "default".
     */
    fun getSourceWithPage(type:Int):String{
        return when(type) {
            0 -> "Edit Activities"
            1 -> "comeacross_post_page"
            2 -> "stranger_post_page"
            3 -> "friend_post_page"
            4 -> "my_post_page"
            5 -> "story_post_page"
            6 -> "my_post_comment_page"
            7 -> "lighup_post_page"
            8 -> "friend_chat_post_page"
            9 -> "stranger_chat_post_page"
            10 -> "my_chat_post_page"
            11 -> "stranger_profile_album_post_page"
            12 -> "friend_profile_album_post_page"
            13 -> "my_profile_album_post_page"
            14 -> "friend_profile_album_page"
            15 -> "stranger_profile_album_page"
            16 -> "my_profile_album_page"
            170 -> "interaction_notification_page"
            180 -> "tips_card_1"
            else -> "default"
        }
    }
}
