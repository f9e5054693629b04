package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.withText;
import static com.app.tideswing.LoggedInUser.run;
import static org.junit.Assert.assertNotNull;

import com.app.tideswing.RunApp;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.ui.mvp.presenter.MainPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A friend the user accepted, synced by the main screen's start, is listed on the friends page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class FriendActivityTest {

    @Test
    public void acceptedFriendIsListed() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13900000322", "Friendly Peer");
        LoggedInUser me = LoggedInUser.login("13900000321", "Me");
        peer.call("POST", "/v1/api/friends/send-apply", "{\"friendId\":\"" + me.userId + "\"}");
        me.call("PUT", "/v1/api/friends/pass-apply", "{\"friendId\":\"" + peer.userId + "\"}");
        new MainPresenter().initFriend();
        run(1500);

        FriendActivity a = Robolectric.buildActivity(FriendActivity.class).setup().get();
        run(1000);
        assertNotNull("friend listed", withText(a.getWindow().getDecorView(), "Friendly Peer"));
    }
}
