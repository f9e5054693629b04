package com.app.tideswing.ui.activity.setting;

import android.widget.TextView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 67's start: account and security shows the mobile bound on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class AccountActivityTest {
    @Test
    public void showsTheBoundMobile() throws Exception {
        LoggedInUser.login("13955500006", "看手机号");
        AccountActivity page = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TextView mobile = page.findViewById(R.id.tvMobile);
        LoggedInUser.await(() -> "13955500006".contentEquals(mobile.getText()));
    }
}
