package com.app.http.network.socket.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 带超时时间的消息
 *
 * @param [count] 重试次数，默认 2 次
 * @param [timeout] 单次的超时时间 (毫秒)
 */
@JsonIgnoreProperties("timer", "timeout", "count")
abstract class QoSCountPacket(
    var count: Int = 2, // 重试次数，默认 2 次
    override val timeout: Long = 5000
) : QoSTimeoutPacket(timeout)
