package com.app.tideswing.business.message2.upload;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.model.ChatMessage;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An interaction sticker whose interact report (10103) was never acked stays marked pending, and the next
 * start's idle reports it again over IM: the peer's copy shows it interacted and the pending mark goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class StickerInteractedUploaderTest {

    @Test
    public void unackedInteractionIsReportedAtNextStart() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13949200002", "贴纸人");
        LoggedInUser me = LoggedInUser.login("13949200001", "收贴纸");
        Map<?, ?> sent = (Map<?, ?>) peer.call("POST", "/api/v2/messages",
                "{\"toUserId\":\"" + me.userId + "\",\"type\":20008,\"sendId\":\"s1\",\"content\":\"hug\"}");
        String chatId = (String) sent.get("chatId");
        String id = (String) ((Map<?, ?>) sent.get("message")).get("messageId");
        // as ChatReportUtil.reportInteractSticker leaves the stored message when its report gets no ack
        ChatMessage stored = new ChatMessage();
        stored.setLoginUserId(me.userId);
        stored.setChatId(chatId);
        stored.setPeerUserID(peer.userId);
        stored.setMessageId(id);
        stored.setType(20008);
        stored.setStickerInteracted(1);
        stored.setReportStickerInteracted(true);
        DBController.insertData(stored);

        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.run(3000); // the socket connects and the buffered report goes out
        LoggedInUser.await(() -> interactedOnServer(peer, chatId));
        LoggedInUser.await(() -> !DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, id).getReportStickerInteracted());
    }

    private static boolean interactedOnServer(LoggedInUser peer, String chatId) {
        try {
            List<?> messages = (List<?>) peer.get("/api/v2/chats/" + chatId + "/messages").get("messages");
            Object flag = ((Map<?, ?>) ((Map<?, ?>) messages.get(0)).get("message")).get("stickerInteracted");
            return flag instanceof Number && ((Number) flag).intValue() == 1;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
