package com.app.tideswing.ui.mvp.presenter;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home page sends the push on/off state ("0" = on, the default) to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class HomePresenterPushStateTest {

    @Test
    public void homeStartSyncsPushState() throws Exception {
        LoggedInUser me = LoggedInUser.login("13940008801", "推送");
        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.await(() -> {
            try {
                return "0".equals(me.get("/v1/api/account/data").get("pushState"));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
