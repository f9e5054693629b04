package com.app.http.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.app.http.dns.plugin.IPModel;
import com.qiniu.android.dns.Record;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reachable address moves to the front; an address with 5 recent failures is skipped unprobed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SortManagerTest {

    @After
    public void tearDown() {
        DNSCacheManager.getInstance().clearCache();
    }

    private static Record record(String ip) {
        return new Record(ip, Record.TYPE_A, 600, System.currentTimeMillis() / 1000);
    }

    private static void fail5(String ip) {
        IPModel model = new IPModel();
        for (int i = 0; i < 5; i++) {
            model.error();
        }
        DNSCacheManager.getInstance().putIPModel(ip, model);
    }

    @Test
    public void firstReachableAddressGoesFirst() {
        fail5("127.0.0.2");
        IPModel ok = new IPModel();
        ok.success(3);
        DNSCacheManager.getInstance().putIPModel("127.0.0.3", ok);

        Record[] sorted = new SortManager().sort(new Record[]{record("127.0.0.2"), record("127.0.0.3")});

        assertEquals("127.0.0.3", sorted[0].value);
        assertEquals("127.0.0.2", sorted[1].value);
    }

    @Test
    public void allBlockedGivesNoRecords() {
        fail5("127.0.0.2");
        fail5("127.0.0.4");

        assertNull(new SortManager().sort(new Record[]{record("127.0.0.2"), record("127.0.0.4")}));
    }
}
