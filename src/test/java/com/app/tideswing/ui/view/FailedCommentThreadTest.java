package com.app.tideswing.ui.view;

import static com.app.tideswing.ui.activity.CommentMessageActivityTest.comment;
import static com.app.tideswing.ui.activity.CommentMessageActivityTest.openThread;
import static com.app.tideswing.ui.activity.CommentMessageActivityTest.send;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * In a thread opened from the interaction list, a reply the server refuses (the commenter has blocked this
 * user) is marked for resending in its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class FailedCommentThreadTest {

    @Test
    public void refusedCommentIsMarkedForResending() throws Exception {
        LoggedInUser me = LoggedInUser.login("13980000001", "发帖人");
        LoggedInUser peer = LoggedInUser.other("13980000002", "读者");
        String tag = comment(peer, me, me.post("山顶的日出"), "等我一起看日出");
        View root = openThread(me, tag, "等我一起看日出", 6);
        peer.call("POST", "/v1/api/blocklist", "{\"blockedUserId\":\"" + me.userId + "\"}");
        send(root, "好呀");
        LoggedInUser.run(16000); // the legacy socket's three tries, then HTTP, which is refused (5004)
        LoggedInUser.await(() -> {
            View row = LoggedInUser.withText(LoggedInUser.laidOut(root), "好呀");
            while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row != null && row.findViewById(R.id.send_state_fail_view).getVisibility() == View.VISIBLE;
        });
    }
}
