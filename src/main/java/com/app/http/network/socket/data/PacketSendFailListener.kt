package com.app.http.network.socket.data

interface PacketSendFailListener {
    /**
     * 数据包发送失败
     *
     * @param [packet] 数据包
     *
     * @param error 错误
     */
    fun onFail(packet: Packet, error:Int)

    /**
     * ERROR_TIMEOUT is the only error code defined here for onFail.
     */
    companion object {
        /**
         * 发送超时
         */
        const val ERROR_TIMEOUT = 1
    }
}
