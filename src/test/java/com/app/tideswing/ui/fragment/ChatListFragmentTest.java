package com.app.tideswing.ui.fragment;

import static com.app.tideswing.LoggedInUser.withText;
import static com.app.tideswing.LoggedInUser.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.tideswing.RunApp;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.ui.activity.ChatDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The message tab lists the user's chats from the chat service with each last text, and a row opens that chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ChatListFragmentTest {

    @Test
    public void listsChatsAndOpensOne() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13900000312", "Listed Peer");
        LoggedInUser me = LoggedInUser.login("13900000311", "Me");
        peer.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + me.userId + "\",\"type\":20001,\"sendId\":\"l1\",\"content\":\"are you there\"}");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatListFragment()).commitNow();
        run(2000);
        View root = host.getWindow().getDecorView();
        View row = withText(root, "Listed Peer");
        assertNotNull("peer's chat listed", row);
        assertNotNull("assistant's greeting chat listed", withText(root, "小维助手"));
        assertNotNull("row shows the last text", withText(root, "are you there"));

        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(peer.userId, next.getStringExtra("peerUserID"));
    }
}
