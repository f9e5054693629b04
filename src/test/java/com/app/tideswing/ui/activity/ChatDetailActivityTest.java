package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.withText;
import static com.app.tideswing.LoggedInUser.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.ui.fragment.BotChatDetailFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A chat opened from the message tab's row opens with its history from the chat service, is reported read, and a typed message is sent to the peer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ChatDetailActivityTest {
    @Test
    public void openChatShowsHistoryAndSendsTypedText() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13900000302", "Peer");
        LoggedInUser me = LoggedInUser.login("13900000301", "Me");
        peer.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + me.userId + "\",\"type\":20001,\"sendId\":\"p1\",\"content\":\"hello from peer\"}");

        View root = BotChatDetailFragmentTest.openChatFromList("Peer");
        assertEquals(720, root.getWidth());
        assertNotNull("peer's message shown", withText(root, "hello from peer"));
        LoggedInUser.await(() -> { // the open chat's read report: the peer sees the message read
            try {
                return String.valueOf(peer.get("/api/v2/chats")).matches("(?s).*hello from peer[^{]*read=1\\.0.*");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });

        ((EditText) root.findViewById(R.id.etMsgContent)).setText("hi back");
        root.findViewById(R.id.tvSendButton).performClick();
        run(2000);
        String history = String.valueOf(peer.call("GET", "/api/v2/chats?peer_user=" + me.userId, null));
        assertTrue(history, history.contains("hi back"));
        assertNotNull("own message shown", withText(root.findViewById(R.id.rvChatMessage), "hi back"));
    }
}
