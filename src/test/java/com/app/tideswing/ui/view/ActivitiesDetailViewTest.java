package com.app.tideswing.ui.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.activity.NewActivitiesDetailActivity;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 46: a comment typed on a stranger's post goes out, and the poster's comment timeline has it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ActivitiesDetailViewTest {

    @Test
    public void commentReachesThePoster() throws Exception {
        LoggedInUser poster = LoggedInUser.other("13934600002", "发帖人");
        View root = openPost(poster, "湖边散步", "cm1", "13934600001");
        send(root, "我也喜欢去湖边");
        LoggedInUser.await(() -> timelineHas(poster, 23, "我也喜欢去湖边"));
    }

    /** Logs this phone in as a new user and opens the poster's new post in the detail page. */
    public static View openPost(LoggedInUser poster, String text, String sendId, String myMobile) throws Exception {
        Object id = ((Map<?, ?>) poster.call("POST", "/v2/api/activities",
                "{\"activitiesState\":\"0\",\"activitiesText\":\"" + text + "\",\"sendId\":\"" + sendId + "\"}")).get("activitiesId");
        LoggedInUser.login(myMobile, "读者");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewActivitiesDetailActivity.class)
                .putExtra("activitiesId", ((Number) id).intValue()).putExtra("peerUserId", poster.userId)
                .putExtra("activitiesUserId", poster.userId);
        View root = Robolectric.buildActivity(NewActivitiesDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        LoggedInUser.await(() -> LoggedInUser.withText(root, text) != null);
        return root;
    }

    public static void send(View root, String comment) {
        ((EditText) root.findViewById(R.id.etMsgContent)).setText(comment);
        root.findViewById(R.id.tvSendButton).performClick();
    }

    /** Whether the poster's legacy comment timeline holds a message of this type with this text. */
    public static boolean timelineHas(LoggedInUser poster, int msgType, String text) {
        try {
            for (Object o : (List<?>) poster.get("/v2/api/im/message/comment/timeline?timeStamp=0").get("data")) {
                Map<?, ?> m = (Map<?, ?>) o;
                Map<?, ?> content = (Map<?, ?>) m.get("content");
                if (((Number) m.get("msgType")).intValue() == msgType
                        && (text == null || text.equals(content.get("commentContent")))) return true;
            }
            return false;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
