package com.app.tideswing.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.ui.activity.LoginActivity;
import com.app.tideswing.ui.activity.LoginInputActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** With no carrier the one-tap token request fails, and the login page falls back to the SMS login button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class OneLoginHelperDelegateTest {

    @Test
    public void noCarrierFallsBackToSmsLogin() throws Exception {
        InitTool.initOkHttp();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        OneLoginHelperDelegate.getInstance().init(login.get());
        OneLoginHelperDelegate.getInstance().requestOneLogin(login.get());
        Intent[] back = new Intent[1];
        LoggedInUser.await(() -> (back[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && back[0].getIntExtra("option", -1) == 2);
        assertEquals(LoginActivity.class.getName(), back[0].getComponent().getClassName());

        login.newIntent(back[0]);
        Thread.sleep(1600); // AppUtil's fast-tap guard keeps the last tap in a static
        login.get().findViewById(R.id.btnLogin).performClick();
        assertEquals(LoginInputActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
