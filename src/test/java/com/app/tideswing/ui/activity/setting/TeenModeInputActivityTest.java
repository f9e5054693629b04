package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 64: a 4-digit code turns teen mode on, on the server and in the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class TeenModeInputActivityTest {
    @Test
    public void codeTurnsTeenModeOn() throws Exception {
        LoggedInUser user = LoggedInUser.login("13955500004", "青少年");
        TeenModeInputActivity page = Robolectric.buildActivity(TeenModeInputActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_code)).setText("1234");
        page.findViewById(R.id.tv_teen_mode_btn_switch).performClick();
        LoggedInUser.await(() -> SPUtil.getBoolean("key_app_teen_mode_switch", false));
        assertEquals(1.0, user.get("/v1/api/account/data").get("teenMode"));
    }
}
