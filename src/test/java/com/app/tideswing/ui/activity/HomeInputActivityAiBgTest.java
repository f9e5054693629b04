package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.env.ActivitiesBgViewModel;
import com.app.tideswing.model.CreateAiBdgBean;
import com.app.tideswing.model.PostAIBgdReceivedBean;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.MMKVOperate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The post input's background styles. The A/B entrance answers its default "0", so the style
 * panel stays hidden; the presenter's AI background still runs: request, polling, image, received report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class HomeInputActivityAiBgTest {

    @Test
    public void aiBackgroundIsDrawn() throws Exception {
        LoggedInUser.login("13940001701", "作画");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home start's system config carries the polling settings
        LoggedInUser.await(() -> !MMKVOperate.INSTANCE.decodeString("activities_bg_config", "").isEmpty());
        main.findViewById(R.id.rl_input).performClick();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(HomeInputActivity.class.getName()));
        HomeInputActivity input = Robolectric.buildActivity(HomeInputActivity.class, next).setup().get();
        assertEquals(View.GONE, input.binding.flTakeStyle.getVisibility());

        ActivitiesBgViewModel bg = input.mPresenter.activitiesBgViewModel;
        bg.activitiesBgUpdate(); // the style list the panel would load
        LoggedInUser.await(() -> !bg.isLocalDataEmpty());
        CreateAiBdgBean[] drawn = new CreateAiBdgBean[1];
        PostAIBgdReceivedBean[] received = new PostAIBgdReceivedBean[1];
        bg.getActivitiesCreateTaskResult().observe(input, b -> drawn[0] = b);
        bg.getPostAiBgdReceivedResult().observe(input, b -> received[0] = b);
        input.mPresenter.createAiBg("海边的风很大", 1, 1);
        LoggedInUser.await(() -> received[0] != null);
        assertEquals(1, drawn[0].getState());
        assertTrue(drawn[0].getBgdImage(), drawn[0].getBgdImage().endsWith(".png"));
    }
}
