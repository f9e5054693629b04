/*
 * Keeps one IM websocket connection and routes what it receives. init runs on the main thread and
 * sets up a worker HandlerThread, the user id, the per-type listener sets and a state listener
 * that starts a timeline check on connect. connect builds the socket with auth headers and
 * attaches the state and receive callbacks. Pushed packets and HTTP timeline pages both pass
 * through handleReceivedData on the worker thread, and the last timeline position is saved per
 * user. init must run before connect, because received packets are dropped while workHandler is
 * null.
 */
package com.app.tideswing.business.im

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.dns.plugin.PingTest
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.http.network.Logger
import com.app.http.network.Utils
import com.app.http.network.data.parser.Parser
import com.app.http.network.socket.ConnectionStateListener
import com.app.http.network.socket.IMClientSDK
import com.app.http.network.socket.OnReceiveMessageListener
import com.app.http.network.socket.Socket
import com.app.http.network.socket.SocketConnection
import com.app.http.network.socket.data.Packet
import com.app.http.network.socket.data.QoSCountPacket
import com.app.tideswing.BaseApp
import com.app.tideswing.business.im.data.AskSyncTimeLine
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.business.im.data.SyncTimeLineModel
import com.app.tideswing.constants.Apis
import com.app.tideswing.env.InterceptorImpl
import com.app.tideswing.framework.status.StatusManager
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.MMKVOperate
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.event.EventPost
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object IMManager {

    /**
     * Created in init and cleared in destroy; received packets, post() and postMessage all run on
     * this thread, and posts made while it is null are silently skipped.
     */
    private var workThread: HandlerThread? = null
    private var workHandler: Handler? = null
    /**
     * Read once in init and appended to the stored timeline keys, so each user keeps a separate
     * sync position.
     */
    private var userId: String? = null
    private var socket: Socket? = null
    /**
     * Read and written only inside runnables posted to uiHandler, so init and destroy run one
     * after another on the main thread.
     */
    @Volatile
    private var isInit = false
    /**
     * True while a paged HTTP sync chain is running; the CONNECTED handler checks it so a
     * reconnect does not start a second sync.
     */
    @Volatile
    private var isSyncTimeline = false
    private var url: String = Apis.getIm2WebsocketUrl()

    private val stateChangeObserverList = CopyOnWriteArraySet<ConnectionStateListener>()
    /**
     * Keyed by packet type; copy-on-write sets let listeners add or remove themselves during a
     * dispatch.
     */
    private val messageReceiveObserverMap =
        ConcurrentHashMap<Int, CopyOnWriteArraySet<OnReceiveMessageWrapperListener>>()
    private val syncTimeLineListenerList = CopyOnWriteArraySet<SyncTimeLineListener>()

    private val uiHandler = Handler(Looper.getMainLooper())
    private val monitorThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val ackSender = AckSender()
    private var messageInterceptor: MessageInterceptor? = null
    /**
     * Posting to the main looper keeps calls from any thread in order with connect and destroy; a
     * second init before destroy does nothing.
     */
    fun init() {
        uiHandler.post {
            if (isInit) {
                return@post
            }
            // A socket left from an earlier session is closed and unregistered before the new
            // worker thread is started.
            socket?.run {
                close()
                IMClientSDK.remove(this)
                socket = null
            }
            // Each init starts a new thread; destroy quits the previous one with quitSafely.
            workThread = HandlerThread("MessageReceiver").apply { start() }
            workHandler = workThread?.looper?.let { Handler(it) }

            userId = SPUtil.getString("sp_user_id")

            initMessageReceiveObserver()
            isSyncTimeline = false
            // destroy clears stateChangeObserverList, so the sync-on-connect listener has to be
            // registered again on every init.
            addStateListenerForSyncTimeLine()

            isInit = true
        }
    }

    /**
     * Called only from connect; each call replaces the socket field and attaches fresh state and
     * receive callbacks to the new socket.
     */
    private fun createSocket() {
        IMClientSDK.init()
        val headerMap = HashMap<String, String>()
        headerMap["Authorization"] = BaseApp.getInstance().authorizationToken
        headerMap["User-Agent"] = Utils.getUserAgent()
        headerMap["Accept"] = "application/msgpack"
        headerMap["Accept-Encoding"] = "zstd"
        val features = ""
        if (!TextUtils.isEmpty(features)) {
            headerMap["Use-Features"] = features
        }

        // HTTP DNS stays on when the flag has never been stored.
        val isHttpDnsOpen: Boolean = MMKVOperate.decodeBool("http_dns_is_open", true)

        socket = IMClientSDK.socket(
            SocketConnection.Options.Builder().apply {
                setUrl(url)
                setHeader(headerMap)
            }.build(), isHttpDnsOpen
        )
        setConnectionStateListener()
        setOnReceiveMessageListener()
    }

    private fun initMessageReceiveObserver() {
        if (messageReceiveObserverMap[Message.MAIN_TYPE_PROTOCOL] == null) {
            messageReceiveObserverMap[Message.MAIN_TYPE_PROTOCOL] = CopyOnWriteArraySet()
        }
        if (messageReceiveObserverMap[Message.MAIN_TYPE_CHAT] == null) {
            messageReceiveObserverMap[Message.MAIN_TYPE_CHAT] = CopyOnWriteArraySet()
        }
        if (messageReceiveObserverMap[Message.MAIN_TYPE_CMD] == null) {
            messageReceiveObserverMap[Message.MAIN_TYPE_CMD] = CopyOnWriteArraySet()
        }
    }

    /**
     * isConnected returns null while there is no socket, and null fails the == true test, so the
     * first connect always builds a socket.
     */
    fun connect() {
        uiHandler.post {
            val isConnected = isConnected()
            if (isConnected == true) {
                return@post
            }
            createSocket()
            socket?.connect()
        }
    }

    /**
     * Does nothing when no socket exists yet.
     */
    fun send(packet: Packet) {
        socket?.send(packet)
    }

    fun send(type: Int, data: Any) {
        handleMessageSend(type, Packet(), data)
    }

    /**
     * A Map is sent as content without checking its key types, and any other object is converted
     * by Parser; conversion or send errors are only logged, so the caller gets no error.
     */
    fun handleMessageSend(type: Int, packet: Packet, data: Any) {
        try {
            packet.type = type
            if (data is Map<*,*>) {
                packet.content = (data as Map<String, Any>)
            } else {
                packet.content = Parser.convertBeanToMap(data)
            }
            send(packet)
        } catch (e: Exception) {
            LogUtil.error(e)
        }
    }

    /**
     * Clears every listener and the interceptor, so callers must register again after the next
     * init; cancelTag stops in-flight timeline requests tagged with IMManager.
     */
    fun destroy() {
        uiHandler.post {
            if (!isInit) {
                return@post
            }
            isInit = false
            HttpManager.cancelTag(IMManager)

            stateChangeObserverList.clear()
            messageReceiveObserverMap.clear()
            syncTimeLineListenerList.clear()
            messageInterceptor = null

            socket = null
            IMClientSDK.destroy()
            workThread?.quitSafely()
            workThread = null
            workHandler = null
        }
    }

    /**
     * Null means no socket exists, which is different from a socket that exists but is
     * disconnected.
     */
    fun isConnected(): Boolean? {
        return socket?.isConnected()
    }

    /**
     * Listener sets are created on first use, so types outside the three set up in init can also
     * be subscribed.
     */
    fun addMessageReceiveListener(type: Int, listener: OnReceiveMessageWrapperListener) {
        if (messageReceiveObserverMap[type] == null) {
            messageReceiveObserverMap[type] = CopyOnWriteArraySet()
        }
        messageReceiveObserverMap[type]?.add(listener)
    }

    fun removeMessageReceiveListener(type: Int, listener: OnReceiveMessageWrapperListener) {
        messageReceiveObserverMap[type]?.remove(listener)
    }

    fun addConnectionStateChangeListener(listener: ConnectionStateListener) {
        stateChangeObserverList.add(listener)
    }

    fun removeConnectionStateChangeListener(listener: ConnectionStateListener) {
        stateChangeObserverList.remove(listener)
    }

    fun setMessageInterceptor(interceptor: MessageInterceptor) {
        messageInterceptor = interceptor
    }

    fun addSyncTimeLineListenerList(listener: SyncTimeLineListener) {
        syncTimeLineListenerList.add(listener)
    }

    fun removeSyncTimeLineListenerList(listener: SyncTimeLineListener) {
        syncTimeLineListenerList.remove(listener)
    }

    /**
     * beginConnectTime belongs to this socket's callback. For example, CONNECTING at 10000 ms and
     * CONNECTED at 10350 ms report request_duration 350.
     */
    private fun setConnectionStateListener() {
        var beginConnectTime = 0L
        socket?.setConnectionStateListener(object : ConnectionStateListener {
            override fun onChanged(state: ConnectionStateListener.State) {
                Logger.debug("Socket", "ConnectionState $state")
                // App observers, including the sync listener added in init, are told before the
                // analytics event is sent.
                stateChangeObserverList.forEach {
                    it.onChanged(state)
                }
                EventPost("WsConnection").apply {
                    put("ws_event", state.alias)
                    put("failure_reason", "")
                    when(state) {
                        ConnectionStateListener.State.CONNECTING -> {
                            beginConnectTime = SystemClock.elapsedRealtime()
                        }
                        ConnectionStateListener.State.CONNECTED -> {
                            put("request_duration", SystemClock.elapsedRealtime() - beginConnectTime)
                        }
                        else -> {}
                    }
                }.send()
            }

            // Observers always see DISCONNECT here, while the event records the original error
            // state's alias.
            override fun onError(state: ConnectionStateListener.State, reason: String) {
                beginConnectTime = 0
                stateChangeObserverList.forEach {
                    it.onChanged(ConnectionStateListener.State.DISCONNECT)
                }
                val eventState = state.alias
                // With no network reported, the event is sent at once with false; otherwise a
                // blocking ping runs on the single monitor thread, and -1 means the host could not
                // be reached.
                if (!StatusManager.isNetworkAvailable()) {
                    reportErrorStateEvent(eventState, reason, false)
                } else {
                    // Check actual reachability off the main thread before reporting
                    monitorThreadExecutor.execute {
                        val result = PingTest(1,1).pingHostTest("www.service.example")
                        val available = result != -1L
                        reportErrorStateEvent(eventState, reason, available)
                    }
                }
            }
        })
    }

    private fun reportErrorStateEvent(event: String, reason: String, isNetworkConnected: Boolean) {
        EventPost("WsConnection")
            .put("ws_event", event)
            .put("failure_reason", reason)
            .put("is_network_connected", isNetworkConnected)
            .send()
    }

    /**
     * The socket calls back on its own thread; the packet is moved to the worker thread so it is
     * handled in arrival order with timeline pages.
     */
    private fun setOnReceiveMessageListener() {
        socket?.setOnReceiveMessageListener(object : OnReceiveMessageListener {
            override fun onReceive(packet: Packet) {
                workHandler?.post {
                    // 1: packet pushed directly over the socket
                    handleReceivedData(packet, 1)
                }
            }

        })
    }

    /**
     * Returns true only when a listener set was reached. The ack goes out even if conversion
     * fails. With no interceptor, or an interceptor that returns null, nothing is dispatched.
     * Listeners are chosen by packet.type, not by the type argument.
     */
    private fun handleReceivedData(packet: Packet, type: Int): Boolean {
        // Packets fetched by timeline sync (2) are not acknowledged
        if (type != 2) {
            ackSender.replyAck(packet)
        }
        MessageProvider.convert(packet)?.let {
            messageInterceptor?.intercept(it, type)?.let { intercept ->
                messageReceiveObserverMap[packet.type]?.forEach {
                    it.onReceive(intercept)
                }
                return true
            }
        }
        return false
    }

    /**
     * Sends a message to the listeners for this type on the worker thread without an ack or the
     * interceptor; a null message is ignored.
     */
    fun postMessage(type: Int, message: Message?) {
        post {
            message?.let {
                messageReceiveObserverMap[type]?.forEach {
                    it.onReceive(message)
                }
            }
        }
    }

    /**
     * Does nothing before init or after destroy, when workHandler is null.
     */
    fun post(runnable: Runnable) {
        workHandler?.post(runnable)
    }

    /**
     * Acts only on CONNECTED, and only when no sync chain is running.
     */
    private fun addStateListenerForSyncTimeLine() {
        addConnectionStateChangeListener(object : ConnectionStateListener {
            override fun onChanged(state: ConnectionStateListener.State) {
                if (state == ConnectionStateListener.State.CONNECTED) {
                    if (!isSyncTimeline) {
                        handleSyncDataIfNecessary()
                    }
                }
            }
        })
    }

    /**
     * Sends the stored last message id over the socket as packet type 4. When the parsed reply has
     * more set to true, HTTP paging starts with trigger mode 2. A reply that cannot be parsed is
     * reported as failure 1002.
     */
    fun handleSyncDataIfNecessary() {
        val content: HashMap<String, Any?> = hashMapOf(
            Pair("messageId", SPUtil.getString("time_line_stamp" + userId)),
            Pair("type", Message.CMD_ASK_SYNC_TIMELINE)
        )
        val requestParams = InterceptorImpl.getParamsString(content)
        val listener = object : OnMessageSendListener<AskSyncTimeLine> {
            override fun onSuccess(data: AskSyncTimeLine) {
                reportQuerySyncTimeline(requestParams, data.toReportString(), true)
                val more = data.more
                if (more == true) {
                    syncTimeline(2)
                }
            }

            override fun onFail(code: Int, msg: String) {
                reportQuerySyncTimeline(requestParams, "", false)
                Logger.debug("SyncTimeLine", "fail, msg: $msg")
            }
        }
        handleMessageSend(
            4,
            object : QoSCountPacket() {
                // When the reply has null content, neither success nor failure reaches the
                // listener, so nothing is reported.
                override fun onSuccess(packet: Packet) {
                    if (packet.content != null && listener != null) {
                        try {
                            val data = Parser.convertMapToBean(packet.content!!, AskSyncTimeLine::class.java) as AskSyncTimeLine
                            listener.onSuccess(data)
                        } catch (e: Exception) {
                            listener.onFail(1002, "data type is invalid")
                        }
                    }
                }

                override fun onFail(packet: Packet, code: Int) {
                    listener?.onFail(code, "")
                }
            }, content)
    }

    private fun reportQuerySyncTimeline(requestParams: String, responseBody: String, isSucceed: Boolean) {
        Logger.debug("Socket", "QuerySyncTimeLine request: $requestParams, response: $responseBody, isSucceed: $isSucceed")
        EventPost("QuerySyncTimeLine")
            .put("request_params", requestParams)
            .put("is_succeed", isSucceed)
            .put("response_body", responseBody)
            .send()
    }

    /**
     * State 1 means the sync started and 2 means it finished; triggerMode is passed through
     * unchanged.
     */
    private fun handleSyncTimelineListener(state: Int, triggerMode: Int) {
        syncTimeLineListenerList.forEach { it.onStateChange(state, triggerMode) }
    }

    /**
     * Tells listeners the sync started, then requests the first page from the stored position.
     */
    fun syncTimeline(triggerMode: Int) {
        // 1: sync started
        handleSyncTimelineListener(1, triggerMode)
        syncTimeline(null, null, triggerMode)
    }

    /**
     * Each page that has data requests the next page at once, before its own items are handled. A
     * null body, a null result, empty data or an HTTP failure ends the chain, clears
     * isSyncTimeline and sends state 2. For example, a page with ids a, b, c and ackList f leads
     * to a request for lastId c with ackList f.
     */
    private fun syncTimeline(requestId: String?, requestFlag: String?, triggerMode: Int) {
        isSyncTimeline = true
        val keyTimeLineId = "time_line_stamp" + userId
        val keyTimeLineFlag = "time_line_stamp_flag" + userId
        // Null arguments mean the first page, which resumes from the saved id and flag.
        val lastId = requestId ?: SPUtil.getString(keyTimeLineId)
        val ackList = requestFlag ?: SPUtil.getString(keyTimeLineFlag)

        Logger.debug("SyncTimeLine", "request requestId: $lastId, requestFlag: $ackList")

        HttpManager.postString(Apis.POST_SYNC_TIMELINE)
            .apply {
                params(hashMapOf(Pair("lastId", lastId), Pair("ackList", ackList)))
                // The tag lets destroy cancel pages still in flight.
                tag(this@IMManager)
            }
            .buildCronet().apply {
                enqueue(object : StringCallback<BaseModel<SyncTimeLineModel>?>() {
                    override fun onSuccess(t: BaseModel<SyncTimeLineModel>?, vararg arg: Any?) {
                        // 2: sync finished
                        if (t == null) {
                            Logger.debug("SyncTimeLine", "request end, response is null")
                            isSyncTimeline = false
                            handleSyncTimelineListener(2, triggerMode)
                            return
                        }

                        if (t.result == null) {
                            isSyncTimeline = false
                            Logger.debug("SyncTimeLine", "request end, response result is null")
                            handleSyncTimelineListener(2, triggerMode)
                            return
                        }

                        if (t.result!!.data.isNullOrEmpty()) {
                            Logger.debug("SyncTimeLine", "request end, have no data or last page")
                            isSyncTimeline = false
                            // Clearing the flag on the worker runs it after earlier page writes
                            // already queued there; with no worker the flag is written directly.
                            workHandler?.post { SPUtil.putString(keyTimeLineFlag, "") }
                                ?: SPUtil.putString(keyTimeLineFlag, "")
                            handleSyncTimelineListener(2, triggerMode)
                            EventPost("SyncTimeLine")
                                .put("fetch_item_range", "")
                                .put("fetch_item_count", 0)
                                .send()
                            return
                        }

                        // Taken from the last item of this page and used as the next request's
                        // lastId.
                        val reportId = t.result!!.data!!.lastOrNull()?.id
                        val reportFlag = t.result!!.ackList
                        // Request the next page while this one is handled
                        syncTimeline(reportId, reportFlag, triggerMode)

                        EventPost("SyncTimeLine")
                            .put("fetch_item_range", reportFlag ?: "")
                            .put("fetch_item_count", t.result!!.data!!.size)
                            .send()

                        // Items go through with type 2, so they get no ack. The saved position
                        // moves forward only after every item in the page has been handled.
                        workHandler?.post {
                            for (i in t.result!!.data!!.indices) {
                                handleReceivedData(t.result!!.data!![i], 2)
                            }

                            reportId?.let {
                                Logger.debug("SyncTimeLine", "record lastId: $it, flag: $reportFlag")
                                SPUtil.putString(keyTimeLineId, it)
                                SPUtil.putString(keyTimeLineFlag, reportFlag)
                            }
                        }
                    }

                    // The saved position is not changed, so the next sync resumes from the last
                    // recorded page.
                    override fun onFailure(model: ErrorModel?) {
                        Logger.debug("SyncTimeLine", "request error: $model")
                        isSyncTimeline = false
                        handleSyncTimelineListener(2, triggerMode)
                    }

                })
            }
    }

    /**
     * Gets 1 when a sync starts and 2 when its chain ends, along with the caller's trigger mode.
     */
    interface SyncTimeLineListener {
        fun onStateChange(state: Int, triggerMode: Int)

        companion object
    }
}
