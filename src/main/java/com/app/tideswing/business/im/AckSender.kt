/*
 * Builds and sends acknowledgement packets for pushed messages, choosing the ack kind from the
 * integer type in the packet content. replyAck reads only the content and the id, filters out
 * ack-range types, then builds the reply with createAckPacket.
 */
package com.app.tideswing.business.im

import com.app.http.network.socket.data.Packet
import com.app.tideswing.business.im.data.Message

class AckSender {

    /**
     * 回复后台ACK,
     * 仅类型10000~19999、20000~29999、40000~49999透传消息需要回复ACK
     *
     * 类型11000~11999、21000~21999、41000~41999的消息为ACK消息，无需客户端回复ACK
     *
     * @param packet 服务器推送的透传消息
     * @return boolean 表示成功发送ACK给后台
     */
    fun replyAck(packet: Packet): Boolean {
        val content = packet.content ?: return false

        val type = content["type"]
        // A missing or non-Int type, such as a Long, returns false without sending.
        if (type !is Int) {
            return false
        }

        if (intercept(type)) {
            return false
        }

        // The id is copied into the ack and must be non-null for the three ack ranges, or the !!
        // throws.
        val id = packet.id
        val ackPacket: Packet
        when (type) {
            in 10000..19999 -> {
                ackPacket = createAckPacket(id!!, Message.MAIN_TYPE_PROTOCOL, Message.ACK_TYPE_PROTOCOL, null)
            }
            in 20000..29999 -> {
                val params = HashMap<String, Any>()
                // Only chat acks echo messageId and chatId, and each is copied only when present.
                val messageId = content["messageId"]
                val chatId = content["chatId"]

                messageId?.let { params["messageId"] = messageId }
                chatId?.let { params["chatId"] = chatId }

                ackPacket = createAckPacket(id!!, Message.MAIN_TYPE_CHAT, Message.ACK_TYPE_CHAT, params)
            }
            in 40000..49999 -> {
                ackPacket = createAckPacket(id!!, Message.MAIN_TYPE_CMD, Message.ACK_TYPE_CMD, null)
            }
            else -> {
                return false
            }
        }
        IMManager.send(ackPacket)
        return true
    }

    private fun createAckPacket(
        id: String,
        type: Int,
        code: Int,
        params: Map<String, Any>?
    ): Packet {
        val packet = Packet()
        packet.type = type
        packet.id = id

        val temp = HashMap<String, Any>()
        packet.content = temp
        temp.put("type", code)

        // The + builds a new map from type plus params, so a params key would win on a clash.
        params?.let { packet.content = temp + it }
        return packet
    }

    private fun intercept(type: Int): Boolean {
        return type in 11000..11999 || type in 21000..21999 || type in 41000..41999
    }
}
