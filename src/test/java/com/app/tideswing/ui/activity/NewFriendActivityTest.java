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
import org.robolectric.shadows.ShadowChoreographer;

/** Job 41: a friend request another user sent, synced by the main screen's start, shows on the new-friends page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class NewFriendActivityTest {

    @Test
    public void requestIsListed() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13900000332", "Asking Peer");
        LoggedInUser me = LoggedInUser.login("13900000331", "Me");
        peer.call("POST", "/v1/api/friends/send-apply", "{\"friendId\":\"" + me.userId + "\"}");
        new MainPresenter().initFriendApply();
        run(1500);

        ShadowChoreographer.setPaused(true);
        NewFriendActivity a = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        run(1000);
        assertNotNull("request listed", withText(a.getWindow().getDecorView(), "Asking Peer"));
    }
}
