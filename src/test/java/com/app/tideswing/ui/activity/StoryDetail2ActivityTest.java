package com.app.tideswing.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 50: a person's story page lists their posts fetched by id; a tap pages through them one by one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class StoryDetail2ActivityTest {

    @Test
    public void storyPageListsThePersonsPosts() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13935000002", "讲故事的人");
        Object id = ((Map<?, ?>) peer.call("POST", "/v2/api/activities",
                "{\"activitiesState\":\"0\",\"activitiesText\":\"雨后的街灯\",\"sendId\":\"st1\"}")).get("activitiesId");
        LoggedInUser.login("13935000001", "读者");

        String stories = "[{\"userId\":\"" + peer.userId + "\",\"nickname\":\"讲故事的人\",\"activitiesList\":["
                + ((Number) id).intValue() + "]}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryDetail2Activity.class)
                .putExtra("stories", stories).putExtra("peerUserId", peer.userId).putExtra("position", 0)
                .putExtra("transitionViewUrl", "/images/avatar.png");
        StoryDetail2Activity story = Robolectric.buildActivity(StoryDetail2Activity.class, intent).setup().get();
        View root = story.getWindow().getDecorView();
        LoggedInUser.await(() -> LoggedInUser.withText(root, "雨后的街灯") != null);

        View item = LoggedInUser.withText(root, "雨后的街灯");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Intent next = shadowOf(story).getNextStartedActivity();
        StoryDetail2ListActivity list = Robolectric.buildActivity(StoryDetail2ListActivity.class, next).setup().get();
        View listRoot = list.getWindow().getDecorView();
        LoggedInUser.await(() -> LoggedInUser.withText(listRoot, "雨后的街灯") != null);
    }
}
