package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.laidOut;
import static com.app.tideswing.LoggedInUser.withText;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.env.EncounterFeedManager;
import com.app.tideswing.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 24: after three posts of mine, the encounter page shows another user's post from the feed the home start fetched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class EncounterActivityTest {

    @Test
    public void showsStrangersPost() throws Exception {
        LoggedInUser.other("13924600002", "stranger").post("山顶的日出");
        LoggedInUser me = LoggedInUser.login("13924600001", "me");
        for (int i = 1; i <= 3; i++) me.post("第" + i + "条");

        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> EncounterFeedManager.getLocalEncounterFeedBean() != null);
        EncounterActivity encounter = Robolectric.buildActivity(EncounterActivity.class).setup().get();
        await(() -> withText(laidOut(encounter.getWindow().getDecorView()), "山顶的日出") != null);
    }
}
