package com.app.tideswing.business.im;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.fragment.BotChatDetailFragmentTest;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.luben.zstd.Zstd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.jackson.dataformat.MessagePackFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Typing in an open chat tells the peer over IM (41001), and the peer's typing shows the
 * "typing" footer. The peer is another phone with its own IM socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class TypingIndicatorTest {
    @Test
    public void typingGoesBothWaysOverIm() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13910000362", "Peer");
        LoggedInUser me = LoggedInUser.login("13910000361", "Me");
        Map<?, ?> sent = (Map<?, ?>) peer.call("POST", "/api/v2/messages",
                "{\"toUserId\":\"" + me.userId + "\",\"type\":20001,\"sendId\":\"p1\",\"content\":\"hi\"}");
        String chatId = (String) sent.get("chatId");
        List<Map<String, Object>> peerGot = new CopyOnWriteArrayList<>();
        ObjectMapper msgpack = new ObjectMapper(new MessagePackFactory());
        WebSocket peerSocket = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(TideServer.shared().url().replaceFirst("^http", "ws") + "/api/v2/websocket")
                .header("Authorization", peer.auth).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                byte[] raw = bytes.toByteArray();
                try {
                    peerGot.add(msgpack.readValue(Zstd.decompress(raw, (int) Zstd.decompressedSize(raw)), Map.class));
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        });

        View a = BotChatDetailFragmentTest.openChatFromList("Peer");
        View typing = a.findViewById(R.id.llContent);
        assertEquals(View.GONE, typing.getVisibility());

        peerSocket.send("{\"type\":4,\"id\":\"t1\",\"time\":0,\"content\":{\"type\":41001,\"chatId\":\"" + chatId
                + "\",\"notifyUserId\":\"" + me.userId + "\"}}");
        LoggedInUser.await(() -> typing.isShown() && typing.getHeight() > 0);

        ((EditText) a.findViewById(R.id.etMsgContent)).setText("h");
        LoggedInUser.await(() -> peerGot.stream().anyMatch(p -> Integer.valueOf(4).equals(p.get("type"))
                && Integer.valueOf(41001).equals(((Map<?, ?>) p.get("content")).get("type"))
                && chatId.equals(((Map<?, ?>) p.get("content")).get("chatId"))));
        peerSocket.close(1000, null);
    }
}
