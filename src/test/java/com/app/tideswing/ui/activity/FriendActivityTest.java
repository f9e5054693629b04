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

/** Job 41: a friend the user accepted, synced by the main screen's start, is listed on the friends page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class FriendActivityTest {

    @Test
    public void acceptedFriendIsListed() throws Exception {
        String[] peer = TideServer.shared().login("13900000322", "Friendly Peer");
        String[] me = ChatSession.signIn("13900000321", "Me");
        call(peer[1], "POST", "/v1/api/friends/send-apply", "{\"friendId\":\"" + me[0] + "\"}");
        call(me[1], "PUT", "/v1/api/friends/pass-apply", "{\"friendId\":\"" + peer[0] + "\"}");
        new MainPresenter().initFriend();
        run(1500);

        ShadowChoreographer.setPaused(true);
        FriendActivity a = Robolectric.buildActivity(FriendActivity.class).setup().get();
        run(1000);
        assertNotNull("friend listed", findText(a.getWindow().getDecorView(), "Friendly Peer"));
    }
}
