package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.encrypt.MD5;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** In teen mode a wrong code is refused; the right one clears the password and the mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class TeenModeActivityTest {
    @Test
    public void wrongCodeIsRefusedRightCodeClearsTeenMode() throws Exception {
        LoggedInUser user = LoggedInUser.login("13960006401", "家长");
        user.call("POST", "/v1/api/account/data/teen-mode", "{\"mode\":\"" + MD5.encode("2468") + "\"}");
        SPUtil.putBoolean("key_app_teen_mode_switch", true);

        TeenModeActivity mode = Robolectric.buildActivity(TeenModeActivity.class).setup().get();
        mode.findViewById(R.id.tv_teen_mode_btn_switch).performClick();
        Intent toInput = shadowOf(mode).getNextStartedActivity();
        TeenModeInputActivity input = Robolectric.buildActivity(TeenModeInputActivity.class, toInput).setup().get();
        EditText code = input.findViewById(R.id.et_code);
        code.setText("1357");
        input.findViewById(R.id.tv_teen_mode_btn_switch).performClick();
        LoggedInUser.run(1500);
        assertTrue(SPUtil.getBoolean("key_app_teen_mode_switch", false));
        assertEquals(1.0, user.get("/v1/api/account/data").get("teenMode"));

        for (int i = 0; i < 4; i++) code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        code.setText("2468");
        input.findViewById(R.id.tv_teen_mode_btn_switch).performClick();
        LoggedInUser.await(() -> !SPUtil.getBoolean("key_app_teen_mode_switch", true));
        assertEquals(0.0, user.get("/v1/api/account/data").get("teenMode"));
    }
}
