package com.app.tideswing.ui.view;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.model.message.UserMessage;
import com.app.tideswing.ui.activity.NewActivitiesDetailActivity;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 46: on a stranger's post whose thread tag the page learns from the server (the post is lit, so its comment
 * history is asked for), a comment the server refuses is kept under that thread: the thread opened from the comment
 * list (the chat page, pageType 7, reading the local store) shows it. The post page marks it for resending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class FailedCommentThreadTest {

    @Test
    public void refusedCommentShowsInItsThread() throws Exception {
        LoggedInUser poster = LoggedInUser.other("13980000002", "发帖人");
        LoggedInUser me = LoggedInUser.other("13980000001", "读者");
        me.call("POST", "/v1/api/light-up/activities", "{\"activitiesId\":0,\"lightActivities\":" + poster.post("昨天的晚霞")
                + ",\"source\":\"stranger_post_page\",\"sendId\":\"md5tag0\"}");
        View root = ActivitiesDetailViewTest.openPost(poster, "山顶的日出", "md5tag1", "13980000001");
        LoggedInUser.run(1000); // the thread's history, with its tag, has answered
        poster.call("POST", "/v1/api/blocklist", "{\"blockedUserId\":\"" + me.userId + "\"}");
        ActivitiesDetailViewTest.send(root, "等我一起看日出");
        LoggedInUser.await(() -> { // refused (5004): the row shows its resend mark
            View row = LoggedInUser.withText(LoggedInUser.laidOut(root), "等我一起看日出");
            while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row != null && row.findViewById(R.id.send_state_fail_view).getVisibility() == View.VISIBLE;
        });
        poster.call("PUT", "/v1/api/blocklist", "{\"blockedUserId\":\"" + me.userId + "\"}");

        int postId = ((Number) ((Map<?, ?>) ((List<?>) poster.get("/v1/api/activities/account/" + poster.userId)
                .get("list")).get(0)).get("activitiesId")).intValue();
        String tag = (String) poster.get("/v1/api/activities/comment/history?activitiesId=" + postId
                + "&peerUserId=" + me.userId).get("commentTag");
        String md5 = StringUtil.md5CommentTag(me.userId, tag);
        // the thread's row in the legacy comment list, whose page (not in this checkout) opens the chat page
        DBController.insertData(new UserMessage(me.userId, poster.userId, postId, tag, md5, System.currentTimeMillis(), 0, 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewActivitiesDetailActivity.class)
                .putExtra("pageType", 7).putExtra("activitiesId", postId).putExtra("peerUserId", poster.userId)
                .putExtra("activitiesUserId", poster.userId).putExtra("commentTag", tag).putExtra("md5CommentTag", md5);
        View chat = Robolectric.buildActivity(NewActivitiesDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        LoggedInUser.await(() -> LoggedInUser.withText(chat, "等我一起看日出") != null);
    }
}
