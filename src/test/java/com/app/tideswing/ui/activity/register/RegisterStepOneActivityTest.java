package com.app.tideswing.ui.activity.register;

import static com.app.tideswing.LoggedInUser.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Register step one: with storage refused the default avatar is uploaded, the nickname is saved, step two follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class RegisterStepOneActivityTest {

    @Test
    public void avatarAndNicknameLeadToStepTwo() throws Exception {
        // a new user just logged in after consent on an earlier start
        SPUtil.putBoolean("sp_open_app_v2", true);
        LoggedInUser.login("13900001101", "新人");
        SPUtil.putString("us3_public_upload_store_url", "");
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true); // fetches the app config: upload host
        await(() -> !SPUtil.getString("us3_public_upload_store_url").isEmpty());

        RegisterStepOneActivity step = Robolectric.buildActivity(RegisterStepOneActivity.class).setup().get();
        step.findViewById(R.id.rlPhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(step).getLastRequestedPermission();
        step.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ((EditText) step.findViewById(R.id.etNickName)).setText("小潮汐");
        await(() -> !step.findViewById(R.id.imgIcon).isShown());
        // AppUtil keeps the last tap in a static that outlives a test in the sandbox: a tap of the test before is over 1.5 s ago
        Thread.sleep(1600);
        step.findViewById(R.id.btnLoginNext).performClick();

        for (int i = 0; i < 200; i++) {
            LoggedInUser.run(50);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(RegisterStepTwoActivity.class.getName())) {
                return;
            }
        }
        throw new AssertionError("step two not started: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A nickname with an emoji, over the 16-byte limit, is cut at whole characters and keeps its emoji. */
    @Test
    public void longNicknameKeepsItsEmoji() throws Exception {
        LoggedInUser.login("13900001102", "新人");
        RegisterStepOneActivity step = Robolectric.buildActivity(RegisterStepOneActivity.class).setup().get();
        EditText nickname = step.findViewById(R.id.etNickName);
        nickname.setText("小潮汐\uD83C\uDF0A冲浪达人们");
        assertEquals("小潮汐\uD83C\uDF0A冲浪达人", nickname.getText().toString());
    }
}
