/*
 * Turns a pushed packet into a typed message: packet.type picks the bean class for
 * Parser.convertMapToBean. Null content, an unknown type or any conversion exception all return
 * null.
 */
package com.app.tideswing.business.im

import com.app.http.network.data.parser.Parser
import com.app.http.network.socket.data.Packet
import com.app.tideswing.business.im.data.ChatMessageData
import com.app.tideswing.business.im.data.CmdMessageData
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.business.im.data.ProtocolMessageData
import com.app.tideswing.utils.LogUtil

object MessageProvider {

    fun convert(packet: Packet): Message? {
        try {
            // Content is checked first, so a null map returns null before the type is examined.
            val map = packet.content ?: return null

            return when (packet.type) {
                Message.MAIN_TYPE_PROTOCOL -> {
                    Parser.convertMapToBean(map, ProtocolMessageData::class.java)
                }
                Message.MAIN_TYPE_CHAT -> {
                    Parser.convertMapToBean(map, ChatMessageData::class.java)
                }
                Message.MAIN_TYPE_CMD -> {
                    Parser.convertMapToBean(map, CmdMessageData::class.java)
                }
                else -> {
                    null
                }
            }
        } catch (e: Exception) {
            LogUtil.error(e)
            return null
        }
    }
}
