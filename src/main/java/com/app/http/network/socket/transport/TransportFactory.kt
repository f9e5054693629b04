package com.app.http.network.socket.transport

/**
 *
 * 传输创建工厂
 *
 */
object TransportFactory {

    /**
     * Transport 创建
     *
     * @param [type] 连接类型
     * @param [options]        options
     * @return Transport
     */
    fun createTransport(type: String, options: Transport.Options?, isOpenHttpDns: Boolean): Transport {
        // Every type currently yields a WebSocket; unknown types fall back to it instead of
        // failing.
        when (type) {
            "websocket" -> return WebSocket(options, isOpenHttpDns)

            // TODO 其他 transport 实现放在这里
        }
        // 默认使用 websocket
        return WebSocket(options, isOpenHttpDns)
    }
}
