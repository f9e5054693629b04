/*
 * Declares the operations ConnectionClient forwards to: start, stop, forced reconnect, two message
 * sends, status and log access. It extends OkHttp's WebSocketListener so it can receive socket
 * events.
 */
package com.app.http.websocket;

import com.app.http.websocket.common.ConnectionStatus;

import okhttp3.WebSocketListener;

/**
 * WebSocket连接管理器
 */
public class ConnectionController extends WebSocketListener {

    public void startConnect() {
        throw null;
    }

    public void forceStopAndReconnection() {
        throw null;
    }

    public void stopConnect() {
        throw null;
    }

    public boolean sendMessage(String content) {
        throw null;
    }

    public boolean sendMessage(String admireUserId, String sayHi) {
        throw null;
    }

    /**
     * ConnectionClient uses this both to report status and to allow forceStopAndReconnection only
     * while it is CONNECTED.
     */
    public ConnectionStatus getConnectionStatus() {
        throw null;
    }

    public void setWebSocketLog(String log) {
        throw null;
    }

    public String getWebSocketLog() {
        throw null;
    }

    public void clearWebSocketLog() {
        throw null;
    }
}
