/*
 * Shared constants for instant messages: four field-name keys plus integer type codes. Negative
 * codes from -1 down to -15 name local tip messages, and 1 to 4 are the main categories. The
 * five-digit codes cover protocol reports, chat and bot message kinds, acknowledgements and
 * commands. In the ACK codes the leading digit matches a main category: 11000 goes with protocol
 * 1, 21000 with chat 2 and 41000 with cmd 4. The value 10110 is given to both
 * PROTOCOL_ACK_RESPONSE_RECALL and CMD_PEER_RECALL_COMMENT, so the number alone does not say which
 * name applies.
 */
package com.app.tideswing.business.im.data

/**
 * Has no functions or properties, so implementing it adds no behavior; ChatMessageData implements
 * it.
 */
interface Message {
    /**
     * Every value here is a compile-time const, read as Message.NAME, and can serve as a when
     * branch label.
     */
    companion object {
        /**
         * These key strings equal the property names messageId, chatId, type and time on
         * ChatMessageData.
         */
        const val KEY_MESSAGE_ID = "messageId"
        const val KEY_CHAT_ID = "chatId"
        const val KEY_TYPE = "type"
        /**
         * On ChatMessageData the field for this key is a Long?, while the type field is an Int?.
         */
        const val KEY_TIME = "time"
        /**
         * 29998 and 29999 are positive and above every chat and bot code here, the highest being
         * 20202, so they never overlap those ranges.
         */
        const val ERROR_MESSAGE = 29998
        /**
         * LOCAL_TIPS is one positive value, apart from the negative LOCAL_TIPS_ subtypes, so a
         * comparison against it does not match -1 to -15.
         */
        const val LOCAL_TIPS = 29999

        // 本地提示，以负数表示，从-1开始
        /**
         * 拉黑导致无法发送消息提示 -1
         */
        const val LOCAL_TIPS_PROHIBIT_SENDING = -1

        /**
         * 被别人拉黑，提示无法发送消息 -2
         */
        const val LOCAL_TIPS_PEER_PROHIBIT_SENDING = -2

        /**
         * 拉黑对方提示  -3
         */
        const val LOCAL_TIPS_BLACK_PEER = -3

        /**
         * 被别人拉黑提示 -4
         */
        const val LOCAL_TIPS_BLACK_BY_PEER = -4

        /**
         * 好友关系已除机器人外提示(非拉黑) -5
         */
        const val LOCAL_TIPS_FRIEND = -5

        /**
         * 还未添加好友，引导加好友 -6
         */
        const val LOCAL_TIPS_GUIDE_ADD_FRIEND = -6

        /**
         * 已向对方发出添加好友申请 -7
         */
        const val LOCAL_TIPS_SEND_FRIEND_APPLY = -7

        /**
         * 拦截解锁表情包 -8
         */
        const val LOCAL_TIPS_UN_LOCK_STICKER = -8

        /**
         * 拦截新增表情包 -9
         */
        const val LOCAL_TIPS_ADD_STICKER = -9

        /**
         * 拦截使用引用，转发，搓搓的敏感词 -10
         * */
        const val LOCAL_TIPS_PROHIBITED_WORDS_1 = -10

        /**
         * 拦截不能分享心情，日记，注册链接的敏感词 -11
         */
        const val LOCAL_TIPS_PROHIBITED_WORDS_2 = -11

        /**
         * 交互贴纸提示 -12
         */
        const val LOCAL_TIPS_INTERACTION_STICKER = -12

        /**
         * BOT 对话敏感词，机器人兜底文案提示 -13
         */
        const val LOCAL_TIPS_BOT_CHAT_WORD_ERROR = -13

        /**
         * BOT 对话，机器人未上线提示 -14
         */
        const val LOCAL_TIPS_BOT_CHAT_OFFLINE = -14

        /**
         * BOT 对话，机器人人工客服申请中提示 -15
         */
        const val LOCAL_TIPS_BOT_CHAT_APPLY_ING = -15

        // 服务器下发的消息，以正数表示，从1开始
        // 协议消息
        const val MAIN_TYPE_PROTOCOL = 1

        //聊天消息
        const val MAIN_TYPE_CHAT = 2

        //系统消息
        const val MAIN_TYPE_SYSTEM = 3

        // cmd消息
        const val MAIN_TYPE_CMD = 4

        /* type上报协议类型*/
        // 本地跟新回复数的协议   10100
        const val PROTOCOL_ACK_COMMENT_READ = 10100

        //client->server
        //上报已经播放过匹配交互贴纸 10103
        const val PROTOCOL_ACK_SEND_INTERACT_STICKER = 10103

        //client->server
        //上报已读亲友/好友信息的协议   10102
        const val PROTOCOL_ACK_FRIEND_READ = 10102

        // 撤销评论协议   10110
        const val PROTOCOL_ACK_RESPONSE_RECALL = 10110

        //client->server
        //上报已播放过交互贴纸 10104
        const val PROTOCOL_REPORT_PLAYED_INTERACT_STICKER = 10104

        //client->server
        //上报已读系统公示 10105
        const val PROTOCOL_REPORT_READ_SYSTEM_NOTIFY = 10105
        //------------------返回正式的类型----------------------
        /**** 聊天消息相关  */
        //发送文字聊天消息    20001
        const val CHAT_SEND_TEXT = 20001

        //发送图片消息   20002
        const val CHAT_SEND_IMAGE = 20002

        //发送贴纸消息    20003
        const val CHAT_SEND_STICK = 20003

        //发送点亮心情消息    20004
        const val CHAT_SEND_LIGHT = 20004

        //发送语音消息   20005
        const val CHAT_SEND_AUDIO = 20005

        //共鸣卡片 20006
        const val CHAT_SEND_RESONANCE_CARD = 20006

        //互相点亮 20007
        const val CHAT_SEND_EACH_OTHER = 20007

        //交互贴纸 20008
        const val CHAT_SEND_INTERACTION_STICKER = 20008

        // 聊天单向通知   20010
        const val CHAT_ONE_WAY_NOTIFICATION = 20010

        //速贴交互贴纸   20009
        const val CHAT_SEND_QUICK_INTERACTION_STICKER = 20009

        //-----------------聊呱对话------------------
        //发送聊呱对话消息  20106
        const val CHAT_SEND_BOT_COMMAND = 20106

        //聊呱引导类型消息   20104
        const val CHAT_RECEIVE_BOT_GUIDE_TEXT = 20104

        //聊呱选择回复文字消息   20108
        const val BOT_COMMAND_REPLY_TEXT = 20108

        //聊呱找朋友结果 20107
        const val BOT_FIND_FRIEND_RESULT = 20107

        //聊呱收到文字回复  20120
        const val CHAT_RECEIVE_BOT_TEXT = 20120

        //聊呱收到默认文字回复  20122
        const val CHAT_RECEIVE_BOT_DEFAULT_TEXT = 20122

        //聊呱收到图片回复
        const val CHAT_RECEIVE_BOT_IMG = 20123

        //聊呱中止回复
        const val CHAT_RECEIVE_BOT_STOP_ANSWER = 20121

        //聊呱系统操作通知    20101
        const val SYSTEM_OPERATION_NOTIFICATION = 20101

        //聊呱系统通知   20201
        const val BOT_SYSTEM_NOTIFICATIONS_TEXT = 20201

        //聊呱系统引导   20202
        const val BOT_SYSTEM_NOTIFICATIONS_IMG = 20202



        /**
         * Of the bot codes above, 20120 through 20123 lie inside this band, with 20120 equal to
         * both this lower bound and CHAT_RECEIVE_BOT_TEXT; 20101, 20104, 20106, 20107, 20108,
         * 20201 and 20202 lie outside.
         */
        const val STOP_BOT_ANSWERING_MIN_TYPE = 20120
        /**
         * No code shown equals 20200, so whether a check treats this bound as inclusive changes
         * nothing for the listed types; 20201 is the next one past it.
         */
        const val STOP_BOT_ANSWERING_MAX_TYPE = 20200
        //----------------------- 协议消息 --------------
        //ACK协议 11000
        const val ACK_TYPE_PROTOCOL = 11000

        //ACKCHAT 协议消息   21000
        const val ACK_TYPE_CHAT = 21000

        //ACKCMD 协议消息  41000
        const val ACK_TYPE_CMD = 41000

        /** 后台通知撤销特评    10110*/
        const val CMD_PEER_RECALL_COMMENT = 10110

        /** 对方输入中 41001 */
        const val CMD_PEER_INPUT_ING = 41001

        //请求服务器同步时间轴  40002
        const val CMD_ASK_SYNC_TIMELINE = 40002

        //服务器回复同步时间轴  41002
        const val CMD_REPLY_SYNC_TIMELINE = 41002

        //遇见过滤 41003
        const val CMD_COME_ACROSS_FILTER = 41003

        //主动遇见撤销协议  41004
        const val CMD_ENCOUNTER_FILTER = 41004

        //倾诉内容捞起  40200
        const val CMD_LOG_SALVAGE = 40200

        //倾诉内容操作  40201
        const val CMD_LOG_OPERATION = 40201

        //增加好友请求协议通知协议   43001
        const val CMD_ADD_FRIEND_NOTIFICATION = 43001

        //主动遇见响应协议  43002
        const val CMD_COME_ACROSS = 43002

        //遭遇状态 实时更新协议      43003
        const val CMD_UPDATE_ENCOUNTER = 43003

        //点亮心情和共鸣卡推送给已点亮心 43004
        const val CMD_USER_RECEIVE_LIGHT_UP = 43004

        //系统公示协议 43005
        const val CMD_SYSTEM_NOTIFY = 43005
    }
}
