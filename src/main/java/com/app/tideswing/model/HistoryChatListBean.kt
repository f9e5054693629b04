/*
 * Holds a serializable page of chats, where each chat bundles a contact, read time, chat id and
 * messages.
 */
package com.app.tideswing.model

import com.app.tideswing.business.im.data.ChatMessageData

import java.io.Serializable

class HistoryChatListBean : Serializable {
    var more = false
    var chats: List<ChatsBean>? = null

    class ChatsBean {
        var shouldCreateChat = false
        var user: ContactBean? = null
        var readTime: Long = 0
        var chatId: String = ""
        /**
         * This flag defaults to true, unlike the outer more flag, which defaults to false.
         */
        var more = true
        var messages: List<ChatMessageData>? = null
    }
}
