package com.app.tideswing.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.luben.zstd.Zstd;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.jackson.dataformat.MessagePackFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The backend stand-in through plain OkHttp: SMS-code login, and a chat message that reaches the
 * peer's IM socket and the chat history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TideServerTest {
    private static final ObjectMapper MSGPACK = new ObjectMapper(new MessagePackFactory());
    private final OkHttpClient http = new OkHttpClient();
    private final Gson gson = new Gson();
    private TideServer server;

    @Before
    public void start() throws Exception {
        server = TideServer.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void smsLoginThenMessageReachesPeerSocketAndHistory() throws Exception {
        Map<String, Object> alice = login("13800000001");
        Map<String, Object> bob = login("13800000002");
        assertEquals("1", alice.get("signUp"));
        String aliceAuth = bearer(), bobAuth = bearer();
        assertEquals(alice.get("userId"), result(call("GET", "/v1/api/account/data", aliceAuth, null)).get("userId"));
        assertEquals(bob.get("userId"), result(call("GET", "/v1/api/account/data", bobAuth, null)).get("userId"));

        BlockingQueue<Map<String, Object>> inbox = new LinkedBlockingQueue<>();
        WebSocket socket = http.newWebSocket(new Request.Builder()
                .url(server.url().replace("http", "ws") + "/api/v2/websocket")
                .header("Authorization", bobAuth).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                byte[] raw = bytes.toByteArray();
                try {
                    inbox.add(MSGPACK.readValue(Zstd.decompress(raw, (int) Zstd.decompressedSize(raw)),
                            new TypeReference<Map<String, Object>>() { }));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        String askId = UUID.randomUUID().toString();
        send(socket, 4, askId, map("type", 40002, "messageId", null));
        Map<String, Object> reply = inbox.poll(5, TimeUnit.SECONDS);
        assertEquals(askId, reply.get("id"));
        assertEquals(41002, content(reply).get("type"));
        assertEquals(true, content(reply).get("more")); // the assistant's greeting waits on the timeline

        Map<String, Object> sent = result(call("POST", "/api/v2/messages", aliceAuth, map("toUserId", bob.get("userId"),
                "type", 20001, "content", "你好", "sendId", "s1", "source", 1, "time", System.currentTimeMillis())));
        assertNotNull(sent.get("chat"));
        String chatId = (String) sent.get("chatId");
        Object messageId = ((Map<?, ?>) sent.get("message")).get("messageId");

        Map<String, Object> push = inbox.poll(5, TimeUnit.SECONDS);
        assertEquals(2, push.get("type"));
        assertEquals(messageId, content(push).get("messageId"));
        assertEquals("你好", ((Map<?, ?>) content(push).get("message")).get("content"));
        assertEquals(alice.get("userId"), ((Map<?, ?>) content(push).get("fromUser")).get("userId"));
        send(socket, 2, (String) push.get("id"), map("type", 21000, "messageId", messageId, "chatId", chatId));

        Map<String, Object> history = result(call("GET", "/api/v2/chats/" + chatId + "/messages?row=20", bobAuth, null));
        List<?> messages = (List<?>) history.get("messages");
        assertEquals(1, messages.size());
        assertEquals(messageId, ((Map<?, ?>) messages.get(0)).get("messageId"));
        socket.close(1000, null);
    }

    @Test
    public void messageForOfflineUserComesBySyncOnceUntilAcked() throws Exception {
        String aliceAuth = server.login("13800000001", "Alice")[1];
        Map<String, Object> bob = login("13800000002");
        String bobAuth = bearer();
        call("GET", "/v1/api/account/data", bobAuth, null);
        call("POST", "/api/v2/messages", aliceAuth, map("toUserId", bob.get("userId"), "type", 20001,
                "content", "在吗", "sendId", "s1"));

        Map<String, Object> page = result(call("POST", "/api/v2/timeline", bobAuth, map("lastId", null, "ackList", null)));
        List<?> data = (List<?>) page.get("data");
        assertEquals(2, data.size()); // the assistant's greeting, then the message
        Map<?, ?> packet = (Map<?, ?>) data.get(1);
        assertEquals("在吗", ((Map<?, ?>) ((Map<?, ?>) packet.get("content")).get("message")).get("content"));
        Map<String, Object> next = result(call("POST", "/api/v2/timeline", bobAuth,
                map("lastId", packet.get("id"), "ackList", page.get("ackList"))));
        assertTrue(((List<?>) next.get("data")).isEmpty());
        // acked: from the start again, nothing is left
        assertTrue(((List<?>) result(call("POST", "/api/v2/timeline", bobAuth, map("lastId", null, "ackList", null)))
                .get("data")).isEmpty());
    }

    @Test
    public void loginRulesAndErrorCodes() throws Exception {
        // no captcha answer: 1037
        assertEquals(1037, error(call("GET", "/v1/api/account/sms?type=0&mobile=13800000003&countryCode=86", null, null)));
        String challenge = challenge();
        call("GET", "/v1/api/account/sms?type=0&mobile=13800000003&countryCode=86&challenge=" + challenge
                + "&validate=v&seccode=s", null, null);
        // a code that was not sent fails, and the right one then works only once
        String code = server.lastSmsCode("13800000003");
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);
        Map<String, Object> body = map("mobile", "13800000003", "countryCode", "86", "code", wrong);
        assertEquals(400, error(call("POST", "/v1/api/account/login", null, body)));
        body.put("code", code);
        assertNotNull(result(call("POST", "/v1/api/account/login", null, body)).get("token"));
        assertEquals(400, error(call("POST", "/v1/api/account/login", null, body)));
        String first = bearer();
        call("GET", "/v1/api/account/data", first, null);
        // a newer login ends the older session: 1036; an unknown token: 1001
        login("13800000003");
        assertEquals(1036, error(call("GET", "/v1/api/account/data", first, null)));
        call("GET", "/v1/api/account/data", bearer(), null);
        assertEquals(1001, error(call("GET", "/v1/api/account/data", bearer(), null)));
        // SMS flood: 3002
        int last = 0;
        for (int i = 0; i < 6; i++) {
            last = error(call("GET", "/v1/api/account/sms?type=0&mobile=13800000004&challenge=" + challenge()
                    + "&validate=v&seccode=s", null, null));
        }
        assertEquals(3002, last);
    }

    @Test
    public void uploadedImagePostReachesOthersFeedsAndLightsUpOnce() throws Exception {
        Map<String, Object> alice = login("13800000001");
        String aliceAuth = bearer();
        call("GET", "/v1/api/account/data", aliceAuth, null);
        login("13800000002");
        String bobAuth = bearer();
        call("GET", "/v1/api/account/data", bobAuth, null);

        String saveKey = "/images/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        String authKey = md5(alice.get("userId") + saveKey);
        Map<String, Object> grant = result(call("GET", "/v1/api/upload/auth?saveKey=" + saveKey + "&authKey=" + authKey, aliceAuth, null));
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        Request put = new Request.Builder().url(server.url() + saveKey).header("Authorization", "wrong")
                .put(RequestBody.create(jpeg, MediaType.get("image/jpeg"))).build();
        try (Response r = http.newCall(put).execute()) {
            assertEquals(403, r.code());
        }
        put = put.newBuilder().header("Authorization", (String) grant.get("signature")).build();
        try (Response r = http.newCall(put).execute()) {
            assertEquals(200, r.code());
        }
        Map<String, Object> posted = result(call("POST", "/v2/api/activities", aliceAuth, map("activitiesState", "0",
                "activitiesText", "海边", "sendId", "p1", "activitiesImages", List.of(saveKey),
                "activitiesImageInfo", List.of(map("width", 3, "height", 4)))));
        Object postId = posted.get("activitiesId");

        List<?> feed = (List<?>) result(call("GET", "/v1/api/encounter/feed", bobAuth, null)).get("feed");
        assertEquals(alice.get("userId"), ((Map<?, ?>) feed.get(0)).get("userId"));
        try (Response r = http.newCall(new Request.Builder().url(server.url() + saveKey).build()).execute()) {
            assertEquals(5, r.body().bytes().length);
        }
        Map<String, Object> light = map("activitiesId", postId, "sendId", "l1");
        assertEquals(1.0, result(call("POST", "/v1/api/light-up/activities", bobAuth, light)).get("toUserLight"));
        assertEquals(4006, error(call("POST", "/v1/api/light-up/activities", bobAuth, light)));
        call("DELETE", "/v1/api/activities/delete/" + ((Number) postId).intValue(), aliceAuth, null);
        assertEquals(5002, error(call("GET", "/v1/api/activities/detail?activitiesId=" + ((Number) postId).intValue(), bobAuth, null)));
    }

    @Test
    public void assistantAnswersUnlessStoppedAndStopsOnlyWhileThinking() throws Exception {
        String auth = server.login("13800000005", "Carol")[1];
        Map<?, ?> chat = (Map<?, ?>) ((List<?>) result(call("GET", "/api/v2/chats?row=20", auth, null)).get("chats")).get(0);
        Map<?, ?> bot = (Map<?, ?>) chat.get("user");
        assertEquals(8.0, bot.get("flags"));
        Map<String, Object> ask = map("toUserId", bot.get("userId"), "type", 20001, "content", "今天好累", "sendId", "b1");
        result(call("POST", "/api/v1/bots/messages", auth, ask));
        Map<String, Object> stopped = result(call("POST", "/api/v1/bots/stop_reply", auth, map("toUserId", bot.get("userId"))));
        assertEquals(20121.0, stopped.get("type"));
        assertEquals(5001, error(call("POST", "/api/v1/bots/stop_reply", auth, map("toUserId", bot.get("userId")))));

        ask.put("sendId", "b2");
        result(call("POST", "/api/v1/bots/messages", auth, ask));
        Map<?, ?> last = null;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            List<?> messages = (List<?>) result(call("GET", "/api/v2/chats/" + chat.get("chatId") + "/messages?row=20", auth, null)).get("messages");
            last = (Map<?, ?>) messages.get(messages.size() - 1);
            if (!"b2".equals(last.get("sendId"))) break;
        }
        assertEquals(20120.0, last.get("type"));
        assertTrue(((String) ((Map<?, ?>) last.get("message")).get("content")).contains("今天好累"));
        assertEquals(5001, error(call("POST", "/api/v1/bots/stop_reply", auth, map("toUserId", bot.get("userId")))));
    }

    // ---- helpers ----

    private Map<String, Object> login(String mobile) throws Exception {
        assertEquals(0, error(call("GET", "/v1/api/account/sms?type=0&countryCode=86&clientType=native&mobile=" + mobile
                + "&challenge=" + challenge() + "&validate=ok&seccode=ok", null, null)));
        String code = server.lastSmsCode(mobile);
        Map<String, Object> login = result(call("POST", "/v1/api/account/login", null,
                map("mobile", mobile, "countryCode", "86", "code", code, "systemType", "Android")));
        assertNotNull(login.get("token"));
        return login;
    }

    private static String md5(String s) throws Exception {
        byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return String.format("%032x", new java.math.BigInteger(1, d));
    }

    private String challenge() throws Exception {
        Map<?, ?> data = (Map<?, ?>) result(call("GET", "/v1/api/geetest/register?clientType=native", null, null)).get("data");
        return (String) data.get("challenge");
    }

    /** The app sends an RSA-encrypted token the server can't read, so an opaque string stands in. */
    private static String bearer() {
        return "Bearer " + UUID.randomUUID();
    }

    private Map<?, ?> call(String method, String path, String auth, Map<String, Object> body) throws Exception {
        Request.Builder b = new Request.Builder().url(server.url() + path);
        if (auth != null) b.header("Authorization", auth);
        b.method(method, body == null ? null : RequestBody.create(gson.toJson(body), MediaType.get("application/json; charset=UTF-8")));
        try (Response response = http.newCall(b.build()).execute()) {
            assertEquals(200, response.code());
            return gson.fromJson(response.body().string(), Map.class);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> result(Map<?, ?> envelope) {
        assertEquals("" + envelope, 0, ((Number) envelope.get("error")).intValue());
        return (Map<String, Object>) envelope.get("result");
    }

    private static int error(Map<?, ?> envelope) {
        return ((Number) envelope.get("error")).intValue();
    }

    private static Map<?, ?> content(Map<String, Object> packet) {
        return (Map<?, ?>) packet.get("content");
    }

    private static void send(WebSocket ws, int type, String id, Map<String, Object> content) throws Exception {
        Map<String, Object> packet = map("type", type, "id", id, "time", System.currentTimeMillis(), "content", content);
        assertTrue(ws.send(ByteString.of(Zstd.compress(MSGPACK.writeValueAsBytes(packet)))));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
