package com.app.tideswing.ui.fragment.sticker;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.find;
import static com.app.tideswing.LoggedInUser.laidOut;
import static com.app.tideswing.LoggedInUser.run;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.ui.fragment.BotChatDetailFragmentTest;
import com.app.tideswing.RunApp;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.widget.stickerview.StickerTabView;

import java.util.List;
import java.util.Map;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A custom sticker of the user's collection, tapped in the chat's sticker panel, reaches the peer as a sticker message (20003). */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class CustomerStickerFragmentTest {

    @Test
    public void tappedCustomStickerReachesPeer() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13930000334", "Peer");
        LoggedInUser me = LoggedInUser.login("13930000333", "Me");
        // a sticker this user added on another phone: its image in the public bucket, its entry in the collection
        String path = "/images/stk" + me.userId + ".png";
        me.upload("/upload/auth", path, new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        me.call("POST", "/v1/api/sticker", "{\"type\":1,\"name\":\"" + path + "\",\"width\":64,\"height\":48}");
        SPUtil.putString("us3_public_store_url", TideServer.shared().url()); // the CDN the splash's app-config names
        peer.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + me.userId + "\",\"type\":20001,\"sendId\":\"p1\",\"content\":\"hi\"}");
        View root = BotChatDetailFragmentTest.openChatFromList("Peer"); // the main screen syncs the collection and fetches its files
        await(() -> DBController.getStickerSize(me.userId) == 1);
        root.findViewById(R.id.imgSendSticker).performClick();
        run(500);
        find(laidOut(root), StickerTabView.class).performClick(); // the first tab: the custom stickers
        run(500);
        ViewGroup grid = laidOut(root).findViewById(R.id.rvSticker);
        grid.getChildAt(1).findViewById(R.id.image).performClick(); // slot 0 adds a sticker, 1 is the newest

        Map<?, ?>[] sent = new Map<?, ?>[1];
        await(() -> (sent[0] = sticker(peer, me)) != null);
        assertEquals(path, sent[0].get("path"));
        assertEquals(64, ((Number) sent[0].get("width")).intValue());
        assertEquals(48, ((Number) sent[0].get("height")).intValue());
    }

    /** The body of the sticker message the peer's history with me shows, or null. */
    private static Map<?, ?> sticker(LoggedInUser peer, LoggedInUser me) {
        try {
            for (Object m : (List<?>) peer.get("/api/v2/chats?peer_user=" + me.userId).get("messages")) {
                if (((Number) ((Map<?, ?>) m).get("type")).intValue() == 20003) return (Map<?, ?>) ((Map<?, ?>) m).get("message");
            }
            return null;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
