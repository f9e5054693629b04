package com.app.tideswing.business.im;

import static org.junit.Assert.assertEquals;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.model.ChatMessage;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An image, a sticker and a voice message the peer sends come over the IM socket and are stored with their files. */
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

        peer.upload("/upload/auth/chat", "/chat/p.jpg", new byte[]{1, 2, 3});
        peer.upload("/upload/auth/audio", "/audio/v.opus", new byte[]{1, 2, 3});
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
}
