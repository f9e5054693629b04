package cn.zenbedex.android.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** GET and POST with parameters against a server on 127.0.0.1, headers to the config callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkClientTest {
    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
            String reply = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString("UTF-8");
            exchange.getResponseHeaders().add("X-Sdk", "ok");
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void getAndPostReachTheServer() throws Exception {
        assertEquals("GET /ping ", NetworkClient.get(base + "/ping"));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1 2");
        params.put("b", null);
        AtomicReference<Map> headers = new AtomicReference<>();
        String reply = NetworkClient.postWithParams(base + "/up", params, "data".getBytes(StandardCharsets.UTF_8), 0, headers::set);
        assertEquals("POST /up?a=1+2 data", reply);
        Object sdkHeader = null;
        for (Object key : headers.get().keySet()) {
            if ("x-sdk".equalsIgnoreCase((String) key)) {
                sdkHeader = headers.get().get(key);
            }
        }
        assertEquals(Collections.singletonList("ok"), sdkHeader);
    }
}
