/*
 * Keeps one Socket per URL and reconnects them all when the network returns or the app comes to
 * the foreground. init registers those status callbacks once on the main thread; destroy closes
 * and forgets every socket and stops further reconnects.
 */
package com.app.http.network.socket

import android.os.Handler
import android.os.Looper
import com.app.tideswing.framework.status.AppForeground
import com.app.tideswing.framework.status.NetworkStateChanged
import com.app.tideswing.framework.status.StatusManager
import java.util.concurrent.ConcurrentHashMap

object IMClientSDK {

    @Volatile
    private var isInit = false //是否初始化

    /**
     * Keyed by the options URL in socket().
     */
    private val manager = ConcurrentHashMap<String, Socket>()

    private val uiHandler = Handler(Looper.getMainLooper())

    private val tryConnectNetworkStateChanged = object : NetworkStateChanged {
        override fun process(vararg data: Any?): Boolean {
            // Reconnects only when the first value passed is true.
            if (data[0] == true) {
                tryConnect()
            }
            return true
        }
    }

    private val tryConnectAppForeground = object : AppForeground {
        override fun process(vararg data: Any?): Boolean {
            tryConnect()
            return true
        }
    }

    fun init() {
        uiHandler.post {
            // Checked on the main thread, so repeated init calls register the callbacks once.
            if (isInit) return@post
            isInit = true
            StatusManager.networkStateChanged.add(tryConnectNetworkStateChanged)
            StatusManager.appForeground.add(tryConnectAppForeground)
        }
    }

    fun socket(opt: SocketConnection.Options, forceNew: Boolean): Socket {
        if (opt.url.isEmpty()) {
            throw NullPointerException("socket url is empty")
        }
        // An existing socket for the URL is returned as is, whatever forceNew says.
        return if (manager.containsKey(opt.url)) {
            manager[opt.url]!!
        } else Socket(opt, forceNew).apply {
            manager[opt.url] = this
        }
    }

    fun remove(socket: Socket) {
        manager.remove(socket.getKey())
    }

    fun destroy() {
        uiHandler.post {
            isInit = false
            for (entry in manager.entries) {
                entry.value.close()
            }
            manager.clear()
        }
    }

    private fun tryConnect() {
        // Before init or after destroy, status events do not reconnect anything.
        if (!isInit) return
        for (entry in manager.entries) {
            entry.value.connect()
        }
    }

}
