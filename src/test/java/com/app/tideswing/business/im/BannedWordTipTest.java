package com.app.tideswing.business.im;

import static org.junit.Assert.assertEquals;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.dbdao.ChatMessageDao;
import com.app.tideswing.env.ChatWordsManager;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.MMKVOperate;
import com.app.tideswing.utils.DBController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A received text with a banned chat word (ChatWordsManager's list, loaded at the main screen's
 * start) after the chat list is synced is kept, and a tip follows it in the chat, worded by the
 * word's level for the receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class BannedWordTipTest {
    @Test
    public void receivedBannedWordAddsTip() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13910000332", "Peer");
        LoggedInUser me = LoggedInUser.login("13910000331", "Me");
        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.await(() -> Boolean.TRUE.equals(IMManager.INSTANCE.isConnected()) && ChatWordsManager.check("代开发票") != null
                && MMKVOperate.INSTANCE.decodeBool(ChatUtil.INSTANCE.getCachedChatKey(), false));

        peer.call("POST", "/api/v2/messages", "{\"toUserId\":\"" + me.userId
                + "\",\"type\":20001,\"sendId\":\"p1\",\"content\":\"可以帮你代开发票\"}");
        LoggedInUser.await(() -> tips() == 1);
        assertEquals(1, DBController.getDs().getChatMessageDao().queryBuilder()
                .where(ChatMessageDao.Properties.Content.eq("可以帮你代开发票")).count());
    }

    private static long tips() {
        return DBController.getDs().getChatMessageDao().queryBuilder()
                .where(ChatMessageDao.Properties.Content.eq("对方消息含有违规内容，请注意甄别")).count();
    }
}
