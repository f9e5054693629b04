package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A code other than the one the stand-in sent shows the server's message and logs nobody in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class LoginSmsCodeActivityTest {

    @Test
    public void wrongCodeShowsTheServersError() throws Exception {
        InitTool.initOkHttp(); // what consent starts
        LoginInputActivity input = Robolectric.buildActivity(LoginInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.etPhone)).setText("13950000701");
        input.findViewById(R.id.cbConsent).performClick();
        input.findViewById(R.id.btnLoginNext).performClick();
        Intent[] toCode = new Intent[1];
        LoggedInUser.await(() -> (toCode[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        LoginSmsCodeActivity code = Robolectric.buildActivity(LoginSmsCodeActivity.class, toCode[0]).setup().get();
        Thread.sleep(2100); // AppUtil's fast-tap guard keeps the last tap in a static
        ((EditText) code.findViewById(R.id.et_code)).setText("000000");

        LoggedInUser.await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(SPUtil.getString("sp_user_token"));
    }
}
