/*
 * Builds the repeated-post notice that quotes the post text. Text longer than five characters, for
 * example seven, is cut to its first five plus "...".
 */
package com.app.tideswing.constants

object RichText {

    @JvmStatic
    fun textRepeatTip(activityText: String): String {
        var text = activityText;
        if (text.isNotEmpty() && text.length > 5) {
            text = text.substring(0, 5) + "..."
        }
        return "你的动态 「" + text + "」 与近期动态重复度较高~ 这条动态现仅自己可见，无法寻找共鸣哦 o(╥﹏╥)o 具体请参考《可话社区规范》"
    }
}
