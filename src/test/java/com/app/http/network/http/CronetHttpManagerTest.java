package com.app.http.network.http;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.env.GsonConverter;
import com.app.tideswing.framework.Runtime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** buildCronet() requests go through CronetInterceptor and the engine to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CronetHttpManagerTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void buildCronetReachesTheServer() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Runtime.INSTANCE.initApp(RuntimeEnvironment.getApplication(), false);
        HttpManager.init(null, GsonConverter.create());
        server.enqueue(new MockResponse().setBody("{\"result\":{\"id\":\"m1\",\"type\":\"20001\"},\"error\":0}"));

        BaseModel<Map<String, String>> model = HttpManager.postString(server.url("/api/v2/messages").toString())
                .headers("Content-Type", "application/json")
                .params("toUserId", "u2")
                .buildCronet()
                .execute(new StringCallback<BaseModel<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseModel<Map<String, String>> response, Object... extras) {
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                    }
                });

        assertEquals("m1", model.getResult().get("id"));
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/v2/messages", request.getPath());
        assertEquals("{\"toUserId\":\"u2\"}", request.getBody().readUtf8());
    }
}
