package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.ui.activity.register.RegisterStepOneActivity;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A wrong invitation code is refused; a user's code, sent with the pending token, saves the session and opens register step one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class InvitationActivityTest {

    @Test
    public void inviteCodeLeadsToRegister() throws Exception {
        InitTool.initOkHttp();
        String code = (String) LoggedInUser.other("13950001001", "邀请人").get("/v1/api/account/data").get("inviteCode");
        LoggedInUser pending = LoggedInUser.other("13950001002", "新人");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InvitationActivity.class)
                .putExtra("lastToken", pending.auth).putExtra("userId", pending.userId);
        InvitationActivity page = Robolectric.buildActivity(InvitationActivity.class, start).setup().get();
        EditText cells = page.findViewById(R.id.et_code);

        cells.setText(code.equals("000000") ? "000001" : "000000");
        LoggedInUser.await(() -> "邀请码不正确".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < 6; i++) {
            cells.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        }
        cells.setText(code);
        Intent[] next = new Intent[1];
        LoggedInUser.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(RegisterStepOneActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(pending.auth, SPUtil.getString("sp_user_token"));
    }
}
