package com.app.http.network.socket.data

/**
 * QoSTimeoutPacket.success calls onSuccess with the packet itself after cancelling its timer.
 */
interface PacketSentSuccessListener {
    /**
     * 数据包发送成功
     *
     * @param [packet] 数据包
     */
    fun onSuccess(packet: Packet)
}
