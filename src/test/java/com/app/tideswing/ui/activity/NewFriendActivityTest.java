package com.app.tideswing.ui.activity;

import static com.app.tideswing.business.im.ChatSession.call;
import static com.app.tideswing.business.im.ChatSession.findText;
import static com.app.tideswing.business.im.ChatSession.run;
import static org.junit.Assert.assertNotNull;

import com.app.tideswing.RunApp;
import com.app.tideswing.business.im.ChatSession;
import com.app.tideswing.server.TideServer;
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
        String[] peer = TideServer.shared().login("13900000332", "Asking Peer");
        String[] me = ChatSession.signIn("13900000331", "Me");
        call(peer[1], "POST", "/v1/api/friends/send-apply", "{\"friendId\":\"" + me[0] + "\"}");
        new MainPresenter().initFriendApply();
        run(1500);

        ShadowChoreographer.setPaused(true);
        NewFriendActivity a = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        run(1000);
        assertNotNull("request listed", findText(a.getWindow().getDecorView(), "Asking Peer"));
    }
}
