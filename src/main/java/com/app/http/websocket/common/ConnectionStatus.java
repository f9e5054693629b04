/*
 * Lists the states a WebSocket connection can report; ConnectionClient returns UNINITIALIZED when
 * it has no controller.
 */
package com.app.http.websocket.common;

/**
 * WebSocket状态
 */
public enum ConnectionStatus {
    /**
     * 连接中
     */
    CONNECTING(0, "连接中"),
    /**
     * 连接成功
     */
    CONNECTED(1, "连接成功"),
    /**
     * 重新连接
     */
    RECONNECT(2, "重新连接"),
    /**
     * 断开连接
     */
    DISCONNECTED(-1, "断开连接"),
    /**
     * 未初始化
     */
    UNINITIALIZED(-2, "未初始化");


    ConnectionStatus(int code, String msg) {
    }
}
