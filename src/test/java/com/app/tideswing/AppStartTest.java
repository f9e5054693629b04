package com.app.tideswing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import com.app.tideswing.ui.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's start under Robolectric: the manifest's Application hands on to BaseApp, then the launcher shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void baseAppStartsAndTheLauncherIsTheSplash() throws Exception {
        assertEquals("Tideswing", app.getString(R.string.app_name));
        // ids pinned by the first commit's R$xml.java reach the resources defined under those names
        assertEquals(2131886081, R.xml.file_paths);
        assertEquals("com.app.tideswing:xml/file_paths", app.getResources().getResourceName(2131886081));
        assertSame(app, BaseApp.getInstance().getApplication());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // BaseApp's activity callbacks (registered in its onCreate) track the shown splash
        assertTrue(BaseApp.getInstance().getActivityTask().contains(splash));
    }
}
