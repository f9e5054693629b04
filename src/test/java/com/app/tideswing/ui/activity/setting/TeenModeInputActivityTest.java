package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A 4-digit code turns teen mode on, on the server and in the app; the restarted main screen shows the lock page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class TeenModeInputActivityTest {
    @Test
    public void codeTurnsTeenModeOn() throws Exception {
        LoggedInUser user = LoggedInUser.login("13955500004", "青少年");
        TeenModeActivity mode = Robolectric.buildActivity(TeenModeActivity.class).setup().get();
        mode.findViewById(R.id.tv_teen_mode_btn_switch).performClick();
        Intent toInput = shadowOf(mode).getNextStartedActivity();
        TeenModeInputActivity page = Robolectric.buildActivity(TeenModeInputActivity.class, toInput).setup().get();
        ((EditText) page.findViewById(R.id.et_code)).setText("1234");
        page.findViewById(R.id.tv_teen_mode_btn_switch).performClick();
        LoggedInUser.await(() -> SPUtil.getBoolean("key_app_teen_mode_switch", false));
        assertEquals(1.0, user.get("/v1/api/account/data").get("teenMode"));

        Intent toMain = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        LoggedInUser.run(500);
        View root = LoggedInUser.laidOut(main.getWindow().getDecorView());
        assertNotNull(LoggedInUser.withText(root, "青少年模式已开启"));
        assertEquals(View.GONE, main.findViewById(R.id.mainNavigation).getVisibility());
        LoggedInUser.withText(root, "关闭青少年模式").performClick();
        assertEquals(TeenModeInputActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
