package com.app.tideswing.framework.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home key sends the app to the background and the launcher icon brings it back, through the start
 * command's steps; StatusManager runs its AppBackground processors when the last shown activity stops (the
 * splash finished on the way to the main screen among those counted) and its AppForeground ones (the IM
 * socket's reconnect) when one starts again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class AppBackgroundTest {

    @Test
    public void homeThenLaunchGoesToTheBackgroundAndBack() throws Exception {
        LoggedInUser.login("13900000701", "Ada");
        RunApp.Session app = new RunApp.Session();
        for (String step : new String[] {"launch", "click:rtv_confirm", "wait:3000"}) app.step(step);
        assertEquals(MainActivity.class, app.top().getClass());
        app.step("home");
        assertTrue(StatusManager.INSTANCE.isAppInBackground());
        app.step("wait:1000");
        app.step("launch");
        assertFalse(StatusManager.INSTANCE.isAppInBackground());
    }
}
