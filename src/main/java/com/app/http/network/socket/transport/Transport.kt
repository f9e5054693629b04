/*
 * Base class for a socket transport that tracks a connection state and reports changes as events.
 * connect, close and send are handed to EventThread.exec, checked against the state, then passed
 * to the subclass's doConnect, doClose and doSend. The subclass reports back through onOpen,
 * onMessage, onClose and onError, and onOpen, onClose and onError set the state before emitting.
 * One TransParser encodes outgoing data and decodes incoming data. Options holds the URL, the
 * headers and a lazily built OkHttpClient.
 */
package com.app.http.network.socket.transport

import com.app.http.dns.HttpDns
import com.app.http.network.EventEmitter
import com.app.http.network.EventThread
import com.app.http.network.Logger
import com.app.http.network.data.BaseData
import com.app.http.network.data.parser.TransParser
import com.app.tideswing.framework.Runtime
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 *
 * Socket传输
 * 1、支持数据类型：String/byte[]/Object
 *
 */
abstract class Transport(options: Options?) : EventEmitter() {

    /**
     * 连接状态 socket
     */
    protected var state: String? = null

    /**
     * Used both ways: encodeData in send and decodeData in onMessage.
     */
    protected val dataParser = TransParser()

    /**
     * Null options fall back to defaults, whose empty URL makes connect log an error and stop.
     */
    protected val option = options ?: Options()

    /**
     * 执行连接操作
     */
    protected abstract fun doConnect()

    /**
     * 执行关闭操作
     */
    protected abstract fun doClose()

    /**
     * 发送数据
     * 子类实现时，要根据当前实现的 Transport 的实际情况，只处理 string类型 或 byte[] 类型，或者两个都处理
     * @param data
     */
    protected abstract fun doSend(data: Any?)


    /**
     * 连接
     */
    fun connect() {
        EventThread.exec(Runnable {
            // Returning here leaves the state unchanged, so it stays null or closed.
            if (option.url.isEmpty()) {
                Logger.error("Socket", "url is empty")
                return@Runnable
            }
            // A connect only starts from no state or the closed state; a call made while
            // connecting or connected does nothing, so no second socket is opened.
            if (state == null || state == EVENT_SOCKET_STATE_CLOSE) {
                state = EVENT_SOCKET_STATE_CONNECTING
                emit(EVENT_SOCKET_START_CONNECT)
                doConnect()
            }
        })
    }

    /**
     * 关闭
     */
    fun close() {
        EventThread.exec(Runnable {
            // The state is not changed here; it becomes closed only when the subclass calls
            // onClose or onError.
            if (state == EVENT_SOCKET_STATE_CONNECTED || state == EVENT_SOCKET_STATE_CONNECTING) {
                doClose()
            }
        })
    }

    /**
     * 发送数据
     * 参数为非空类型，调用者必须传入非空数据
     */
    fun send(data: BaseData<Any>) {
        EventThread.exec(Runnable {
            // Data sent in any other state is logged and dropped, not queued for later.
            if (state == EVENT_SOCKET_STATE_CONNECTED) {
                val content = dataParser.encodeData(data)
                doSend(content)
            } else {
                Logger.error("Socket", "send message state is not connected")
            }
        })
    }

    /**
     * 监听返回
     *
     * 连接成功的的逻辑，子类可以直接调用
     */
    protected fun onOpen(header: Map<String, List<String>>) {
        // Marks the connection as ready for send and passes the handshake response headers to
        // listeners.
        state = EVENT_SOCKET_STATE_CONNECTED
        emit(EVENT_SOCKET_OPEN, header)
    }

    /**
     * 接收消息逻辑，子类可以直接调用
     */
    protected fun onMessage(msg: Any) {
        val dataObj = dataParser.decodeData(msg)
        emit(EVENT_SOCKET_MESSAGE, dataObj)
    }

    /**
     * 连接关闭的逻辑，子类可以直接调用
     *
     * @param [code]    关闭状态码
     * @param [message] 关闭消息
     */
    fun onClose(code: Int, message: String) {
        // Setting the closed state lets a later connect start again.
        state = EVENT_SOCKET_STATE_CLOSE
        emit(EVENT_SOCKET_CLOSE, code, message)
    }

    /**
     * 连接错误的逻辑，子类可以直接调用
     *
     * @param [message]
     * @param [e]
     */
    fun onError(message: String?, e: Throwable) {
        // An error counts as closed too, so connect can retry after a failure.
        state = EVENT_SOCKET_STATE_CLOSE
        emit(EVENT_SOCKET_ERROR, message, e)
    }

    protected fun setType(name: String) {
        // 类型不做保存
    }



    /**
     * WebSocket 属性
     */
    open class Options {

        /**
         * An empty URL blocks connect.
         */
        var url = ""

        var header: MutableMap<String, String>? = null

        /**
         * okHttpClient
         */
        private var client: OkHttpClient? = null

        /**
         * 链接超时
         */
        private var connectTimeout: Long = 30000

        /**
         * 读取超时
         */
        private var readTimeout: Long = 10000

        /**
         * 写入超时
         */
        private var writeTimeout: Long = 10000

        /**
         * 心跳间隔
         */
        private var heartbeatInterval: Long = 30000

        /**
         * 获取或者创建okHttpClient
         *
         * @param [useHttpDns] true代表使用Httpdns,false代表使用LocalDns
         * @return okHttpClient
         */
        fun getOrCreateOkHttpClient(useHttpDns: Boolean): OkHttpClient {
                // The client is built once per Options. Later calls return the same client, so
                // useHttpDns only matters on the first call.
                if (client == null) {
                    // Timeouts are in milliseconds: 30 s to connect, 10 s to read and 10 s to
                    // write, with OkHttp sending a ping every 30 s.
                    val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                        .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                        .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                        .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                        .pingInterval(heartbeatInterval, TimeUnit.MILLISECONDS)
                    if (useHttpDns) {
                        builder.dns(
                            HttpDns(Runtime.applicationContext)
                        )
                    }
                    client = builder.build()
                }
                return client!!
            }
    }

    companion object {
        /**
         * 连接状态
         */
        private const val EVENT_SOCKET_STATE_CONNECTING = "state_connecting"
        private const val EVENT_SOCKET_STATE_CONNECTED = "state_connected"
        private const val EVENT_SOCKET_STATE_CLOSE = "state_close"

        /**
         * 回调
         */
        private const val EVENT_SOCKET_OPEN = "event_open"
        private const val EVENT_SOCKET_MESSAGE = "event_message"
        private const val EVENT_SOCKET_CLOSE = "event_close"
        private const val EVENT_SOCKET_ERROR = "event_error"
        private const val EVENT_SOCKET_START_CONNECT = "event_start_connect"
    }
}
