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
import com.app.tideswing.framework.Runtime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 107: after Runtime.initApp, a connectivity change reaches the NetworkStateChanged processors
 * listed in META-INF/services (the DNS cache clear among them); the sticky first broadcast does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusManagerTest {

    @Test
    public void networkChangeRunsTheRegisteredProcessors() {
        Application app = RuntimeEnvironment.getApplication();
        Runtime.INSTANCE.initApp(app, false);

        DNSCacheManager.getInstance().putIPModel("127.0.0.1", new IPModel());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(DNSCacheManager.getInstance().getIPModel("127.0.0.1"));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DNSCacheManager.getInstance().getIPModel("127.0.0.1"));
    }
}
