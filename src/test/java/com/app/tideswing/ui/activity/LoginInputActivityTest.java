package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.register.RegisterStepOneActivity;
import com.app.tideswing.utils.SPUtil;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Login with the SMS code the stand-in sent; a new mobile goes on to register, a known one to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class LoginInputActivityTest {

    @Test
    public void newMobileLogsInBySmsCodeAndGoesToRegister() throws Exception {
        LoginSmsCodeActivity code = loginBySms("13900000701");
        awaitStart(RegisterStepOneActivity.class);
        assertTrue(code.isFinishing());
        assertTrue(SPUtil.getString("sp_user_token").startsWith("Bearer "));
    }

    @Test
    public void registeredMobileGoesToMain() throws Exception {
        String userId = TideServer.shared().login("13900000702", "老朋友")[0];
        loginBySms("13900000702");
        awaitStart(MainActivity.class);
        assertEquals(userId, SPUtil.getString("sp_user_id"));
    }

    /** Types the mobile, agrees, asks for the code, and types the code the stand-in sent on the next screen. */
    private static LoginSmsCodeActivity loginBySms(String mobile) throws Exception {
        InitTool.initOkHttp(); // what consent starts
        LoginInputActivity input = Robolectric.buildActivity(LoginInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.etPhone)).setText(mobile);
        input.findViewById(R.id.cbConsent).performClick();
        input.findViewById(R.id.btnLoginNext).performClick();
        Intent toCode = awaitStart(LoginSmsCodeActivity.class);
        assertEquals(mobile, toCode.getStringExtra("phone"));
        LoginSmsCodeActivity code = Robolectric.buildActivity(LoginSmsCodeActivity.class, toCode).setup().get();
        // AppUtil keeps the last tap in a static that outlives a test in the sandbox: a tap of the test before is over 2 s ago
        Thread.sleep(2100);
        ((EditText) code.findViewById(R.id.et_code)).setText(TideServer.shared().lastSmsCode(mobile));
        return code;
    }

    private static Intent awaitStart(Class<?> target) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(target.getSimpleName() + " not started");
    }
}
