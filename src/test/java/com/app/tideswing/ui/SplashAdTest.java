package com.app.tideswing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A logged-in start shows the splash ad page; the ad SDK fills nothing and the splash goes on to the main page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class SplashAdTest {

    @Test
    public void unfilledAdLeadsToMain() throws Exception {
        SPUtil.putBoolean("sp_open_app_v2", true);
        LoggedInUser.login("13940000301", "开屏");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
        // the ad page took the screen (AdController.init)
        assertNotNull(splash.findViewById(R.id.ads_container));
        Intent[] next = new Intent[1];
        LoggedInUser.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(next[0].getBooleanExtra("hasAd", true));
    }
}
