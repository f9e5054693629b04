package com.app.tideswing;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start under Robolectric: the manifest, its resources with their pinned ids, the launcher.
 * TideSwingApp waits on BaseApp, which is not in the build yet: a plain Application runs in its place until then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void manifestResourcesAndLauncher() {
        assertEquals("Tideswing", app.getString(R.string.app_name));
        // ids pinned by the first commit's R$xml.java reach the resources defined under those names
        assertEquals(2131886081, R.xml.file_paths);
        assertEquals("com.app.tideswing:xml/file_paths", app.getResources().getResourceName(2131886081));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.app.tideswing.ui.SplashActivity", launch.getComponent().getClassName());
    }
}
