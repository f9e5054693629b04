package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.activity.user.InputMobileCodeActivity;
import com.app.tideswing.ui.activity.user.InputMobilePhoneActivity;
import com.app.tideswing.ui.activity.user.SuccessActivity;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A reason, the bound mobile and its SMS code cancel the account; the account page then undoes it.
 * The stand-in's clock (Store) and the page's read "now" from Robolectric's clock, set to a year's last days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, instrumentedPackages = {"com.app.tideswing.server.Store",
        "com.app.tideswing.ui.activity.setting.AccountCanActivity"})
public class AccountCanActivityTest {
    @Test
    public void cancelWithSmsCodeThenUndo() throws Exception {
        SystemClock.setCurrentTimeMillis(LocalDateTime.of(2027, 12, 20, 12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        String mobile = "13960006801";
        LoggedInUser user = LoggedInUser.login(mobile, "要走了");
        Intent other = new Intent(RuntimeEnvironment.getApplication(), AccountCanActivity.class).putExtra("pageType", 4);
        AccountCanActivity reason = Robolectric.buildActivity(AccountCanActivity.class, other).setup().get();
        ((EditText) reason.findViewById(R.id.etContent)).setText("想休息");
        reason.findViewById(R.id.btnSubmitOther).performClick();

        Intent toPhone = started(InputMobilePhoneActivity.class);
        assertEquals("其他：想休息", toPhone.getStringExtra("c_reasons1"));
        InputMobilePhoneActivity phone = Robolectric.buildActivity(InputMobilePhoneActivity.class, toPhone).setup().get();
        ((EditText) phone.findViewById(R.id.etPhone)).setText(mobile);
        phone.findViewById(R.id.btnLoginNext).performClick();
        LoggedInUser.await(() -> phone.findViewById(R.id.rtv_confirm) != null);
        phone.findViewById(R.id.rtv_confirm).performClick(); // 继续注销 in the clause sheet

        InputMobileCodeActivity code = Robolectric.buildActivity(InputMobileCodeActivity.class,
                started(InputMobileCodeActivity.class)).setup().get();
        Thread.sleep(2100); // the fast-tap guard keeps the last tap in a static
        ((EditText) code.findViewById(R.id.et_code)).setText(TideServer.shared().lastSmsCode(mobile));
        assertEquals(3, started(SuccessActivity.class).getIntExtra("pageType", 0));
        assertEquals("3", user.get("/v1/api/account/data").get("status"));

        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        LoggedInUser.run(1000);
        account.findViewById(R.id.tvCancellation).performClick();
        Intent toUndo = started(AccountCanActivity.class);
        assertEquals(5, toUndo.getIntExtra("pageType", 0));
        AccountCanActivity undo = Robolectric.buildActivity(AccountCanActivity.class, toUndo).setup().get();
        assertEquals("账号将在 15 天后注销", ((TextView) undo.findViewById(R.id.tvCancellationTime)).getText().toString());
        undo.findViewById(R.id.btnNext).performClick();
        assertEquals(4, started(SuccessActivity.class).getIntExtra("pageType", 0));
        assertEquals("0", user.get("/v1/api/account/data").get("status"));
        assertTrue(undo.isFinishing());
    }

    private static Intent started(Class<?> target) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(target.getSimpleName() + " not started");
    }
}
