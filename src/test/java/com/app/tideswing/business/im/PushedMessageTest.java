package com.app.tideswing.business.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.model.ChatMessage;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.widget.navigation.badgeview.QBadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * A text the peer sends reaches this phone over the IM socket, is acked (the server keeps
 * nothing undelivered), stored, and shows in the chat list with its unread count and the tab badge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class PushedMessageTest {
    @Test
    public void pushedTextIsAckedStoredAndShownUnread() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13910000302", "Peer");
        LoggedInUser me = LoggedInUser.login("13910000301", "Me");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoggedInUser.await(() -> Boolean.TRUE.equals(IMManager.INSTANCE.isConnected()));
        LoggedInUser.run(1000); // the sync after connect

        Map<?, ?> sent = (Map<?, ?>) peer.call("POST", "/api/v2/messages",
                "{\"toUserId\":\"" + me.userId + "\",\"type\":20001,\"sendId\":\"p1\",\"content\":\"hello over im\"}");
        String id = (String) ((Map<?, ?>) sent.get("message")).get("messageId");
        LoggedInUser.await(() -> DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, id) != null);
        ChatMessage stored = DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, id);
        assertEquals("hello over im", stored.getContent());
        LoggedInUser.run(500);
        assertTrue("acked", ((List<?>) ((Map<?, ?>) me.call("POST", "/api/v2/timeline", "{}")).get("data")).isEmpty());

        View list = a.findViewById(R.id.rvChatList);
        LoggedInUser.await(() -> LoggedInUser.withText(list, "Peer") != null);
        assertNotNull(LoggedInUser.withText(list, "1"));
        assertEquals("the assistant's greeting and the peer's text", 2, badge(a.getWindow().getDecorView()));
    }

    private static int badge(View v) {
        if (v instanceof QBadgeView && ((QBadgeView) v).getBadgeNumber() != 0) return ((QBadgeView) v).getBadgeNumber();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                int n = badge(((ViewGroup) v).getChildAt(i));
                if (n != 0) return n;
            }
        }
        return 0;
    }
}
