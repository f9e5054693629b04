package com.app.tideswing.ui.activity.register;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.utils.SPUtil;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Job 11, step one: with storage refused the default avatar is uploaded, the nickname is saved, step two follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class RegisterStepOneActivityTest {

    @Test
    public void avatarAndNicknameLeadToStepTwo() throws Exception {
        // a new user just logged in (job 7) after consent (job 1) on an earlier start
        String[] user = TideServer.shared().login("13900001101", "新人");
        SPUtil.putBoolean("sp_open_app_v2", true);
        SPUtil.putString("sp_user_id", user[0]);
        SPUtil.putString("sp_user_token", user[1]);
        BaseApp.getInstance().setAuthorizationToken(user[1]);
        InitTool.initOkHttp();
        SPUtil.putString("us3_public_upload_store_url", "");
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true); // fetches the app config: upload host
        for (int i = 0; i < 100 && SPUtil.getString("us3_public_upload_store_url").isEmpty(); i++) idle();

        RegisterStepOneActivity step = Robolectric.buildActivity(RegisterStepOneActivity.class).setup().get();
        step.findViewById(R.id.rlPhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(step).getLastRequestedPermission();
        step.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ((EditText) step.findViewById(R.id.etNickName)).setText("小潮汐");
        for (int i = 0; i < 60 && step.findViewById(R.id.imgIcon).isShown(); i++) idle();
        // AppUtil keeps the last tap in a static that outlives a test in the sandbox: a tap of the test before is over 1.5 s ago
        Thread.sleep(1600);
        step.findViewById(R.id.btnLoginNext).performClick();

        for (int i = 0; i < 200; i++) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(RegisterStepTwoActivity.class.getName())) {
                return;
            }
        }
        throw new AssertionError("step two not started: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
