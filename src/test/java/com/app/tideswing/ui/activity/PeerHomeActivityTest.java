package com.app.tideswing.ui.activity;

import android.content.Intent;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.server.TideServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 60: someone else's home page shows that person as the server has them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class PeerHomeActivityTest {
    @Test
    public void peerHomeShowsThePeer() throws Exception {
        String peerId = TideServer.shared().login("13955500017", "对面的人")[0];
        LoggedInUser.login("13955500007", "访客");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeerHomeActivity.class).putExtra("peerUserId", peerId);
        PeerHomeActivity page = Robolectric.buildActivity(PeerHomeActivity.class, intent).setup().get();
        LoggedInUser.await(() -> LoggedInUser.withText(page.getWindow().getDecorView(), "对面的人") != null);
    }
}
