/*
 * Gives the process one entry point for the WebSocket connection and forwards start, stop, forced
 * reconnect, message sending, status and log calls to a ConnectionController. Each call first
 * checks for a controller and, without one, does nothing or returns false, UNINITIALIZED or an
 * empty string. stopConnect also unregisters the network-state receiver from the given Context.
 */
package com.app.http.websocket;

import android.content.Context;

import com.app.http.websocket.common.ConnectionStatus;
import com.app.http.websocket.receiver.NetWorkStateReceiver;

/**
 * WebSocket·调用入口
 */
public class ConnectionClient {

    private static class SingletonHolder {
        private static final ConnectionClient INSTANCE = new ConnectionClient();
    }

    /**
     * Each public method checks this for null before use, so the client can be called safely
     * before a controller exists.
     */
    private ConnectionController controller;
    /**
     * stopConnect nulls this after unregistering it, so a second stop skips the unregister call.
     */
    private NetWorkStateReceiver netWorkStateReceiver;

    /**
     * 单例模式
     */
    public static ConnectionClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ConnectionClient() {
    }

    /**
     * 开始连接
     */
    public void startConnect() {
        if (controller != null) {
            controller.startConnect();
        }
    }

    /**
     * 停止连接
     */
    public void stopConnect(Context context) {
        if (controller != null) {
            controller.stopConnect();
        }
        if (netWorkStateReceiver != null) {
            // The Context passed must be one this receiver was registered with.
            context.unregisterReceiver(netWorkStateReceiver);
            netWorkStateReceiver = null;
        }
    }

    /**
     * 强制重连
     */
    public synchronized void forceStopAndReconnection() {
        if (controller != null && getConnectionStatus() == ConnectionStatus.CONNECTED) {
            controller.forceStopAndReconnection();
        }
    }

    /**
     * 发送消息
     */
    public boolean sendMessage(String content) {
        if (controller != null) {
            return controller.sendMessage(content);
        }
        // So false means either that there is no controller or that the controller reported a
        // failed send.
        return false;
    }

    /**
     * 发送消息
     */
    public boolean sendMessage(String userId, String content) {
        if (controller != null) {
            return controller.sendMessage(userId, content);
        }
        return false;
    }

    /**
     * 获取WebSocket状态
     */
    public ConnectionStatus getConnectionStatus() {
        if (controller != null) {
            return controller.getConnectionStatus();
        }
        // Shown before any controller exists, so callers can tell "not set up" apart from
        // DISCONNECTED.
        return ConnectionStatus.UNINITIALIZED;
    }

    /**
     * 设置WebSocket日志
     */
    public void setWebSocketLog(String log) {
        if (controller != null) {
            controller.setWebSocketLog(log);
        }
    }

    /**
     * 获取WebSocket日志
     */
    public String getWebSocketLog() {
        if (controller != null) {
            return controller.getWebSocketLog();
        }
        return "";
    }

    /**
     * 清空WebSocket日志
     */
    public void clearWebSocketLog() {
        if (controller != null) {
            controller.clearWebSocketLog();
        }
    }
}
