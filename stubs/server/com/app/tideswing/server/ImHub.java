package com.app.tideswing.server;

import static com.app.tideswing.server.TideServer.map;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.luben.zstd.Zstd;
import com.google.gson.JsonParser;

import org.msgpack.jackson.dataformat.MessagePackFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * Stands in for the chat service's IM WebSocket (/api/v2/websocket): one packet
 * {type, id, time, content} per frame, binary frames in MessagePack compressed with zstd (text
 * frames in JSON). Packets for a user go on the user's timeline (Store) and out to the user's open
 * sockets; the client's acks (content.type 11000/21000/41000, same id) mark them delivered. Client
 * packets get a reply with the same id: 40002 (ask sync) is answered with 41002 {more}, typing
 * (41001) is passed on to the peer, chat reads (10100), sticker interactions (10103) and plays (10104) are stored.
 */
class ImHub {
    private static final ObjectMapper MSGPACK = new ObjectMapper(new MessagePackFactory());

    private final TideServer s;
    private final Map<String, List<WebSocket>> sockets = new HashMap<>();

    ImHub(TideServer s) {
        this.s = s;
    }

    MockResponse upgrade(RecordedRequest rr) {
        Store.User user;
        try {
            synchronized (s.store) {
                user = s.store.authorize(rr.getHeader("Authorization"));
            }
        } catch (TideServer.ApiError e) {
            return TideServer.status(401, TideServer.GSON.toJson(TideServer.envelope(null, e.code, e.getMessage())));
        }
        String userId = user.id;
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (s.store) {
                    sockets.computeIfAbsent(userId, k -> new ArrayList<>()).add(ws);
                }
            }

            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                byte[] raw = bytes.toByteArray();
                try {
                    byte[] plain = Zstd.decompress(raw, (int) Zstd.decompressedSize(raw));
                    received(ws, userId, MSGPACK.readValue(plain, new TypeReference<Map<String, Object>>() { }), true);
                } catch (Exception e) {
                    ws.close(4400, "bad packet");
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                received(ws, userId, TideServer.plainMap(JsonParser.parseString(text).getAsJsonObject()), false);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                gone(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                gone(ws);
            }

            private void gone(WebSocket ws) {
                synchronized (s.store) {
                    List<WebSocket> list = sockets.get(userId);
                    if (list != null) list.remove(ws);
                }
            }
        });
    }

    boolean online(String userId) {
        synchronized (s.store) {
            return !sockets.getOrDefault(userId, List.of()).isEmpty();
        }
    }

    /** Puts a packet on the user's timeline and pushes it to the user's sockets. */
    Store.Packet deliver(String userId, int type, Map<String, Object> content) {
        synchronized (s.store) {
            Store.Packet p = s.store.push(userId, type, content);
            for (WebSocket ws : sockets.getOrDefault(userId, List.of())) send(ws, p.toMap(), true);
            return p;
        }
    }

    /** A packet only for who is online now (typing), kept on no timeline. */
    void pass(String userId, int type, Map<String, Object> content) {
        synchronized (s.store) {
            Map<String, Object> packet = map("type", type, "id", java.util.UUID.randomUUID().toString(),
                    "time", s.store.now(), "content", content);
            for (WebSocket ws : sockets.getOrDefault(userId, List.of())) send(ws, packet, true);
        }
    }

    void closeAll() {
        synchronized (s.store) {
            for (List<WebSocket> list : sockets.values()) for (WebSocket ws : list) ws.close(1001, "server stopped");
            sockets.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private void received(WebSocket ws, String userId, Map<String, Object> packet, boolean binary) {
        Object id = packet.get("id");
        int type = ((Number) packet.getOrDefault("type", 0)).intValue();
        Map<String, Object> content = packet.get("content") instanceof Map ? (Map<String, Object>) packet.get("content") : new HashMap<>();
        int sub = content.get("type") instanceof Number ? ((Number) content.get("type")).intValue() : 0;
        synchronized (s.store) {
            Store st = s.store;
            if (sub == 11000 || sub == 21000 || sub == 41000) {
                st.ack(userId, String.valueOf(id));
                return;
            }
            Map<String, Object> reply;
            switch (sub) {
                case 40002: {
                    Object last = content.get("messageId");
                    reply = map("type", 41002, "more", !st.undelivered(userId, last == null ? null : String.valueOf(last)).isEmpty());
                    break;
                }
                case 41001: {
                    Object peer = content.get("notifyUserId");
                    if (peer != null && st.users.containsKey(String.valueOf(peer)) && !st.blocks(String.valueOf(peer), userId)) {
                        pass(String.valueOf(peer), 4, map("type", 41001, "chatId", content.get("chatId"), "userId", userId));
                    }
                    reply = map("type", 41000);
                    break;
                }
                case 10100: { // list of {chatId, messageId}: each chat read up to that message
                    for (Object o : content.get("list") instanceof List ? (List<?>) content.get("list") : List.of()) {
                        Map<?, ?> item = (Map<?, ?>) o;
                        Store.Msg m = st.message(userId, String.valueOf(item.get("messageId")));
                        Store.Chat chat = st.chats.get(String.valueOf(item.get("chatId")));
                        if (m != null && chat != null && chat.id.equals(m.chatId)) chat.readTime.merge(userId, m.time, Math::max);
                    }
                    reply = map("type", 11000);
                    break;
                }
                case 10102: {
                    Store.User u = st.users.get(userId);
                    u.friendReadTime = content.get("time") instanceof Number ? ((Number) content.get("time")).longValue() : st.now();
                    reply = map("type", 11000);
                    break;
                }
                case 10103: case 10104: { // the receiver interacted with / played a message: kept on it for both sides
                    Store.Msg m = st.message(userId, String.valueOf(content.get("messageId")));
                    if (m != null && userId.equals(m.to)) m.body.put(sub == 10103 ? "stickerInteracted" : "played", 1);
                    reply = map("type", 11000);
                    break;
                }
                case 10105: { // the system notifications were read
                    for (Map<String, Object> n : st.notices.getOrDefault(userId, List.of())) n.put("messageState", "1");
                    reply = map("type", 11000);
                    break;
                }
                default:
                    reply = map("type", type * 10000 + 1000);
            }
            send(ws, map("type", type, "id", id, "time", st.now(), "content", reply), binary);
        }
    }

    private void send(WebSocket ws, Map<String, Object> packet, boolean binary) {
        try {
            if (binary) {
                ws.send(ByteString.of(Zstd.compress(MSGPACK.writeValueAsBytes(packet))));
            } else {
                ws.send(TideServer.GSON.toJson(packet));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
