package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.activity.LoginActivity;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Log out from the settings; the session ends and the login page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class SettingActivityTest {

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        LoggedInUser.login("13900001401", "要走了");

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btnLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.tv_confirm).performClick();

        for (int i = 0; i < 200; i++) {
            LoggedInUser.run(50);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                assertEquals("", SPUtil.getString("sp_user_token"));
                return;
            }
        }
        throw new AssertionError("login not opened");
    }
}
