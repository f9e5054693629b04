/*
 * Reports chat status changes to the IM server (chats read, sticker interacted, sticker played,
 * typing, system notices read) and keeps the local database in step. The three chat and sticker
 * reports write the local change first in a GlobalScope coroutine on the IO dispatcher. They then
 * pass a payload to IMManager.handleMessageSend with a QoSPacket, whose success callback turns the
 * reply map into AckInfo and forwards it to a local listener. For stickers, a report flag is set
 * with the change and cleared only when an ack arrives. Callers receive no result.
 */
package com.app.tideswing.business.im

import com.app.http.network.data.parser.Parser
import com.app.http.network.socket.data.Packet
import com.app.http.network.socket.data.QoSPacket
import com.app.tideswing.business.im.data.AckInfo
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.business.im.data.report.ReportChatReadInfo
import com.app.tideswing.business.im.data.report.ReportInputIngInfo
import com.app.tideswing.business.im.data.report.ReportInteractSticker
import com.app.tideswing.business.im.data.report.ReportPlaySticker
import com.app.tideswing.business.im.data.report.ReportReadSystemNotifyInfo
import com.app.tideswing.model.eventbus.StickerInteractedEvent
import com.app.tideswing.model.eventbus.UpdateSystemNotifyEvent
import com.app.tideswing.utils.DBController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object ChatReportUtil {

    //上报聊天消息已读
    fun reportChatsRead(loginUserID: String, chatIDList: List<String>?) {
        // A null or empty list returns before any coroutine starts, so nothing is cleared or sent.
        if (chatIDList.isNullOrEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            val data = ReportChatReadInfo()
            chatIDList.forEach {
                if (it?.isNotEmpty() == true) {
                    // The clear call returns a value that is paired with the chat ID in the
                    // report; a null or empty return leaves that chat out of the report.
                    val chatId = DBController.clearChatUnReadMsgByChatId(loginUserID, it)
                    // return@forEach skips only this element and works like continue.
                    if (chatId.isNullOrEmpty()) return@forEach
                    data.addChat(it, chatId)
                }
            }
            // Both handlers are empty, so the ack is parsed but not acted on.
            val listener: OnMessageSendListener<AckInfo> = object : OnMessageSendListener<AckInfo> {
                override fun onSuccess(data: AckInfo) {

                }

                override fun onFail(code: Int, msg: String) {

                }
            }
            // The report is sent even when no chat was added to data.
            IMManager.handleMessageSend(Message.MAIN_TYPE_PROTOCOL,
                object : QoSPacket() {
                    override fun onSuccess(packet: Packet) {
                        val content = packet.content
                        if (content != null) {
                            // Only a non-null content reaches the listener, and a conversion
                            // exception becomes onFail(1002). A null content calls neither
                            // handler.
                            try {
                                listener.onSuccess(Parser.convertMapToBean(content, AckInfo::class.java))
                            } catch (e: Exception) {
                                listener.onFail(1002, "data type is invalid")
                            }
                        }
                    }
                }, data
            )
        }
    }

    fun reportInteractSticker(loginUserID: String?, messageId: String?, isPostInteract: Boolean) {
        if (loginUserID.isNullOrEmpty() || messageId.isNullOrEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            val chatMsg = DBController.getChatMsgByLoginUserIDAndMessageID(loginUserID,messageId)
            chatMsg?.let {
                // stickerInteracted = 1 stores the interaction. reportStickerInteracted = true
                // marks the report as not yet acknowledged, and stays true until the ack handler
                // below clears it.
                it.stickerInteracted = 1
                it.reportStickerInteracted = true
                DBController.updateData(it)
            }
            // The event is posted whether or not a stored message was found.
            if (isPostInteract) {
                EventBus.getDefault().post(StickerInteractedEvent(messageId))
            }
            val listener: OnMessageSendListener<AckInfo> = object : OnMessageSendListener<AckInfo> {
                override fun onSuccess(data: AckInfo) {
                    // Runs the re-read and write on the IO dispatcher, whatever thread delivers
                    // the ack.
                    GlobalScope.launch(Dispatchers.IO) {
                        // Re-reads the row instead of reusing the earlier object, so only the flag
                        // changes on the current stored copy.
                        val chatMsg = DBController.getChatMsgByLoginUserIDAndMessageID(loginUserID,messageId)
                        chatMsg?.let {
                            it.reportStickerInteracted = false
                            DBController.updateData(it)
                        }
                    }
                }

                override fun onFail(code: Int, msg: String) {

                }
            }
            IMManager.handleMessageSend(Message.MAIN_TYPE_PROTOCOL,
                object : QoSPacket() {
                    override fun onSuccess(packet: Packet) {
                        val content = packet.content
                        if (content != null) {
                            try {
                                listener.onSuccess(Parser.convertMapToBean(content, AckInfo::class.java))
                            } catch (e: Exception) {
                                listener.onFail(1002, "data type is invalid")
                            }
                        }
                    }
                },
                ReportInteractSticker(messageId)
            )
        }
    }

    fun reportPlayed(loginUserID: String?, messageId: String?) {
        if (loginUserID.isNullOrEmpty() || messageId.isNullOrEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            val chatMsg = DBController.getChatMsgByLoginUserIDAndMessageID(loginUserID,messageId)
            chatMsg?.let {
                // played = 1 stores the play. reportPlayed = true marks it unacknowledged until
                // onSuccess resets it to false.
                it.played = 1
                it.reportPlayed = true
                DBController.updateData(it)
            }
            val listener: OnMessageSendListener<AckInfo> = object : OnMessageSendListener<AckInfo> {
                override fun onSuccess(data: AckInfo) {
                    // Like the sticker ack, this clears the pending flag on a freshly read row on
                    // the IO dispatcher.
                    GlobalScope.launch(Dispatchers.IO) {
                        val chatMsg = DBController.getChatMsgByLoginUserIDAndMessageID(loginUserID, messageId)
                        chatMsg?.let {
                            it.reportPlayed = false
                            DBController.updateData(it)
                        }
                    }
                }
                override fun onFail(code: Int, msg: String) {

                }
            }
            IMManager.handleMessageSend(Message.MAIN_TYPE_PROTOCOL,
                object : QoSPacket() {
                    override fun onSuccess(packet: Packet) {
                        val content = packet.content
                        if (content != null) {
                            try {
                                listener.onSuccess(Parser.convertMapToBean(content, AckInfo::class.java))
                            } catch (e: Exception) {
                                listener.onFail(1002, "data type is invalid")
                            }
                        }
                    }
                },
                ReportPlaySticker(messageId)
            )
        }
    }

    /**
     * Sent as a command with IMManager.send on the caller's thread, with no QoS packet, listener
     * or database change.
     */
    fun sendInputIng(chatId: String, notifyUserId: String) {
        IMManager.send(Message.MAIN_TYPE_CMD, ReportInputIngInfo(chatId, notifyUserId))
    }

    fun readSystemNotify(loginUserID: String?) {
        if (loginUserID.isNullOrEmpty()) return
        val listener: OnMessageSendListener<AckInfo> = object : OnMessageSendListener<AckInfo> {
            override fun onSuccess(data: AckInfo) {

            }

            override fun onFail(code: Int, msg: String) {

            }
        }
        // Unlike the other reports, the send happens on the caller's thread before any database
        // work.
        IMManager.handleMessageSend(Message.MAIN_TYPE_PROTOCOL,
            object : QoSPacket() {
                override fun onSuccess(packet: Packet) {
                    val content = packet.content
                    if (content != null) {
                        try {
                            listener.onSuccess(Parser.convertMapToBean(content, AckInfo::class.java))
                        } catch (e: Exception) {
                            listener.onFail(1002, "data type is invalid")
                        }
                    }
                }
            }, ReportReadSystemNotifyInfo()
        )
        // The unread count is cleared without waiting for the ack, so a failed send still leaves
        // the local count at zero.
        GlobalScope.launch(Dispatchers.IO) {
            DBController.clearSystemNotifyUnReadCount(loginUserID)
            // Posted after the clear, so subscribers that reload the count see the new value.
            EventBus.getDefault().post(UpdateSystemNotifyEvent())
        }
    }
}
