package com.app.http.dns;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.app.http.dns.plugin.IPModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** OkHttp resolving through HttpDns: DoH first, UDP when DoH fails; all servers on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpDnsTest {
    private static final byte[] LOOPBACK = {127, 0, 0, 1};
    private final MockWebServer doh = new MockWebServer();
    private final MockWebServer api = new MockWebServer();
    private DnsTestServers.Udp udp;

    @Before
    public void setUp() throws Exception {
        doh.start(InetAddress.getByName("127.0.0.1"), 0);
        api.start(InetAddress.getByName("127.0.0.1"), 0);
        udp = new DnsTestServers.Udp(LOOPBACK);
        // 127.0.0.1 is known to answer, so the speed test does not ping it
        IPModel reachable = new IPModel();
        reachable.success(1);
        DNSCacheManager.getInstance().putIPModel("127.0.0.1", reachable);
        String dohUrl = doh.url("/dns-query").toString();
        String udpServer = "127.0.0.1:" + udp.port();
        HttpDnsManager.getInstance().initHttpDns(dohUrl, udpServer, dohUrl, udpServer);
    }

    @After
    public void tearDown() throws Exception {
        udp.socket.close();
        doh.shutdown();
        api.shutdown();
        DNSCacheManager.getInstance().clearCache();
    }

    @Test
    public void requestToANameGoesToTheAddressDohGives() throws Exception {
        doh.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                byte[] query = request.getBody().readByteArray();
                return new MockResponse().setHeader("Content-Type", "application/dns-message")
                        .setBody(new Buffer().write(DnsTestServers.answer(query, query.length, LOOPBACK)));
            }
        });
        api.enqueue(new MockResponse().setBody("hello"));
        OkHttpClient client = new OkHttpClient.Builder().dns(new HttpDns(RuntimeEnvironment.getApplication())).build();

        try (Response response = client.newCall(new Request.Builder()
                .url("http://im.chat-host.example:" + api.getPort() + "/api/v2/chats").build()).execute()) {
            assertEquals("hello", response.body().string());
        }
        RecordedRequest query = doh.takeRequest();
        assertEquals("POST", query.getMethod());
        assertEquals("application/dns-message", query.getHeader("Content-Type"));
        assertEquals("im.chat-host.example:" + api.getPort(), api.takeRequest().getHeader("Host"));
        assertEquals(0, udp.queries);
    }

    @Test
    public void udpAnswersWhenDohFails() throws Exception {
        doh.enqueue(new MockResponse().setResponseCode(500));

        List<InetAddress> addresses = new HttpDns(RuntimeEnvironment.getApplication()).lookup("cdn.app-host.example");

        assertEquals("127.0.0.1", addresses.get(0).getHostAddress());
        assertEquals(1, udp.queries);
    }
}
