package com.app.tideswing.ui.mvp.presenter;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main page's daily duties refresh the token (the stand-in checks its sign) and upload the device info. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class MainPresenterTest {

    @Test
    public void dailyTokenRefreshAndDeviceUpload() throws Exception {
        LoggedInUser me = LoggedInUser.login("13940001901", "每日");
        Robolectric.buildActivity(MainActivity.class).setup();
        // both times are stored only when the server accepted the call
        LoggedInUser.await(() -> SPUtil.getLong("sp_user_update_token_time") > 0
                && SPUtil.getLong("sp_user_update_device_time_" + me.userId) > 0);
    }
}
