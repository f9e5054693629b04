/*
 * Handles a JPush wake callback: the base handling runs first, then the process code is written to
 * the WebSocket connection log.
 */
package com.app.tideswing.ui.service

import cn.jpush.android.service.WakedResultReceiver

import com.app.http.websocket.ConnectionClient

class JPushWakedResultReceiver : WakedResultReceiver() {
    override fun onWake(processCode: Int) {
        super.onWake(processCode)
        ConnectionClient.getInstance().setWebSocketLog("*** JPushWakedResultReceiver >>> 执行极光进程保活 $processCode")
    }
}
