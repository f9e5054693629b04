package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.activity.LoginActivity;
import com.app.tideswing.utils.SPUtil;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 14: log out from the settings; the session ends and the login page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class SettingActivityTest {

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        String[] user = TideServer.shared().login("13900001401", "要走了");
        SPUtil.putString("sp_user_id", user[0]);
        SPUtil.putString("sp_user_token", user[1]);
        BaseApp.getInstance().setAuthorizationToken(user[1]);
        InitTool.initOkHttp(); // what consent (job 1) starts

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btnLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.tv_confirm).performClick();

        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                assertEquals("", SPUtil.getString("sp_user_token"));
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("login not opened");
    }
}
