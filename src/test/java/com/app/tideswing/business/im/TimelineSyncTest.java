package com.app.tideswing.business.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * What came while the phone was offline is fetched after connecting (ask 40002 over the
 * socket, then POST timeline pages): stored, the cursor saved, nothing left undelivered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class TimelineSyncTest {
    @Test
    public void offlineMessageArrivesByTimelineSync() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13910000292", "Peer");
        LoggedInUser me = LoggedInUser.login("13910000291", "Me");
        Map<?, ?> sent = (Map<?, ?>) peer.call("POST", "/api/v2/messages",
                "{\"toUserId\":\"" + me.userId + "\",\"type\":20001,\"sendId\":\"p1\",\"content\":\"while you were away\"}");
        String id = (String) ((Map<?, ?>) sent.get("message")).get("messageId");

        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.await(() -> !SPUtil.getString("time_line_stamp" + me.userId, "").isEmpty());
        LoggedInUser.await(() -> DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, id) != null);
        assertEquals("while you were away", DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, id).getContent());
        assertTrue(((List<?>) ((Map<?, ?>) me.call("POST", "/api/v2/timeline", "{}")).get("data")).isEmpty());
    }
}
