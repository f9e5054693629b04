/*
 * Packet that owns one Timer: schedule runs a task after timeout milliseconds, success cancels the
 * timer and calls onSuccess, and cancelTimer stops it with no callback.
 */
package com.app.http.network.socket.data

import com.app.http.network.Logger
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Timer
import java.util.TimerTask

@JsonIgnoreProperties("timer", "timeout")
abstract class QoSTimeoutPacket
/**
 * 带超时时间的消息
 *
 * @param [timeout] 单次的超时时间 (毫秒)
 */
constructor(open val timeout: Long = 5000) : QoSPacket(), PacketSendFailListener {
    private val timer = Timer()

    internal fun success() {
        timer.cancel()
        onSuccess(this)
    }

    internal fun schedule(task: TimerTask) {
        // Once the Timer is cancelled it refuses new tasks, and that exception is logged here
        // rather than thrown.
        try {
            timer.schedule(task, timeout)
        } catch (e: Exception) {
            Logger.debug("Socket", "QoSTimeoutPacket schedule error: " + e.message)
        }
    }

    internal fun cancelTimer() {
        timer.cancel()
    }
}
