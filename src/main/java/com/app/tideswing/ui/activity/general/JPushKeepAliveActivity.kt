/*
 * Extends the JPush DActivity, and on creation only writes a keep-alive note to the WebSocket
 * client's log; onNewIntent adds nothing beyond the superclass.
 */
package com.app.tideswing.ui.activity.general

import android.content.Intent
import android.os.Bundle
import cn.jpush.android.service.DActivity
import com.app.http.websocket.ConnectionClient

/**
 * define description: 极光进程保活Activity
 */
class JPushKeepAliveActivity  : DActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConnectionClient.getInstance().setWebSocketLog("*** JPushKeepAliveActivity >>> 执行极光进程保活")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

    }

}
