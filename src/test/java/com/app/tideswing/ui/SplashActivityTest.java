package com.app.tideswing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.ui.activity.LoginActivity;
import com.app.tideswing.utils.SPUtil;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A first start asks for consent, fetches the app config and leads a user without a token to login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class SplashActivityTest {

    @Test
    public void consentFetchesTheConfigAndLeadsToLogin() throws Exception {
        // MMKVOperate keeps its store for the whole sandbox, across tests: a first start has no consent and no token
        SPUtil.putBoolean("sp_open_app_v2", false);
        SPUtil.putString("sp_user_token", "");
        SPUtil.putString("us3_image_path", "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.rtv_confirm).performClick();

        Intent next = null;
        for (int i = 0; i < 200 && (next == null || !"/images/".equals(SPUtil.getString("us3_image_path"))); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(SPUtil.getBoolean("sp_open_app_v2"));
        // the stand-in's app-config names /images/ as the image path
        assertEquals("/images/", SPUtil.getString("us3_image_path"));
    }

    @Test
    public void turnedSplashLeadsToLoginOnce() throws Exception {
        SPUtil.putBoolean("sp_open_app_v2", true);
        SPUtil.putString("sp_user_token", "");
        InitTool.initOkHttp(); // what consent starts
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        // the phone is turned while the splash waits: the splash is built again
        splash.recreate().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        int logins = 0;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) logins++;
        }
        assertEquals(1, logins);
    }
}
