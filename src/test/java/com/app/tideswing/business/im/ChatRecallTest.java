package com.app.tideswing.business.im;

import static org.junit.Assert.assertEquals;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * Recalling an own message (PATCH recall_state) shows it recalled to the peer; a message the
 * peer recalls comes over IM (10110) and is marked recalled here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ChatRecallTest {
    @Test
    public void recallReachesTheOtherSide() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13910000342", "Peer");
        LoggedInUser me = LoggedInUser.login("13910000341", "Me");
        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.await(() -> Boolean.TRUE.equals(IMManager.INSTANCE.isConnected()));

        String theirs = send(peer, me, "p1", "oops");
        LoggedInUser.await(() -> DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, theirs) != null);
        peer.call("PATCH", "/api/v2/messages/" + theirs + "/recall_state", "{}");
        LoggedInUser.await(() -> DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, theirs).getRecall() == 1);

        String mine = send(me, peer, "m1", "take it back");
        ChatUtil.recallMessage(me.userId, HandleChatMessage.createChatTag(me.userId, peer.userId), mine, "chat", "stranger", "text");
        LoggedInUser.run(1000);
        String chatId = (String) ((Map<?, ?>) peer.get("/api/v2/chats?peer_user=" + me.userId)).get("chatId");
        Object recall = null;
        for (Object m : (List<?>) peer.get("/api/v2/chats/" + chatId + "/messages").get("messages")) {
            if (mine.equals(((Map<?, ?>) m).get("messageId"))) recall = ((Map<?, ?>) m).get("recall");
        }
        assertEquals(1.0, recall);
    }

    private static String send(LoggedInUser from, LoggedInUser to, String sendId, String text) throws Exception {
        Map<?, ?> sent = (Map<?, ?>) from.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + to.userId
                + "\",\"type\":20001,\"sendId\":\"" + sendId + "\",\"content\":\"" + text + "\"}");
        return (String) ((Map<?, ?>) sent.get("message")).get("messageId");
    }
}
