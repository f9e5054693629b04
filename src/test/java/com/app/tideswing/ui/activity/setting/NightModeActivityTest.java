package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Dark mode and earpiece playback are chosen on their pages, kept, and shown on the next visit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class NightModeActivityTest {
    @Test
    public void darkModeAndEarpieceChoicesPersist() throws Exception {
        LoggedInUser.login("13960007001", "夜猫子");
        NightModeActivity night = Robolectric.buildActivity(NightModeActivity.class).setup().get();
        ((View) LoggedInUser.withText(LoggedInUser.laidOut(night.getWindow().getDecorView()), "开启").getParent()).performClick();
        LoggedInUser.run(100);
        assertEquals(1, SPUtil.getInt("sp_app_night_mode_type"));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("开启", ((TextView) setting.findViewById(R.id.tvNightMode)).getText().toString());

        GenerateActivity audio = Robolectric.buildActivity(GenerateActivity.class).setup().get();
        assertFalse(((CompoundButton) audio.findViewById(R.id.btnSwitchPush)).isChecked());
        LoggedInUser.laidOut(audio.getWindow().getDecorView());
        assertTrue(audio.findViewById(R.id.clickView).getHeight() > 0 && LoggedInUser.withText(audio.getWindow().getDecorView(), "听筒播放") != null);
        audio.findViewById(R.id.clickView).performClick();
        assertFalse(SPUtil.getBoolean("sp_app_generate_audio_out", true));
        GenerateActivity again = Robolectric.buildActivity(GenerateActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.btnSwitchPush)).isChecked());
    }
}
