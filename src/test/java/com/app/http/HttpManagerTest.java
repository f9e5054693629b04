package com.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.app.http.callback.FileCallback;
import com.app.http.callback.StringCallback;
import com.app.http.callback.UploadFileCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.env.GsonConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The request API against a server on 127.0.0.1, with the app's GsonConverter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        HttpManager.init(null, GsonConverter.create());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void postStringSendsJsonAndReturnsTheEnvelopeResult() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":{\"userId\":\"u1\"},\"error\":0,\"errorMessage\":\"\"}"));

        BaseModel<Map<String, String>> model = HttpManager.postString(server.url("/v1/api/account/login").toString())
                .params("mobile", "13800000000")
                .headers("X-Test", "1")
                .build()
                .execute(new StringCallback<BaseModel<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseModel<Map<String, String>> response, Object... extras) {
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                    }
                });

        assertEquals("u1", model.getResult().get("userId"));
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("{\"mobile\":\"13800000000\"}", request.getBody().readUtf8());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("1", request.getHeader("X-Test"));
    }

    @Test
    public void getWithParamsInQueryAndAnEmptyResultFailsOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":null,\"error\":1001,\"errorMessage\":\"token invalid\"}"));
        final AtomicReference<ErrorModel> failure = new AtomicReference<>();
        final AtomicReference<Thread> thread = new AtomicReference<>();

        HttpManager.get(server.url("/api/v2/chats").toString())
                .params("row", 20)
                .params("last_id", "m9")
                .build()
                .enqueue(new StringCallback<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> response, Object... extras) {
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                        thread.set(Thread.currentThread());
                        failure.set(errorModel);
                    }
                });
        long end = System.currentTimeMillis() + 5000;
        while (failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(1001, failure.get().getError());
        assertEquals("token invalid", failure.get().getMessage());
        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/api/v2/chats?row=20&last_id=m9", request.getPath());
    }

    @Test
    public void http201IsAFailureEvenWithAResult() {
        server.enqueue(new MockResponse().setResponseCode(201).setBody("{\"result\":\"ok\",\"error\":0}"));
        final AtomicReference<ErrorModel> failure = new AtomicReference<>();

        BaseModel<String> result = HttpManager.put(server.url("/v1/api/account/data/nickname").toString())
                .params("nickname", "n")
                .build()
                .execute(new StringCallback<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> response, Object... extras) {
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                        failure.set(errorModel);
                    }
                });

        assertNull(result);
        assertEquals(201, failure.get().getError());
    }

    @Test
    public void fileCallbackSavesTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("opus-bytes"));
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "audio");

        File file = HttpManager.get(server.url("/chat/a.opus").toString()).build()
                .execute(new FileCallback(dir.getAbsolutePath(), "a.opus") {
                    @Override
                    public void onSuccess(File response, Object... extras) {
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                    }
                });

        assertNotNull(file);
        assertEquals("opus-bytes", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void uploadPutsTheFileAndOnly200GivesTheUrl() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "log.zip");
        Files.write(file.toPath(), "zip".getBytes(StandardCharsets.UTF_8));
        server.enqueue(new MockResponse().setResponseCode(200));
        server.enqueue(new MockResponse().setResponseCode(204));
        String url = server.url("/logs/log.zip").toString();

        String first = upload(url, file);
        String second = upload(url, file);

        assertEquals(url, first);
        assertNull(second);
        RecordedRequest request = server.takeRequest();
        assertEquals("PUT", request.getMethod());
        assertEquals("application/octet-stream", request.getHeader("Content-Type"));
        assertEquals("sig", request.getHeader("Authorization"));
        assertEquals("zip", request.getBody().readUtf8());
    }

    private static String upload(String url, File file) {
        return HttpManager.put(url)
                .headers("Authorization", "sig")
                .headers("Content-Type", "application/octet-stream")
                .file(file)
                .build()
                .execute(new UploadFileCallback<String>(url) {
                    @Override
                    public void onSuccess(String response, Object... extras) {
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                    }
                });
    }
}
