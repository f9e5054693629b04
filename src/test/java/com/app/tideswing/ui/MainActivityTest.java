package com.app.tideswing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.app.tideswing.LoggedInUser.await;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.fragment.ChatListFragment;
import com.app.tideswing.ui.fragment.HomeFragment;
import com.app.tideswing.ui.fragment.MineHomeFragment;
import com.app.tideswing.utils.DBController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The main screen of a logged-in user: its start-up calls bring the friends from the server into
 * the local database, and its three tabs show and switch on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class MainActivityTest {

    @Test
    public void startSyncsFriendsAndTabsSwitch() throws Exception {
        InitTool.initPush(RuntimeEnvironment.getApplication()); // what consent starts
        LoggedInUser me = LoggedInUser.login("13900000501", "Mina");
        LoggedInUser lin = LoggedInUser.other("13900000502", "Lin");
        lin.call("POST", "/v1/api/friends/send-apply", "{\"friendId\":\"" + me.userId + "\"}");
        me.call("POST", "/v1/api/friends/send-apply", "{\"friendId\":\"" + lin.userId + "\"}");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> DBController.queryFriend(me.userId, lin.userId) != null);
        assertEquals("Lin", DBController.queryFriend(me.userId, lin.userId).getNickname());
        // the home page uploads the install's push registration id as the device token
        String registrationId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        assertFalse(registrationId.isEmpty());
        TideServer server = TideServer.shared();
        await(() -> registrationId.equals(server.deviceToken(me.userId)));

        Fragment home = find(activity, HomeFragment.class);
        Fragment chats = find(activity, ChatListFragment.class);
        Fragment mine = find(activity, MineHomeFragment.class);
        assertTrue(home.isResumed());
        activity.findViewById(R.id.fl_tab_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chats.isResumed());
        assertFalse(home.isResumed());
        activity.findViewById(R.id.fl_tab_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.isResumed());
        activity.findViewById(R.id.fl_tab_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isResumed());
        assertFalse(mine.isResumed());
    }

    private static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }
}
