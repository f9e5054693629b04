package com.app.tideswing.env;

import static com.app.tideswing.ui.activity.CommentMessageActivityTest.comment;
import static com.app.tideswing.ui.activity.CommentMessageActivityTest.openThread;
import static org.junit.Assert.assertEquals;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On the app's start the legacy comment timeline sync stores a comment someone left on my post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class WsReceiveMsgManagerTest {

    @Test
    public void startSyncStoresCommentOnMyPost() throws Exception {
        LoggedInUser me = LoggedInUser.login("13934800001", "作者");
        Object id = ((Map<?, ?>) me.call("POST", "/v2/api/activities",
                "{\"activitiesState\":\"0\",\"activitiesText\":\"今天下雪了\",\"sendId\":\"ts1\"}")).get("activitiesId");
        LoggedInUser reader = LoggedInUser.other("13934800002", "读者");
        String msgId = (String) ((Map<?, ?>) reader.call("POST", "/v2/api/im/message/comment",
                "{\"toUserId\":\"" + me.userId + "\",\"activitiesId\":" + id + ",\"commentType\":\"1\","
                        + "\"commentContent\":\"我这边也下了\",\"sendId\":\"c1\"}")).get("msgId");

        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.await(() -> DBController.queryCommentMsgId(msgId) != null);
        CommentBean stored = DBController.queryCommentMsgId(msgId);
        assertEquals("我这边也下了", stored.getCommentContent());
        assertEquals(reader.userId, stored.getFromUserId());
    }

    /** A comment that the sync brings into the thread open on the screen is stored read. */
    @Test
    public void commentForTheOpenThreadIsStoredRead() throws Exception {
        LoggedInUser me = LoggedInUser.login("13934800003", "作者");
        LoggedInUser reader = LoggedInUser.other("13934800004", "读者");
        int postId = me.post("今天下雪了");
        String tag = comment(reader, me, postId, "我这边也下了");
        openThread(me, tag, "我这边也下了", 6);
        String msgId = (String) ((Map<?, ?>) reader.call("POST", "/v2/api/im/message/comment",
                "{\"toUserId\":\"" + me.userId + "\",\"activitiesId\":" + postId + ",\"commentType\":\"1\","
                        + "\"commentContent\":\"雪停了吗\"}")).get("msgId");

        Robolectric.buildActivity(MainActivity.class).setup(); // the next start syncs the timeline
        LoggedInUser.await(() -> DBController.queryCommentMsgId(msgId) != null);
        assertEquals("1", DBController.queryCommentMsgId(msgId).getMessageState());
    }
}
