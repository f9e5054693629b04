package com.app.tideswing.ui.activity.setting;

import static com.app.tideswing.ui.MainActivityTest.logIn;
import static com.app.tideswing.ui.MainActivityTest.sendApply;
import static com.app.tideswing.ui.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Data repair: the local data goes, and the main screen it opens loads it again from the server,
 * also what the earlier start had marked as loaded (friend requests).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class RepairActivityTest {

    @Test
    public void repairClearsLocalDataAndMainLoadsItAgain() throws Exception {
        String[] me = TideServer.shared().login("13900000511", "Mina");
        String[] wen = TideServer.shared().login("13900000512", "Wen");
        sendApply(wen[1], me[0]);
        logIn(me);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> DBController.queryNewFriend(me[0], wen[0]) != null);

        Activity repair = Robolectric.buildActivity(RepairActivity.class).setup().get();
        repair.findViewById(R.id.btnRepair).performClick();
        waitFor(repair::isFinishing);
        assertTrue(DBController.queryNewFriends(me[0]).isEmpty());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        waitFor(() -> DBController.queryNewFriend(me[0], wen[0]) != null);
        assertEquals("Wen", DBController.queryNewFriend(me[0], wen[0]).getNickname());
    }
}
