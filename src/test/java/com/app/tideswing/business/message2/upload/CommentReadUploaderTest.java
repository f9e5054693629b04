package com.app.tideswing.business.message2.upload;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.model.message.UserMessage;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.NewActivitiesDetailActivity;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.StringUtil;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 49: the poster opens a comment thread on their post (the chat page, pageType 6); the read receipt finds the
 * legacy comment socket down, is kept in KV, goes out by HTTP at the next start's idle, and leaves KV.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class CommentReadUploaderTest {

    @Test
    public void commentReadReachesServerByHttp() throws Exception {
        LoggedInUser me = LoggedInUser.login("13949100001", "发帖人");
        int postId = me.post("今天的晚霞");
        LoggedInUser peer = LoggedInUser.other("13949100002", "评论人");
        Map<?, ?> sent = (Map<?, ?>) peer.call("POST", "/v2/api/im/message/comment", "{\"activitiesId\":" + postId
                + ",\"toUserId\":\"" + me.userId + "\",\"commentType\":\"1\",\"commentContent\":\"好美\",\"sendId\":\"r1\"}");
        String tag = (String) sent.get("commentTag");
        String md5 = StringUtil.md5CommentTag(me.userId, tag);
        // the thread's row in the legacy comment list, whose page (not in this checkout) opens the chat page
        DBController.insertData(new UserMessage(me.userId, peer.userId, postId, tag, md5,
                ((Number) sent.get("timestamp")).longValue(), 0, 1));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewActivitiesDetailActivity.class)
                .putExtra("pageType", 6).putExtra("activitiesId", postId).putExtra("peerUserId", peer.userId)
                .putExtra("activitiesUserId", me.userId).putExtra("commentTag", tag).putExtra("md5CommentTag", md5);
        Robolectric.buildActivity(NewActivitiesDetailActivity.class, intent).setup();
        LoggedInUser.run(16000); // three unanswered tries of 5 s on the legacy socket
        MMKV kv = MMKV.mmkvWithID("sp_cache_info");
        assertTrue(kv.decodeString("upload_comment_read_data", "").contains(tag));

        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.await(() -> readByPoster(peer, tag));
        LoggedInUser.await(() -> "[]".equals(kv.decodeString("upload_comment_read_data", "")));
    }

    /** Whether the commenter's view of the thread shows the comment read (messageState "1"). */
    private static boolean readByPoster(LoggedInUser peer, String tag) {
        try {
            List<?> data = (List<?>) peer.get("/v2/api/im/message/comment?commentTag=" + tag + "&timeStamp=0").get("data");
            return "1".equals(((Map<?, ?>) data.get(0)).get("messageState"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
