package com.app.tideswing.ui.fragment.sticker;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.withText;

import android.view.View;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.ui.fragment.BotChatDetailFragmentTest;
import com.app.tideswing.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The interaction stickers synced from the chat service show in the chat's sticker panel, and a tap sends one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class InteractionStickerFragmentTest {

    @Test
    public void panelListsAndSendsInteractionSticker() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13920000392", "Peer");
        LoggedInUser me = LoggedInUser.login("13920000391", "Me");
        peer.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + me.userId + "\",\"type\":20001,\"sendId\":\"p1\",\"content\":\"hi\"}");
        View root = BotChatDetailFragmentTest.openChatFromList("Peer"); // the main screen syncs the interaction sticker groups
        root.findViewById(R.id.imgSendSticker).performClick();
        await(() -> withText(root, "挥手") != null);
        View v = withText(root, "挥手");
        while (v.getId() != R.id.parent) v = (View) v.getParent();
        v.performClick();
        await(() -> {
            try {
                String history = String.valueOf(peer.get("/api/v2/chats?peer_user=" + me.userId));
                return history.contains("{content=1}");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
