package com.app.tideswing.framework.status;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.app.http.dns.DNSCacheManager;
import com.app.http.dns.plugin.IPModel;
import com.app.tideswing.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * After Runtime.initApp, a connectivity change reaches the NetworkStateChanged processors
 * listed in META-INF/services (the DNS cache clear among them); the sticky first broadcast does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class StatusManagerTest {

    @Test
    public void networkChangeRunsTheRegisteredProcessors() {
        // the app's start (BaseApp) has initialised Runtime and registered the receiver
        Application app = RuntimeEnvironment.getApplication();

        DNSCacheManager.getInstance().putIPModel("127.0.0.1", new IPModel());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(DNSCacheManager.getInstance().getIPModel("127.0.0.1"));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DNSCacheManager.getInstance().getIPModel("127.0.0.1"));
    }
}
