package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.activity.user.ViewableActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Privacy → strangers see the last 10 posts only; content recommendation turned off. Both reach the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class PrivacyActivityTest {
    @Test
    public void viewableAndRecommendChoicesReachServer() throws Exception {
        LoggedInUser user = LoggedInUser.login("13960006601", "低调");
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.fl_viewable).performClick();
        Intent toViewable = shadowOf(privacy).getNextStartedActivity();
        ViewableActivity viewable = Robolectric.buildActivity(ViewableActivity.class, toViewable).setup().get();
        viewable.findViewById(R.id.fl_ten).performClick();
        viewable.findViewById(R.id.btnSave).performClick();
        LoggedInUser.run(100);
        viewable.findViewById(R.id.tv_confirm).performClick(); // the one-time tip
        LoggedInUser.await(viewable::isFinishing);
        assertEquals("2", user.get("/v1/api/account/data").get("viewableByStranger"));

        privacy.findViewById(R.id.tvPersonalityRecommend).performClick();
        Intent toRecommend = shadowOf(privacy).getNextStartedActivity();
        PersonalityRecommendActivity recommend = Robolectric.buildActivity(PersonalityRecommendActivity.class, toRecommend).setup().get();
        recommend.findViewById(R.id.v_switch).performClick();
        LoggedInUser.run(100);
        recommend.findViewById(R.id.tv_confirm).performClick();
        LoggedInUser.await(() -> !((android.widget.CompoundButton) recommend.findViewById(R.id.btnSwitch)).isChecked());
        assertEquals("1", user.get("/v1/api/account/data").get("recommendState"));
    }
}
