package com.app.tideswing.ui.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.activity.LoginInputActivity;
import com.app.tideswing.ui.activity.LoginSmsCodeActivity;
import com.app.tideswing.ui.activity.register.RegisterStepOneActivity;
import com.app.tideswing.utils.SPUtil;
import com.reyun.tracking.sdk.Tracking;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** On sign-up the install's attribution campaign (TrackingIO) is reported as the registration source, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class LoginPresenterTest {

    @Test
    public void signUpReportsTheRegistrationSource() throws Exception {
        Tracking.installedFromCampaign("store_huawei"); // the install came through a campaign
        InitTool.initOkHttp(); // what consent starts
        InitTool.initTrackingIO(RuntimeEnvironment.getApplication());
        LoginInputActivity input = Robolectric.buildActivity(LoginInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.etPhone)).setText("13950001301");
        input.findViewById(R.id.cbConsent).performClick();
        input.findViewById(R.id.btnLoginNext).performClick();
        Intent[] next = new Intent[1];
        LoggedInUser.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        LoginSmsCodeActivity code = Robolectric.buildActivity(LoginSmsCodeActivity.class, next[0]).setup().get();
        Thread.sleep(2100); // AppUtil's fast-tap guard keeps the last tap in a static
        ((EditText) code.findViewById(R.id.et_code)).setText(TideServer.shared().lastSmsCode("13950001301"));
        LoggedInUser.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(RegisterStepOneActivity.class.getName(), next[0].getComponent().getClassName());
        LoggedInUser.run(500);

        assertEquals("", SPUtil.getString("sp_tracking_io_spread_name"));
        assertEquals("store_huawei", LoggedInUser.other("13950001301", "新人").get("/v1/api/account/data").get("registrationSource"));
    }
}
