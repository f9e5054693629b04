package com.app.tideswing.ui.activity.setting;

import static com.app.tideswing.LoggedInUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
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
        LoggedInUser me = LoggedInUser.login("13900000511", "Mina");
        LoggedInUser wen = LoggedInUser.other("13900000512", "Wen");
        wen.call("POST", "/v1/api/friends/send-apply", "{\"friendId\":\"" + me.userId + "\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> DBController.queryNewFriend(me.userId, wen.userId) != null);

        Activity repair = Robolectric.buildActivity(RepairActivity.class).setup().get();
        repair.findViewById(R.id.btnRepair).performClick();
        await(repair::isFinishing);
        assertTrue(DBController.queryNewFriends(me.userId).isEmpty());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        await(() -> DBController.queryNewFriend(me.userId, wen.userId) != null);
        // the request row keeps no name (t_new_friends has no such column): the sender's name comes back
        // in the user table, where the new-friend page reads it
        await(() -> DBController.queryUser(wen.userId) != null && "Wen".equals(DBController.queryUser(wen.userId).getNickname()));
    }
}
