package com.app.tideswing.ui.activity;

import static com.app.tideswing.business.im.ChatSession.call;
import static com.app.tideswing.business.im.ChatSession.findText;
import static com.app.tideswing.business.im.ChatSession.run;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.business.im.ChatSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 32 and 33: a chat opens with its history from the chat service, and a typed message is sent to the peer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ChatDetailActivityTest {
    @Test
    public void openChatShowsHistoryAndSendsTypedText() throws Exception {
        String[] peer = com.app.tideswing.server.TideServer.shared().login("13900000302", "Peer");
        String[] me = ChatSession.signIn("13900000301", "Me");
        call(peer[1], "POST", "/api/v2/messages", "{\"toUserId\":\"" + me[0] + "\",\"type\":20001,\"sendId\":\"p1\",\"content\":\"hello from peer\"}");

        // the chat plays looping animations; frames then come with the clock that run() moves, not on every idle
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatDetailActivity.class);
        i.putExtra("peerUserID", peer[0]);
        i.putExtra("peerNickname", "Peer");
        ChatDetailActivity a = Robolectric.buildActivity(ChatDetailActivity.class, i).setup().get();
        run(2000);
        View root = a.getWindow().getDecorView();
        assertNotNull("peer's message shown", findText(root, "hello from peer"));

        ((EditText) root.findViewById(R.id.etMsgContent)).setText("hi back");
        root.findViewById(R.id.tvSendButton).performClick();
        run(2000);
        String history = String.valueOf(call(peer[1], "GET", "/api/v2/chats?peer_user=" + me[0], null));
        assertTrue(history, history.contains("hi back"));
        assertNotNull("own message shown", findText(root.findViewById(R.id.rvChatMessage), "hi back"));
    }
}
