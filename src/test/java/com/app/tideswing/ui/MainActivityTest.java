package com.app.tideswing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.fragment.ChatListFragment;
import com.app.tideswing.ui.fragment.HomeFragment;
import com.app.tideswing.ui.fragment.MineHomeFragment;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The main screen of a logged-in user: its start-up calls bring the friends from the server into
 * the local database, and its three tabs show and switch on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class MainActivityTest {

    @Test
    public void startSyncsFriendsAndTabsSwitch() throws Exception {
        TideServer server = TideServer.shared();
        String[] me = server.login("13900000501", "Mina");
        String[] lin = server.login("13900000502", "Lin");
        sendApply(lin[1], me[0]);
        sendApply(me[1], lin[0]);
        logIn(me);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> DBController.queryFriend(me[0], lin[0]) != null);
        assertEquals("Lin", DBController.queryFriend(me[0], lin[0]).getNickname());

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

    /**
     * Stores the session as LoginPresenter does after a login; the privacy consent given before it
     * in this process started the HTTP library (SplashActivity's confirm).
     */
    public static void logIn(String[] user) {
        InitTool.initOkHttp();
        SPUtil.putString("sp_user_token_before", user[1].substring("Bearer ".length()));
        SPUtil.putString("sp_user_id", user[0]);
        SPUtil.putString("sp_user_token", user[1]);
        BaseApp.getInstance().setAuthorizationToken(user[1]);
    }

    /** A friend request from the user of this session to another, sent as the app sends it. */
    public static void sendApply(String auth, String friendId) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(TideServer.shared().url() + "/v1/api/friends/send-apply")
                .header("Authorization", auth)
                .post(okhttp3.RequestBody.create("{\"friendId\":\"" + friendId + "\"}",
                        okhttp3.MediaType.get("application/json; charset=UTF-8")))
                .build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"error\":0"));
        }
    }

    /** Runs the main looper while the app's calls to the server answer, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }
}
