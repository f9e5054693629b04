package com.app.http.network.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.app.http.network.data.parser.Parser;
import com.app.http.network.socket.data.Packet;
import com.app.http.network.socket.data.QoSCountPacket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

/** The IM socket over an OkHttp WebSocket on 127.0.0.1: offline queue, QoS reply and QoS resend/fail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketTest {
    private final MockWebServer server = new MockWebServer();
    private final Parser parser = new Parser(Parser.PARSER_MESSAGEPACK, true);
    private final BlockingQueue<Packet> received = new LinkedBlockingQueue<>();
    private final AtomicInteger opens = new AtomicInteger();
    private volatile boolean reply = true;
    private volatile boolean closeFirst;
    private Socket socket;

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        server.enqueue(new MockResponse().withWebSocketUpgrade(serverListener));
        String url = server.url("/api/v2/websocket").toString().replaceFirst("^http", "ws");
        socket = IMClientSDK.INSTANCE.socket(new SocketConnection.Options.Builder().setUrl(url).build(), false);
    }

    private final WebSocketListener serverListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, okhttp3.Response response) {
            if (opens.incrementAndGet() == 1 && closeFirst) {
                webSocket.close(1001, "going away");
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            Packet packet = parser.read(bytes.toByteArray(), Packet.class);
            received.add(packet);
            if (reply && packet.getType() == 4) {
                Packet answer = new Packet();
                answer.setType(4);
                answer.setId(packet.getId());
                answer.setContent(Collections.singletonMap("more", false));
                webSocket.send(ByteString.of((byte[]) parser.write(answer)));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null);
        }
        };

    @After
    public void tearDown() throws Exception {
        socket.close();
        IMClientSDK.INSTANCE.remove(socket);
        server.shutdown();
    }

    private static class Ask extends QoSCountPacket {
        final CountDownLatch done = new CountDownLatch(1);
        volatile Packet reply;
        volatile int error;

        Ask(long timeout) {
            super(2, timeout);
            setType(4);
            setContent(Collections.singletonMap("type", 40002));
        }

        @Override
        public void onSuccess(Packet packet) {
            reply = packet;
            done.countDown();
        }

        @Override
        public void onFail(Packet packet, int error) {
            this.error = error;
            done.countDown();
        }
    }

    private void connect() throws InterruptedException {
        connect(new CountDownLatch(1));
    }

    private void connect(final CountDownLatch connected) throws InterruptedException {
        socket.setConnectionStateListener(new ConnectionStateListener() {
            @Override
            public void onChanged(State state) {
                if (state == State.CONNECTED) {
                    connected.countDown();
                }
            }

            @Override
            public void onError(State state, String reason) {
            }
        });
        socket.connect();
        assertTrue(connected.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void closedByTheServerWithACodeOtherThan1000ItReconnects() throws Exception {
        closeFirst = true;
        server.enqueue(new MockResponse().withWebSocketUpgrade(serverListener));

        // CONNECTED twice: the first connection, closed with 1001, then the reconnect
        connect(new CountDownLatch(2));
        // the server's onOpen of the reconnect may run just after the client's
        for (int i = 0; i < 100 && opens.get() < 2; i++) Thread.sleep(50);
        assertEquals(2, opens.get());
        assertTrue(socket.isConnected());
    }

    @Test
    public void queuedPacketGoesOutOnOpenAndTheReplyCompletesTheQosPacket() throws Exception {
        Packet typing = new Packet();
        typing.setType(1);
        socket.send(typing);
        final BlockingQueue<Packet> pushed = new LinkedBlockingQueue<>();
        socket.setOnReceiveMessageListener(pushed::add);

        connect();
        Ask ask = new Ask(5000);
        socket.send(ask);

        assertTrue(ask.done.await(5, TimeUnit.SECONDS));
        assertEquals(false, ask.reply.getContent().get("more"));
        assertEquals(ask.getId(), pushed.poll(5, TimeUnit.SECONDS).getId());
        Packet first = received.poll(5, TimeUnit.SECONDS);
        assertEquals(typing.getId(), first.getId());
        assertEquals(ask.getId(), received.poll(5, TimeUnit.SECONDS).getId());
    }

    @Test
    public void unansweredCountPacketIsSentThreeTimesThenFails() throws Exception {
        reply = false;
        connect();
        Ask ask = new Ask(200);
        socket.send(ask);

        assertTrue(ask.done.await(5, TimeUnit.SECONDS));
        assertEquals(1, ask.error);
        for (int i = 0; i < 3; i++) {
            Packet sent = received.poll(5, TimeUnit.SECONDS);
            assertNotNull(sent);
            assertEquals(ask.getId(), sent.getId());
        }
    }
}
