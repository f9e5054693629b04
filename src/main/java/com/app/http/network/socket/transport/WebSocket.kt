/*
 * Transport built on OkHttp's WebSocket. doConnect builds a request from the option URL and
 * headers and opens the socket. Each listener callback hands its work to EventThread, where it
 * calls the base onOpen, onMessage, onClose or onError. A local close sends code 4999, and
 * onClosing returns early for that code. doSend writes strings as text frames and byte arrays as
 * binary frames.
 */
package com.app.http.network.socket.transport

import com.app.http.network.EventThread
import com.app.http.network.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 *
 * Socket实现 WebSocket协议：WebSocket 是基于 TCP 的一种新的网络协议。它实现了浏览器与服务器全双工(full-duplex)通信 ，即允许服务器主动发送信息给客户端。webSocket是从http协议升级而来的，
 * 首先发起http请求，在请求头中Upgrade: websocket和Connection: Upgrade,从而建立一个tcp连接，称为tcp长连接；
 * WebSocket的双向通信(全双工)只负责可靠的底层传输，其它功能比如心跳/ACK/超时/重传等均需要自己负责。
 */
class WebSocket(options: Transport.Options?, isOpenHttpDns: Boolean) : Transport(options) {

    var ws: okhttp3.WebSocket? = null

    /**
     * Assigned after the client is built, so the init block uses the constructor parameter and not
     * this field.
     */
    private var isOpenHttpDns = true

    private var okHttpClient: OkHttpClient? = null

    init {
        setType("WebSocket")
        // The client comes from Options, so every WebSocket built with one Options shares one
        // client and the DNS choice made on its first call.
        okHttpClient = option.getOrCreateOkHttpClient(isOpenHttpDns)
        this.isOpenHttpDns = isOpenHttpDns
    }

    override fun doConnect() {
        val builder = Request.Builder().url(option.url)
        option.header?.let {
            for (entry in it.entries) {
                // Each header map entry becomes one request header, so a key carries a single
                // value.
                builder.addHeader(entry.key, entry.value)
            }
        }
        val request: Request = builder.build()

        // OkHttp calls the listener on its own threads, so each callback moves the state change
        // onto EventThread.
        ws = okHttpClient?.newWebSocket(request, object : WebSocketListener() {

            override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                val message = String.format("code: %d, reason: %s", code, reason)
                Logger.debug("Socket", "error $message")
                EventThread.exec(Runnable {
                    // For a 4999 close, no reply is sent, the state is not set to closed and no
                    // close event is emitted.
                    if (code == 4999) {
                        return@Runnable  // 不处理自定义关闭
                    }
                    try {
                        // Answers the peer's close with the same code and reason. OkHttp throws
                        // IllegalArgumentException for a code or reason it rejects; that is
                        // logged, and the close event still fires.
                        ws?.close(code, reason)
                    } catch (e: IllegalArgumentException) {
                        Logger.debug("Socket", "close reply exception: " + e.message)
                    }
                    this@WebSocket.onClose(code, message)
                })
            }

            // The failure goes through onError, which sets the state to closed so connect can run
            // again.
            override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
                EventThread.exec(Runnable {
                    this@WebSocket.onError(t.message, t)
                    Logger.debug("Socket", "websocket is error. " + t.message)
                })
            }

            override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
                // Empty text frames are dropped before they reach the parser.
                if (text.isEmpty()) {
                    Logger.debug("Socket", "message string data is empty")
                    return
                }
                EventThread.exec(Runnable {
                    this@WebSocket.onMessage(text)
                })
            }

            override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) {
                // Empty binary frames are dropped the same way.
                if (bytes.size == 0) {
                    Logger.debug("Socket", "message byte[] data is empty")
                    return
                }
                EventThread.exec(Runnable {
                    this@WebSocket.onMessage(bytes.toByteArray())
                })
            }

            override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
                // The headers are turned into a map from each name to its values, the form onOpen
                // expects.
                val header = response.headers.toMultimap()
                EventThread.exec(Runnable {
                    this@WebSocket.onOpen(header)
                })
            }
        })
    }

    override fun doClose() {
        ws?.let {
            // Code 4999 marks this as a local close, which the onClosing handler skips.
            it.close(4999, "")
        }
    }

    override fun doSend(data: Any?) {
        try {
            // Data that is neither a String nor a ByteArray is ignored.
            if (data is String) {
                ws?.send(data)
            } else if (data is ByteArray) {
                ws?.send(data.toByteString())
            }
        } catch (e: Exception) {
            Logger.debug("Socket", "doSend message exception: " + e.message)
        }
    }


}
