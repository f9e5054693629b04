package com.app.http.websocket.listener;

/**
 * WebSocket网络发生改变监听
 */
public interface OnNetWorkStateListener {
    /**
     * 网络发生改变
     */
    void onNetWorkChanged();
}
