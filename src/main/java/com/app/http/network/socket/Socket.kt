/*
 * Wraps a SocketConnection and runs connect, send, close and buffer flushing as tasks on
 * EventThread. connect subscribes to the connection's events before connecting; on open, buffered
 * plain packets are flushed and untimed QoS packets are resent. Incoming data is decoded to a
 * Packet, matched by id against pending QoS packets to report success, then handed to the receive
 * listener. close detaches those subscriptions, cancels QoS timers, reports CLOSE and closes the
 * connection.
 */
package com.app.http.network.socket

import com.app.http.network.EventEmitter
import com.app.http.network.EventThread
import com.app.http.network.Logger
import com.app.http.network.data.BaseData
import com.app.http.network.data.parser.Parser
import com.app.http.network.socket.data.Packet
import com.app.http.network.socket.data.PacketSentSuccessListener
import com.app.http.network.socket.data.QoSCountPacket
import com.app.http.network.socket.data.QoSPacket
import com.app.http.network.socket.data.QoSTimeoutPacket
import java.util.LinkedList
import java.util.Queue
import java.util.TimerTask

class Socket internal constructor(options: SocketConnection.Options, forceNew: Boolean) {

    private val connection = SocketConnection(options, forceNew)

    /**
     * Handles of the current subscriptions, kept so subOff can detach them before connect
     * subscribes again.
     */
    private var subEvents: List<EventEmitter.Handle>? = null

    /**
     * 缓存包队列
     */
    internal val packetBufferQueue: Queue<Packet> = LinkedList()

    /**
     * 带数据质量的消息缓存，收到相同 id 的回包后移除
     */
    internal val qosBufferQueue = LinkedHashMap<String, QoSPacket>()

    private var connectionStateListener: ConnectionStateListener? = null
    private var onReceiveMessageListener: OnReceiveMessageListener? = null


    /**
     * jsonParser decodes String payloads; msgParser decodes all others and encodes every outgoing
     * packet.
     */
    private val jsonParser = Parser(1, false)
    private val msgParser = Parser()

    fun getKey(): String {
        return connection.key
    }

    fun connect() {
        EventThread.exec(object : Runnable {
            override fun run() {
                // Already connected sockets are left alone, so repeated reconnect calls do not
                // resubscribe.
                if (isConnected()) return
                addEventListener()
                connection.connect()
            }
        })

    }

    fun send(packet: Packet) {
        EventThread.exec(object : Runnable {
            override fun run() {
                if (packet is QoSPacket) {
                    // Each send of a timeout packet arms a timer; when it fires, a count packet
                    // with count above zero is resent and its count decremented, otherwise it is
                    // dropped from the QoS queue and onFail gets 1. With count 2: two timeouts
                    // resend it, the third fails it.
                    if (packet is QoSTimeoutPacket) packet.schedule(object : TimerTask() {
                        override fun run() {
                            EventThread.exec(object : Runnable {
                                override fun run() {
                                    if (packet is QoSCountPacket) {
                                        if (packet.count > 0) {
                                            this@Socket.send(packet)
                                            packet.count = packet.count - 1
                                            return
                                        }
                                    }
                                    qosBufferQueue.remove(packet.id)
                                    packet.onFail(packet, 1)
                                }
                            })
                        }
                    })
                    val id = packet.id
                    // A resend finds its id already present and keeps the first entry; packets
                    // with a null id are never tracked, so no reply can match them.
                    if (id != null && !qosBufferQueue.contains(id)) {
                        qosBufferQueue.put(id, packet)
                    }
                }
                if (connection.isConnected()) {
                    packet(packet)
                } else {
                    // QoS packets are not buffered here: untimed ones are resent from
                    // qosBufferQueue on open, timed ones only by a later timer retry.
                    if (packet !is QoSPacket) packetBufferQueue.add(packet)
                }
            }
        })
    }

    fun close() {
        EventThread.exec(object : Runnable {
            override fun run() {
                clear()
                // Reported directly with reason 1000, since clear() has already called off on the
                // connection event subscriptions.
                connectionStateListener?.onError(ConnectionStateListener.State.CLOSE, "1000")
                connection.close()
            }
        })
    }

    fun isConnected(): Boolean {
        return connection.isConnected()
    }

    fun setConnectionStateListener(connectionStateListener: ConnectionStateListener) {
        this.connectionStateListener = connectionStateListener
    }

    fun setOnReceiveMessageListener(onReceiveMessageListener: OnReceiveMessageListener) {
        this.onReceiveMessageListener = onReceiveMessageListener
    }

    private fun addEventListener() {
        subOff()
        subEvents = arrayListOf(connection.onHandle("event_start_connect", object : EventEmitter.Listener {
            override fun call(vararg args: Any) {
                connectionStateListener?.onChanged(ConnectionStateListener.State.CONNECTING)
            }
        }), connection.onHandle("event_open", object : EventEmitter.Listener {
            override fun call(vararg args: Any) {
                onOpen()
                connectionStateListener?.onChanged(ConnectionStateListener.State.CONNECTED)
            }
        }), connection.onHandle("event_message", object : EventEmitter.Listener {
            override fun call(vararg args: Any) {
                // Message events without arguments are ignored.
                if (args.isEmpty()) return
                onMessage(args[0])
            }
        }), connection.onHandle("event_close", object : EventEmitter.Listener {
            override fun call(vararg args: Any) {
                handleErrorState(ConnectionStateListener.State.CLOSE, args)
            }
        }), connection.onHandle("event_error", object : EventEmitter.Listener {
            override fun call(vararg args: Any) {
                handleErrorState(ConnectionStateListener.State.ERROR, args)
            }
        }))
    }

    private fun handleErrorState(state: ConnectionStateListener.State, args: Array<out Any?>?) {
        // Reason is the first argument, or empty when absent or null; a present value must be a
        // String for the cast.
        val reason = if (args != null && args.isNotEmpty()) args[0] ?: "" else ""
        connectionStateListener?.onError(state, reason as String)
    }

    private fun onOpen() {
        sendBuffer()
    }

    private fun onMessage(received: Any) {
        try {
            var baseData = received as BaseData<*>
            val data = baseData.data
            // String payloads go to jsonParser, others to msgParser; any decode or cast failure is
            // caught and logged below.
            val packet = if (data is String) jsonParser.read(data, Packet::class.java) else msgParser.read(data, Packet::class.java)
            Logger.debug("Socket", "message packet: $packet")
            if (packet == null || packet.id.isNullOrEmpty()) {
                Logger.debug("Socket", "receive packet invalid")
                return
            }
            // Removing by id ends tracking; success and timer cancellation happen only when the
            // pending packet is a PacketSentSuccessListener, and the reply reaches the receive
            // listener either way.
            var qos = qosBufferQueue.remove(packet.id)
            if (qos is PacketSentSuccessListener) {
                qos.onSuccess(packet)
                (qos as? QoSTimeoutPacket)?.cancelTimer()
            }
            onReceiveMessageListener?.onReceive(packet)
        } catch (e: Exception) {
            Logger.error("socket onMessage unpack error", e.toString() + ".message")
        }
    }

    private fun sendBuffer() {
        EventThread.exec(object : Runnable {
            override fun run() {
                while (!packetBufferQueue.isEmpty()) {
                    // Drained first in first out; a null poll stops the loop.
                    packetBufferQueue.poll()?.let { packet(it) } ?: break
                }
                for (entry in qosBufferQueue.entries) {
                    // Untimed QoS packets stay queued and are resent on every open until a reply
                    // with their id arrives.
                    if (entry.value !is QoSTimeoutPacket) packet(entry.value)
                }
            }
        })
    }

    internal fun packet(packet: Packet) {
        try {
            // Errors are logged, not thrown, so a packet that fails here is neither rebuffered nor
            // retried by this method.
            msgParser?.write(packet)?.let { connection.send(BaseData(it)) }
            Logger.debug("Socket", "send message $packet")
        } catch (e: Exception) {
            Logger.error("Socket", "send packet error $e.message")
        }
    }

    private fun subOff() {
        subEvents?.forEach { it.off() }
        subEvents = null
    }

    private fun clear() {
        subOff()
        // Only timers are cancelled; both queues keep their contents.
        for (entry in qosBufferQueue.entries) (entry.value as? QoSTimeoutPacket)?.cancelTimer()
    }

}
