package com.app.tideswing.business.im;

import static org.junit.Assert.assertEquals;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.model.ChatMessage;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.server.TideServer;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 30: an image, a sticker and a voice message the peer sends come over the IM socket and are stored with their files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class PushedMediaMessageTest {
    @Test
    public void pushedImageStickerAndVoiceKeepTheirFiles() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13910000304", "Peer");
        LoggedInUser me = LoggedInUser.login("13910000303", "Me");
        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.await(() -> Boolean.TRUE.equals(IMManager.INSTANCE.isConnected()));
        LoggedInUser.run(1000); // the sync after connect

        upload(peer, "/upload/auth/chat", "/chat/p.jpg");
        upload(peer, "/upload/auth/audio", "/audio/v.opus");
        String[] bodies = {"\"type\":20002,\"path\":\"/chat/p.jpg\",\"width\":8,\"height\":6",
                "\"type\":20003,\"path\":\"/images/s.png\",\"width\":64,\"height\":48",
                "\"type\":20005,\"path\":\"/audio/v.opus\",\"duration\":3"};
        ChatMessage[] stored = new ChatMessage[3];
        for (int i = 0; i < 3; i++) {
            Map<?, ?> sent = (Map<?, ?>) peer.call("POST", "/api/v2/messages",
                    "{\"toUserId\":\"" + me.userId + "\",\"sendId\":\"m" + i + "\"," + bodies[i] + "}");
            String id = (String) ((Map<?, ?>) sent.get("message")).get("messageId");
            int n = i;
            LoggedInUser.await(() -> (stored[n] = DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, id)) != null);
        }
        assertEquals("/chat/p.jpg 8x6", stored[0].getPath() + " " + stored[0].getWidth() + "x" + stored[0].getHeight());
        assertEquals("/images/s.png 64x48", stored[1].getPath() + " " + stored[1].getWidth() + "x" + stored[1].getHeight());
        assertEquals("/audio/v.opus 3", stored[2].getPath() + " " + stored[2].getDuration());
    }

    /** The peer's file, put into the private bucket with the grant the server gives for it. */
    private static void upload(LoggedInUser peer, String auth, String path) throws Exception {
        String authKey = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((peer.userId + path).getBytes(StandardCharsets.UTF_8))));
        Map<?, ?> grant = peer.get("/v1/api" + auth + "?saveKey=" + path + "&authKey=" + authKey);
        new OkHttpClient().newCall(new Request.Builder().url(TideServer.shared().url() + path)
                .header("Authorization", (String) grant.get("signature")).put(RequestBody.create(new byte[]{1, 2, 3})).build()).execute().close();
    }
}
