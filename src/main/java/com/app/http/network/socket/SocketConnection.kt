/*
 * Keeps one socket connection open and reconnects it after a failure, re-emitting the transport's
 * events to its own listeners under a string state. connect hands its work to EventThread.exec,
 * builds a fresh Transport for each attempt and registers open and error handlers; onOpen then
 * adds handlers for message, error and close. An error, or a close with a code other than 1000,
 * leads to tryReconnect, which schedules a Timer with a delay from Backoff. When that timer fires,
 * connect is called with a listener that either finishes the reconnect or asks for another try.
 * The reconnecting and stopReconnect flags decide whether a new retry may be scheduled.
 */
package com.app.http.network.socket

import com.app.http.network.EventEmitter
import com.app.http.network.EventThread
import com.app.http.network.Logger
import com.app.http.network.data.BaseData
import com.app.http.network.socket.transport.Transport
import com.app.http.network.socket.transport.TransportFactory
import java.util.Timer
import java.util.TimerTask

class SocketConnection constructor(options: Options?, isOpenHttpDns: Boolean) : EventEmitter() {

    /**
     * True from the moment a retry is scheduled until it succeeds or fails, so tryReconnect
     * refuses to schedule a second timer while one is pending.
     */
    internal var reconnecting: Boolean = false

    /**
     * Set by close and by a close code of 1000, and cleared only when connect really starts a new
     * attempt.
     */
    internal var stopReconnect: Boolean = false

    internal var transport: Transport? = null

    internal var isOpenHttpDns = true

    internal var backoff: Backoff = Backoff();

    internal var option: Options = Options()

    /**
     * Takes the values state_close, state_connecting and state_connected; it is volatile so that
     * isConnected, read from another thread, sees the latest write.
     */
    @Volatile
    internal var state: String = "state_close"

    private var reconnectTimer: Timer? = null

    val key: String
        get() = option.url

    /**
     * A null options argument falls back to the defaults, so the Backoff gets min 1000, max 30000
     * and jitter 0.2.
     */
    init {
        this.isOpenHttpDns = isOpenHttpDns
        option = if (options == null) Options() else options
        val backoff = Backoff()
        backoff.setMax(option.reconnectionDelayMax)
        backoff.setMin(option.reconnectionDelay)
        backoff.setJitter(option.reconnectionJitter)
        this.backoff = backoff
    }

    @JvmOverloads
    fun connect(listener: Listener? = null) {
        EventThread.exec {
            // A null listener marks a caller-driven connect, which restarts the backoff count; the
            // reconnect path passes a listener, so its attempts keep adding up.
            if (listener == null) {
                backoff!!.reset()
                reconnecting = false
            }
            if (state == "state_connected") {
                backoff!!.reset()
                reconnecting = false
                return@exec
            }
            // Ignores a second request while an attempt is still running.
            if (state == "state_connecting") {
                return@exec
            }
            stopReconnect = false
            state = "state_connecting"
            emit("event_start_connect")
            transport = TransportFactory.createTransport(option!!.transportType, option, isOpenHttpDns)
            transport?.on("event_open", object : Listener{
                override fun call(vararg args: Any?) {
                    onOpen(args)
                    // Passing null makes args a one-element array holding null, which the
                    // reconnect listener reads as success.
                    listener?.call(null)
                }
            })
            transport?.on("event_error", object : Listener{
                override fun call(vararg args: Any?) {
                    onError(args)
                    // Before the connection opens, a caller-driven connect goes straight to
                    // tryReconnect, while a reconnect attempt hands the error to its listener so
                    // the retry loop can go on.
                    if (listener == null) {
                        tryReconnect()
                    } else {
                        if (args == null) {
                            listener.call("connect is failed")
                        } else {
                            listener.call(args)
                        }
                    }
                }
            })
            transport?.connect()
        }
    }

    fun close() {
        // stopReconnectSelf runs first, so an error or close raised while the transport shuts down
        // cannot schedule a retry.
        stopReconnectSelf()
        state = "state_close"
        transport?.close()
    }

    fun send(data: BaseData<Any>) {
        // Does nothing when connect has never built a transport.
        transport?.send(data)
    }

    fun isConnected(): Boolean {
        return state == "state_connected"
    }

    internal fun tryReconnect() {
        if (reconnecting || stopReconnect) {
            Logger.debug("Socket", String.format("reconnect prepare fail, reconnecting: %b, stopReconnect: %b", reconnecting, stopReconnect))
            return
        }
        // reconnectionAttempts defaults to Int.MAX_VALUE, so with default options this branch is
        // never reached.
        if (backoff!!.attempts >= option!!.reconnectionAttempts) {
            backoff!!.reset()
            emit("event_reconnect_fail")
            reconnecting = false
        } else {
            reconnecting = true
            val delay = backoff!!.duration()
            Logger.debug("Socket", String.format("reconnect prepare and delay time in %d ms", delay))
            // Cancels any earlier timer, so at most one retry is pending at a time.
            clearTimer()
            reconnectTimer = Timer()
            reconnectTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    EventThread.exec {
                        Logger.debug("Socket", "reconnect enter start")
                        // Checked again because close may have run during the delay after the task
                        // had already started.
                        if (stopReconnect) {
                            return@exec
                        }
                        Logger.debug("Socket", "reconnect real start")
                        connect(object : Listener {
                            override fun call(vararg args: Any?) {
                                // a successful connect reports a single null argument
                                if (args.getOrNull(0) == null) {
                                    onReconnected()
                                } else {
                                    // reconnecting has to be cleared here, or the guard at the top
                                    // of tryReconnect would reject this retry.
                                    reconnecting = false
                                    tryReconnect()
                                }
                            }
                        })
                    }
                }
            }, delay)

        }
    }

    private fun stopReconnectSelf() {
        stopReconnect = true
        reconnecting = false
        clear()
        backoff!!.reset()
    }

    /**
     * clear cancels the retry timer and removes the pre-open handlers, including those tied to
     * connect's listener, before the post-open handlers are registered.
     */
    internal fun onOpen(args: Array<out Any?>?) {
        clear()
        state = "state_connected"
        emit("event_open", args)
        transport?.on("event_message", object : Listener{
            override fun call(vararg args: Any?) {
                emit("event_message", args[0])
            }
        })
        // After the connection has opened, an error always goes straight to tryReconnect, even for
        // a connection started by a reconnect.
        transport?.on("event_error", object : Listener{
            override fun call(vararg args: Any?) {
                onError(args)
                tryReconnect()
            }
        })
        transport?.on("event_close", object : Listener{
            override fun call(vararg args: Any?) {
                onClose(args)
            }
        })
    }

    /**
     * args[0] is treated as the close code and args[1] as the reason; 1000 is the WebSocket
     * normal-closure code and stops all retries. If args has fewer than two entries, the exception
     * is swallowed and no retry decision is made.
     */
    private fun onClose(args: Array<out Any?>?) {
        state = "state_close"
        try {
            emit("event_close", args?.get(1))
            if (args?.get(0) == 1000) {
                stopReconnectSelf()
            } else {
                tryReconnect()
            }
        } catch (e: Exception) {
        }
    }

    internal fun onError(args: Array<out Any?>?) {
        state = "state_close"
        emit("event_error", args?.get(0), args?.get(1))
    }

    internal fun onReconnected() {
        // Read before the reset, so event_reconnect reports how many tries the reconnect took.
        val attempts = backoff!!.attempts
        reconnecting = false
        backoff!!.reset()
        emit("event_reconnect", attempts)
    }

    private fun clear() {
        clearTimer()
        transport?.off()
    }

    private fun clearTimer() {
        if (reconnectTimer != null) {
            reconnectTimer!!.cancel()
            reconnectTimer = null
        }
    }

    /**
     * url and header are inherited from Transport.Options and are sent to TransportFactory
     * together with the reconnect settings.
     */
    open class Options : Transport.Options() {

        var transportType: String = "websocket"

        var reconnectionAttempts: Int = Integer.MAX_VALUE

        var reconnectionDelayMax: Long = 30000

        var reconnectionDelay: Long = 1000

        var reconnectionJitter: Double = 0.2

        class Builder {

            private var url: String = ""

            private var transportType: String = "websocket"

            private var header: MutableMap<String, String>? = null

            private var reconnectionAttempts: Int = Integer.MAX_VALUE

            private var reconnectionDelayMax: Long = 30000

            private var reconnectionDelay: Long = 1000

            private var reconnectionJitter: Double = 0.2

            fun setUrl(url: String): Builder {
                this.url = url
                return this
            }

            fun setHeader(header: MutableMap<String, String>): Builder {
                this.header = header
                return this
            }

            /**
             * Only url and header have setters, so every other field comes out at its default, the
             * same values as a plain Options().
             */
            fun build(): Options {
                val options = Options()
                options.url = this.url
                options.transportType = (this.transportType)
                options.header = (this.header)
                options.reconnectionAttempts = (this.reconnectionAttempts)
                options.reconnectionDelay = (this.reconnectionDelay)
                options.reconnectionDelayMax = (this.reconnectionDelayMax)
                options.reconnectionJitter = (this.reconnectionJitter)
                return options
            }
        }
    }

    companion object {

    }
}
