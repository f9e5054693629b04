package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.laidOut;
import static com.app.tideswing.LoggedInUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * After three posts of mine, the main screen's encounter entrance shows new encounters from the feed
 * the home start fetched, clear of the home input; a tap opens the encounter page with another user's post, whose light button reaches the poster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class EncounterActivityTest {

    /** The encounter page the main screen's entrance opens, once the entrance shows new encounters. */
    public static EncounterActivity openFromEntrance() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View entrance = main.findViewById(R.id.encounterEnterStateView);
        await(() -> entrance.findViewById(R.id.vNewMsg).isShown());
        Rect at = new Rect(), input = new Rect();
        entrance.getGlobalVisibleRect(at);
        main.findViewById(R.id.rl_input).getGlobalVisibleRect(input);
        assertFalse("the entrance covers the home input", Rect.intersects(at, input));
        entrance.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(EncounterActivity.class, next).setup().get();
    }

    @Test
    public void showsStrangersPost() throws Exception {
        LoggedInUser.other("13924600002", "stranger").post("山顶的日出");
        LoggedInUser me = LoggedInUser.login("13924600001", "me");
        for (int i = 1; i <= 3; i++) me.post("第" + i + "条");

        EncounterActivity encounter = openFromEntrance();
        await(() -> withText(laidOut(encounter.getWindow().getDecorView()), "山顶的日出") != null);
    }

    @Test
    public void lightUpReachesPoster() throws Exception {
        LoggedInUser poster = LoggedInUser.other("13924600012", "poster");
        int id = poster.post("晚霞很美");
        LoggedInUser me = LoggedInUser.login("13924600011", "me");
        for (int i = 1; i <= 3; i++) me.post("第" + i + "条");

        View root = openFromEntrance().getWindow().getDecorView();
        await(() -> withText(laidOut(root), "晚霞很美") != null);
        View item = withText(root, "晚霞很美");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.findViewById(R.id.btnLightUp).performClick();

        String path = "/v1/api/activities/mate/light?activitiesId=" + id;
        await(() -> {
            try {
                return !((List<?>) poster.get(path).get("list")).isEmpty();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(me.userId, ((Map<?, ?>) ((List<?>) poster.get(path).get("list")).get(0)).get("userId"));
    }
}
