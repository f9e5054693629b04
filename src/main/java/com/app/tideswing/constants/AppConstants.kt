/*
 * Holds app-wide settings in nested objects as @JvmField vars and vals, so Java reads them as
 * plain static fields. Each var can be reassigned at runtime. Most start as fixed defaults.
 * LightContent instead loads its texts from MMKV when that object is first initialized.
 */
package com.app.tideswing.constants

import com.app.tideswing.utils.MMKVOperate

object AppConstants {

    @JvmField
    var popUpTitleNew = "Hey，这是你第一次回应陌生人～"
    @JvmField
    var popUpTitleOld = "Hey，你开启了一段新对话～"

    /**
     * The body is HTML markup (div, br, p, a), so it needs a view that renders HTML. It starts
     * identical to popUpContentOld.
     */
    @JvmField
    var popUpContentNew = "<div>🎉 小助手希望大家都能在可话上愉快聊天！不过要注意哦，出现以下行为会被小助手拉小黑屋 o(╥﹏╥)o 一定要仔细看哦～<br><br>一、发送性骚扰信息<br>如果你发送了涉及“性”且引起了对方不适的信息，无论是露骨的还是暗示性的，被举报后都会被平台判定为性骚扰，轻则 3-7 天无法匹配到新动态，严重时可能会被封号。<br><br>二、发送不友善内容<br>我们鼓励文明、礼貌沟通。如果你在对话中出现辱骂、贬低、嘲讽等言语攻击对方的行为，被举报后，你也会面临无法继续匹配到新动态甚至封号的处罚哦。<br><p>对了，如果你在聊天中遇到了以上行为，一定要保护好自己，及时拉黑或举报，剩下的交给小助手的正义铁拳👊</p><p>希望你聊得开心！</p>想知道还有哪些行为可能会被拉小黑屋？<br>请查阅《<a href=\"http://im.test.chatapp.example/community-tips\">可话沟通小贴士</a>》</div>"
    @JvmField
    var popUpContentOld = "<div>🎉 小助手希望大家都能在可话上愉快聊天！不过要注意哦，出现以下行为会被小助手拉小黑屋 o(╥﹏╥)o 一定要仔细看哦～<br><br>一、发送性骚扰信息<br>如果你发送了涉及“性”且引起了对方不适的信息，无论是露骨的还是暗示性的，被举报后都会被平台判定为性骚扰，轻则 3-7 天无法匹配到新动态，严重时可能会被封号。<br><br>二、发送不友善内容<br>我们鼓励文明、礼貌沟通。如果你在对话中出现辱骂、贬低、嘲讽等言语攻击对方的行为，被举报后，你也会面临无法继续匹配到新动态甚至封号的处罚哦。<br><p>对了，如果你在聊天中遇到了以上行为，一定要保护好自己，及时拉黑或举报，剩下的交给小助手的正义铁拳👊</p><p>希望你聊得开心！</p>想知道还有哪些行为可能会被拉小黑屋？<br>请查阅《<a href=\"http://im.test.chatapp.example/community-tips\">可话沟通小贴士</a>》</div>"

    object InputIng {
        @JvmField
        var inputtingDuration = 3000L

        @JvmField
        var inputtingInterval = 3000L
    }

    /**
     * Times are in milliseconds, for example 30 * 60 * 1000L = 1,800,000 for 30 minutes and 15000L
     * for 15 s. The proportions are width / height, so a 1080x1920 video gives 0.5625, within 0.33
     * to 3.0.
     */
    object ActivitiesSelectVideoRule {
        //视频选择的最大时长 默认 30分钟
        @JvmField
        var maxSelectDuration = 30 * 60 * 1000L

        //视频选择的最小时长 默认 1.0秒
        @JvmField
        var minSelectDuration = 1000L

        //视频选取的最大大小  默认 1024
        @JvmField
        var maxSelectSize = 1024L

        //视频选取的最大宽高比  默认 3:1
        @JvmField
        var maxVideoProportion = 3.0f

        //视频选取的最小宽高比  默认 1:3 即 0.33为 宽 / 高
        @JvmField
        var minVideoProportion = 0.33f

        //视频选取后,需要裁剪的 最大时长  默认 是15秒
        @JvmField
        var videoMaxClipDuration = 15000L

        //视频选取后,需要裁剪的 最小时长  默认 是1秒钟
        @JvmField
        var videoMinClipDuration = 1000L

        //视频转换帧率  默认 30
        @JvmField
        var videoTransformFrameRate = 30

        //视频转换码率  默认 3M = 3145728L
        @JvmField
        var videoTransformBitRate = 3 * 1024 * 1024L
    }

    object PageType {

        //回声
        @JvmField
        var PAGE_TYPE_RAN_ACROSS = 1

        //消息列表
        @JvmField
        var PAGE_TYPE_MESSAGE = 4
    }

    /**
     * These are vals, but the lists are mutable, so their entries can still be changed. Entries
     * use \n to break lines.
     */
    object Encounter {
        @JvmField
        val encounterEmptyContent = mutableListOf("为你推荐的人已经看完啦～", "每晚 10 点\nAI 都会根据你发的动态\n为你推荐有共鸣的人～", "记得回来看哦～")
        @JvmField
        val encounterRuleGuide = mutableListOf(
            "想必你已经知道怎么玩了",
            "我们会根据你的动态， \n去匹配真正和你有共鸣的人。",
            "我们想做的，\n是给你一个可以舒服表达的地方，\n让你真实地做自己，\n只和有共鸣的人聊天。",
            "每晚 10 点\nAI 会根据你最近发的动态，\n为你推荐有共鸣的人～\n记得回来看哦～",
            "希望让你遇见更多懂你的人～"
        )
    }


    /**
     * The states are strings, so they must be compared as text ("0" or "3"), not as numbers.
     */
    object FriendState {

        //好友关系
        @JvmField
        var FRIEND_STATE_FRIEND = "0"

        //陌生人关系
        @JvmField
        var FRIEND_STATE_STRANGER = "3"
    }

    object LightContent {
        //点亮发送内容
        @JvmField
        var lightSenderText = MMKVOperate.decodeString("light_sender_text", "点亮了 {{peerUsername}}") ?: "点亮了 {{peerUsername}}"

        //点亮接收内容
        @JvmField
        var lightReceiverText = MMKVOperate.decodeString("light_receiver_text", "点亮了你") ?: "点亮了你"

    }
}
