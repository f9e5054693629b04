package com.app.tideswing.ui.fragment;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.run;
import static com.app.tideswing.LoggedInUser.withText;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A message that comes while the user reads older ones shows the new-message button; a tap on it goes to the newest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ChatNewMessageButtonTest {
    @Test
    public void newMessageButtonGoesToNewest() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13900000304", "Peer");
        LoggedInUser me = LoggedInUser.login("13900000303", "Me");
        String to = "{\"toUserId\":\"" + me.userId + "\",\"type\":20001,\"sendId\":\"p";
        for (int i = 0; i < 20; i++) peer.call("POST", "/api/v2/messages", to + i + "\",\"content\":\"line " + i + "\"}");

        View root = BotChatDetailFragmentTest.openChatFromList("Peer");
        RecyclerView list = root.findViewById(R.id.rvChatMessage);
        list.scrollBy(0, -100000); // back to the older messages, as the user scrolls
        run(500);
        peer.call("POST", "/api/v2/messages", to + "new\",\"content\":\"newest\"}");
        View button = root.findViewById(R.id.btnNewMsgCount);
        await(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        await(() -> button.getVisibility() != View.VISIBLE && withText(list, "newest") != null);
    }
}
