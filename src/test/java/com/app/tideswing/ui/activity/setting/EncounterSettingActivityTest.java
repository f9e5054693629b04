package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.env.EncounterFeedManager;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Privacy settings → encounter settings; the switch first confirms turning recommendation on, then
 * switches encounters at the server; opened again, the page remembers the recommendation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class EncounterSettingActivityTest {

    @Test
    public void switchTurnsRecommendAndEncounterOn() throws Exception {
        LoggedInUser me = LoggedInUser.login("13940002601", "相遇");
        Robolectric.buildActivity(MainActivity.class).setup();
        // the main page's start keeps my profile and the encounter state on the phone
        LoggedInUser.await(() -> DBController.queryUser() != null && EncounterFeedManager.getLocalEncounterFeedBean() != null);

        EncounterSettingActivity setting = open();
        setting.findViewById(R.id.vSwitch).performClick();
        LoggedInUser.run(100);
        setting.findViewById(R.id.tv_confirm).performClick();
        LoggedInUser.await(() -> setting.binding.btnSwitch.isChecked());
        assertEquals("0", me.get("/v1/api/account/data").get("recommendState"));

        LoggedInUser.run(1000); // the page's double-tap guard
        setting.findViewById(R.id.vSwitch).performClick();
        LoggedInUser.await(() -> !setting.binding.btnSwitch.isChecked());
        assertEquals(0.0, switchOn(me));

        // opened again: the recommendation stays on, so one tap turns encounters on without asking
        EncounterSettingActivity again = open();
        assertFalse(again.binding.btnSwitch.isChecked());
        LoggedInUser.run(1000);
        again.findViewById(R.id.vSwitch).performClick();
        LoggedInUser.await(() -> again.binding.btnSwitch.isChecked());
        assertEquals(1.0, switchOn(me));
    }

    private static Object switchOn(LoggedInUser me) throws java.io.IOException {
        return ((Map<?, ?>) me.get("/v1/api/encounter/feed").get("userState")).get("switchOn");
    }

    private static EncounterSettingActivity open() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.tvEncounter).performClick();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(EncounterSettingActivity.class.getName()));
        return Robolectric.buildActivity(EncounterSettingActivity.class, next).setup().get();
    }
}
