package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.jswithnative.comm.CommWebPageActivity;
import com.app.tideswing.jswithnative.comm.CommWebPageTheme;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A link in the app's scheme goes through the splash and opens its web page once the main screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class RouterActivityTest {

    @Test
    public void webviewLinkOpensTheH5PageFromMain() throws Exception {
        LoggedInUser.login("13950000501", "链接");
        String page = "https://127.0.0.1/h5/annual";
        Uri link = Uri.parse("tideswing://open?page=webview&title=" + Uri.encode("年度报告") + "&url=" + Uri.encode(page));
        Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        Robolectric.buildActivity(SplashActivity.class, splash).create();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent web = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(CommWebPageActivity.class.getName())) web = i;
        }
        assertEquals(page, web.getStringExtra("url"));
        assertEquals("年度报告", ((CommWebPageTheme) web.getParcelableExtra("CommWebPageTheme")).getTitle());
    }
}
