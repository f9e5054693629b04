package com.app.tideswing.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.activity.StoryDetail2Activity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 25: the light button on a stranger's post in their story lights it up, and the poster sees who lit it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class StoryDetail2FragmentTest {

    @Test
    public void lightsUpStrangersPost() throws Exception {
        LoggedInUser poster = LoggedInUser.other("13932500002", "发帖人");
        int id = ((Number) ((Map<?, ?>) poster.call("POST", "/v2/api/activities",
                "{\"activitiesState\":\"0\",\"activitiesText\":\"晚霞很美\",\"sendId\":\"lu1\"}")).get("activitiesId")).intValue();
        LoggedInUser me = LoggedInUser.login("13932500001", "路人");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryDetail2Activity.class)
                .putExtra("stories", "[{\"userId\":\"" + poster.userId + "\",\"nickname\":\"发帖人\",\"activitiesList\":[" + id + "]}]")
                .putExtra("peerUserId", poster.userId).putExtra("transitionViewUrl", "/images/avatar.png");
        View root = Robolectric.buildActivity(StoryDetail2Activity.class, intent).setup().get().getWindow().getDecorView();
        LoggedInUser.await(() -> LoggedInUser.withText(root, "晚霞很美") != null);
        View item = LoggedInUser.withText(root, "晚霞很美");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.findViewById(R.id.imgFastLightUp).performClick();

        String path = "/v1/api/activities/mate/light?activitiesId=" + id;
        LoggedInUser.await(() -> {
            try {
                return !((List<?>) poster.get(path).get("list")).isEmpty();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(me.userId, ((Map<?, ?>) ((List<?>) poster.get(path).get("list")).get(0)).get("userId"));
    }
}
