package com.app.tideswing.ui.activity.setting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 26: privacy settings → encounter settings; the switch turns encounters on at the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class EncounterSettingActivityTest {

    @Test
    public void switchTurnsEncounterOn() throws Exception {
        LoggedInUser me = LoggedInUser.login("13940002601", "相遇");
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.tvEncounter).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EncounterSettingActivity setting = Robolectric.buildActivity(EncounterSettingActivity.class, next).setup().get();
        setting.findViewById(R.id.vSwitch).performClick();
        LoggedInUser.await(() -> {
            try {
                return Double.valueOf(1).equals(((Map<?, ?>) me.get("/v1/api/encounter/feed").get("userState")).get("switchOn"));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
