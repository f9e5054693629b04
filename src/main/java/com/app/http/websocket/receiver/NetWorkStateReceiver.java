/*
 * Handles a network-change broadcast. It passes the broadcast to the analytics helper, clears the
 * DNS cache, adds a line to the WebSocket log and notifies each registered listener.
 */
package com.app.http.websocket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.http.dns.DNSCacheManager;
import com.app.http.websocket.ConnectionClient;
import com.app.http.websocket.listener.OnNetWorkStateListener;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 网络变化广播监听
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * Package-private, so only code in this package can add or remove listeners directly.
     */
    List<OnNetWorkStateListener> listeners = Collections.synchronizedList(new ArrayList<OnNetWorkStateListener>());

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        DNSCacheManager.getInstance().clearCache();
        ConnectionClient.getInstance().setWebSocketLog(">>>>>  广播监听到网络发生改变");
        for (OnNetWorkStateListener listener : listeners) {
            // Null entries are skipped, so a null in the list does not stop the remaining
            // listeners.
            if (listener != null) {
                listener.onNetWorkChanged();
            }
        }
    }
}
