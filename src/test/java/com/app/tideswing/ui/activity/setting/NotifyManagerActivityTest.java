package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Turning message notifications off tells the server (pushState 1) and stays off on the next visit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class NotifyManagerActivityTest {
    @Test
    public void switchingPushOffReachesServerAndPersists() throws Exception {
        LoggedInUser user = LoggedInUser.login("13960006501", "免打扰");
        NotifyManagerActivity page = Robolectric.buildActivity(NotifyManagerActivity.class).setup().get();
        CompoundButton push = page.findViewById(R.id.btnSwitchPush);
        assertTrue(push.isChecked());
        page.findViewById(R.id.click_view).performClick();
        LoggedInUser.run(100);
        page.findViewById(R.id.tv_confirm).performClick();
        LoggedInUser.await(() -> !SPUtil.getBoolean("sp_app_message_notification", true));
        assertFalse(push.isChecked());
        assertEquals("1", user.get("/v1/api/account/data").get("pushState"));

        NotifyManagerActivity again = Robolectric.buildActivity(NotifyManagerActivity.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.btnSwitchPush)).isChecked());
    }
}
