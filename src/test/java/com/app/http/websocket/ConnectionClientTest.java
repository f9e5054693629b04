package com.app.http.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.app.http.dns.DNSCacheManager;
import com.app.http.dns.plugin.IPModel;
import com.app.http.websocket.common.ConnectionStatus;
import com.app.http.websocket.receiver.NetWorkStateReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy comment socket has no controller (nothing creates one), so it reports
 * UNINITIALIZED and refuses sends, which sends the callers to their HTTP fallbacks; its network
 * receiver drops the DNS probe state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionClientTest {

    @Test
    public void withoutAControllerCallersFallBackAndANetworkChangeClearsDnsState() {
        ConnectionClient client = ConnectionClient.getInstance();
        client.startConnect();
        assertEquals(ConnectionStatus.UNINITIALIZED, client.getConnectionStatus());
        assertFalse(client.sendMessage("m1", "{\"msgType\":105}"));

        DNSCacheManager.getInstance().putIPModel("127.0.0.1", new IPModel());
        new NetWorkStateReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNull(DNSCacheManager.getInstance().getIPModel("127.0.0.1"));
    }
}
