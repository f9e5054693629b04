package com.evvirix.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.app.http.HttpManager;
import com.app.http.error.ErrorModel;
import com.app.tideswing.env.GsonConverter;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The risk SDK's blackbox is posted to /v1/api/device/antifraud on a server at 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RiskUtilsTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        HttpManager.init(null, GsonConverter.create());
    }

    @After
    public void tearDown() throws Exception {
        RiskUtils.Companion.setRiskRequest(null);
        server.shutdown();
    }

    @Test
    public void fingerprintIsPostedForTheEvent() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":\"success\",\"error\":0,\"errorMessage\":\"\"}"));
        final String url = server.url("/v1/api/device/antifraud").toString();
        final AtomicBoolean posted = new AtomicBoolean();
        RiskUtils.Companion.setRiskRequest(new RiskUtils.RiskRequest() {
            @Override
            public String getPostUrl() {
                return url;
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void postSuccess() {
                posted.set(true);
            }

            @Override
            public void log(int channel, ErrorModel errorModel) {
            }
        });
        RiskUtils.Companion.initRisk();
        RiskUtils.Companion.postFinger("login");

        RecordedRequest request = server.takeRequest(20, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/v1/api/device/antifraud", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertFalse(body.getString("deviceToken").isEmpty());
        assertEquals(2, body.getInt("recognizeType"));
        assertEquals(0, body.getInt("clientOS"));
        assertEquals("login", body.getString("eventId"));
        for (int i = 0; i < 100 && !posted.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(posted.get());
    }
}
