package com.app.tideswing.business.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;


/**
 * A received voice message lies in the private bucket; the app asks the chat service to
 * authorize its path (POST messages/{id}/auth), downloads it with the signed token and keeps the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ChatFileAuthTest {
    @Test
    public void voiceIsAuthorizedAndDownloaded() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13910000402", "Peer");
        LoggedInUser me = LoggedInUser.login("13910000401", "Me");
        SPUtil.putString("us3_private_store_url", TideServer.shared().url()); // as SplashActivity keeps the app config's
        byte[] voice = "OggS voice".getBytes(StandardCharsets.UTF_8);
        String path = "/audio/" + peer.userId + "/v1.opus";
        peer.upload("/upload/auth/audio", path, voice);
        Map<?, ?> sent = (Map<?, ?>) peer.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + me.userId
                + "\",\"type\":20005,\"sendId\":\"v1\",\"path\":\"" + path + "\",\"duration\":3}");
        String id = (String) ((Map<?, ?>) sent.get("message")).get("messageId");
        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.await(() -> DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, id) != null);

        ChatUtil.INSTANCE.downloadAudioFile(me.userId, HandleChatMessage.createChatTag(me.userId, peer.userId), id, path, null, null);
        LoggedInUser.await(() -> DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, id).getLocalPath() != null);
        assertNotNull(DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, id).getToken());
        assertArrayEquals(voice, Files.readAllBytes(Paths.get(DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, id).getLocalPath())));
    }
}
