package com.app.tideswing.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.activity.LoginActivity;
import com.app.tideswing.ui.activity.general.FraudGuideActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The login page's agreement link opens the user agreement from the app's host; the fraud guide loads and answers its question. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class AgreementActivityTest {

    @Test
    public void agreementAndFraudGuideOpen() throws Exception {
        InitTool.initOkHttp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvUserAgreement).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, open).setup().get();
        assertEquals(TideServer.shared().url() + "/server-privacy-protection",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(agreement.getString(R.string.user_agreement), ((TextView) agreement.findViewById(R.id.titleText)).getText().toString());

        FraudGuideActivity guide = Robolectric.buildActivity(FraudGuideActivity.class).setup().get();
        assertEquals(Apis.WEB.FRAUD_GUIDE, shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl());
        guide.findViewById(R.id.ckN).performClick();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.llResult).getVisibility());
        assertEquals("抱歉没能帮到你", ((TextView) guide.findViewById(R.id.tvResultTips)).getText().toString());
    }
}
