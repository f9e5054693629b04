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
import com.app.tideswing.ui.activity.register.RegisterStepOneActivity;
import com.app.tideswing.utils.SPUtil;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 7: a new mobile logs in with the SMS code the stand-in sent, and goes on to register. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class LoginInputActivityTest {

    @Test
    public void newMobileLogsInBySmsCodeAndGoesToRegister() throws Exception {
        InitTool.initOkHttp(); // what consent (job 1) starts
        LoginInputActivity input = Robolectric.buildActivity(LoginInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.etPhone)).setText("13900000701");
        input.findViewById(R.id.cbConsent).performClick();
        input.findViewById(R.id.btnLoginNext).performClick();
        Intent toCode = awaitStart(LoginSmsCodeActivity.class);
        assertEquals("13900000701", toCode.getStringExtra("phone"));

        LoginSmsCodeActivity code = Robolectric.buildActivity(LoginSmsCodeActivity.class, toCode).setup().get();
        ((EditText) code.findViewById(R.id.et_code)).setText(TideServer.shared().lastSmsCode("13900000701"));
        awaitStart(RegisterStepOneActivity.class);
        assertTrue(code.isFinishing());
        assertTrue(SPUtil.getString("sp_user_token").startsWith("Bearer "));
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
