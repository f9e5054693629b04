package com.app.tideswing.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.setting.SettingActivity;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A new nickname, confirmed in the dialog, is saved on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class UpdateUserActivityTest {
    @Test
    public void newNicknameIsSaved() throws Exception {
        LoggedInUser user = LoggedInUser.login("13955500002", "旧名字");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateUserActivity.class)
                .putExtra("type", 2).putExtra("nickname", "旧名字");
        UpdateUserActivity page = Robolectric.buildActivity(UpdateUserActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.etNickName)).setText("新名字");
        page.findViewById(R.id.btnSave).performClick();
        LoggedInUser.withText(page.getWindow().getDecorView(), "确定").performClick();
        LoggedInUser.await(page::isFinishing);
        assertEquals("新名字", user.get("/v1/api/account/data").get("nickname"));
    }

    /** The sex chosen on the profile (male is stored as "1") is the one the profile then shows. */
    @Test
    public void chosenSexIsShown() throws Exception {
        LoggedInUser.login("13955500003", "选性别");
        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.await(() -> DBController.queryUser() != null);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tvUserInfo).performClick();
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        center.findViewById(R.id.rlSex).performClick();
        UpdateUserActivity page = Robolectric.buildActivity(UpdateUserActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.tvMale).performClick();
        page.findViewById(R.id.btnSave).performClick();
        LoggedInUser.withText(page.getWindow().getDecorView(), "保存").performClick();
        LoggedInUser.await(page::isFinishing);
        assertEquals("男", ((TextView) center.findViewById(R.id.tvSex)).getText().toString());
    }
}
