package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.user.InputMobileCodeActivity;
import com.app.tideswing.ui.activity.user.InputMobilePhoneActivity;
import com.app.tideswing.ui.activity.user.SuccessActivity;
import com.app.tideswing.ui.activity.user.UpdateAccountActivity;
import com.app.tideswing.utils.DBController;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Account and security shows the mobile bound on the server; changed through its pages, it shows the new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class AccountActivityTest {
    @Test
    public void showsTheBoundMobileThenTheChangedOne() throws Exception {
        LoggedInUser user = LoggedInUser.login("13955500006", "看手机号");
        Robolectric.buildActivity(MainActivity.class).setup(); // the mine tab keeps the account in the database
        LoggedInUser.await(() -> DBController.queryUser() != null);
        AccountActivity page = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TextView mobile = page.findViewById(R.id.tvMobile);
        LoggedInUser.await(() -> "13955500006".contentEquals(mobile.getText()));

        page.findViewById(R.id.fl_update_account).performClick();
        UpdateAccountActivity update = Robolectric.buildActivity(UpdateAccountActivity.class, started(UpdateAccountActivity.class)).setup().get();
        update.findViewById(R.id.btnNext).performClick();
        update = Robolectric.buildActivity(UpdateAccountActivity.class, started(UpdateAccountActivity.class)).setup().get();
        update.findViewById(R.id.btnSendSmsCode).performClick();
        InputMobileCodeActivity oldCode = Robolectric.buildActivity(InputMobileCodeActivity.class, started(InputMobileCodeActivity.class)).setup().get();
        ((EditText) oldCode.findViewById(R.id.et_code)).setText(TideServer.shared().lastSmsCode("13955500006"));
        InputMobilePhoneActivity phone = Robolectric.buildActivity(InputMobilePhoneActivity.class, started(InputMobilePhoneActivity.class)).setup().get();
        ((EditText) phone.findViewById(R.id.etPhone)).setText("13955500067");
        Thread.sleep(2100); // the fast-tap guard keeps the last tap in a static
        phone.findViewById(R.id.btnLoginNext).performClick();
        InputMobileCodeActivity newCode = Robolectric.buildActivity(InputMobileCodeActivity.class, started(InputMobileCodeActivity.class)).setup().get();
        Thread.sleep(2100);
        ((EditText) newCode.findViewById(R.id.et_code)).setText(TideServer.shared().lastSmsCode("13955500067"));
        assertEquals(2, started(SuccessActivity.class).getIntExtra("pageType", 0));
        assertEquals("13955500067", user.get("/v1/api/account/data").get("mobile"));

        AccountActivity again = Robolectric.buildActivity(AccountActivity.class).setup().get();
        again.findViewById(R.id.fl_update_account).performClick(); // the change page shows the stored number
        update = Robolectric.buildActivity(UpdateAccountActivity.class, started(UpdateAccountActivity.class)).setup().get();
        assertEquals("13955500067", ((TextView) update.findViewById(R.id.tvMobile)).getText().toString());
    }

    /** A space typed after the fourth digit of the new number is dropped, and the page stays up. */
    @Test
    public void spaceTypedInTheNewNumberIsDropped() throws Exception {
        LoggedInUser.login("13955500068", "输空格");
        Intent toPhone = new Intent(RuntimeEnvironment.getApplication(), InputMobilePhoneActivity.class).putExtra("pageType", 2);
        InputMobilePhoneActivity phone = Robolectric.buildActivity(InputMobilePhoneActivity.class, toPhone).setup().get();
        EditText number = phone.findViewById(R.id.etPhone);
        number.setText("1395");
        number.getText().append(" ");
        assertEquals("139 5", number.getText().toString());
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
