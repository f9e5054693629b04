package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.laidOut;
import static com.app.tideswing.LoggedInUser.withText;

import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.view.View;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.business.im.IMManager;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A friend request pushed over IM while the app runs (43001) vibrates and is listed as pending, with its add button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class NewFriendPushedTest {

    @Test
    public void pushedRequestIsPending() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13905000422", "Pushing Peer");
        LoggedInUser me = LoggedInUser.login("13905000421", "Me");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> Boolean.TRUE.equals(IMManager.INSTANCE.isConnected()));
        peer.call("POST", "/v1/api/friends/send-apply", "{\"friendId\":\"" + me.userId + "\"}");
        await(() -> DBController.queryNewFriend(me.userId, peer.userId) != null);
        // an incoming friend request vibrates (the vibration switch is on by default)
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        await(() -> shadowOf(vibrator).getMilliseconds() == 200);

        View root = Robolectric.buildActivity(NewFriendActivity.class).setup().get().getWindow().getDecorView();
        await(() -> withText(laidOut(root), "Pushing Peer") != null);
        await(() -> withText(laidOut(root), "添加") != null);
    }
}
