package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings → about; five taps on the version open the debug page, which saves a typed server address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class HiddenActivityTest {
    @Test
    public void aboutVersionTapsOpenDebugPageThatSavesHost() throws Exception {
        LoggedInUser.login("13960006301", "调试");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tvAbout).performClick();
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        for (int i = 0; i < 5; i++) page.findViewById(R.id.tv_version).performClick();
        Intent hiddenIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(HiddenActivity.class.getName(), hiddenIntent.getComponent().getClassName());

        HiddenActivity hidden = Robolectric.buildActivity(HiddenActivity.class, hiddenIntent).setup().get();
        RecyclerView hosts = hidden.findViewById(R.id.rv_host);
        hosts.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        hosts.layout(0, 0, 1000, hosts.getMeasuredHeight());
        hosts.findViewHolderForAdapterPosition(3).itemView.performClick(); // the manual-entry row
        LoggedInUser.run(400);
        String host = TideServer.shared().url().replace("127.0.0.1", "localhost");
        input(hidden.getWindow().getDecorView()).setText(host);
        hidden.findViewById(R.id.tv_confirm).performClick();
        LoggedInUser.run(400);
        hosts.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        hosts.layout(0, 0, 1000, hosts.getMeasuredHeight());
        hosts.findViewHolderForAdapterPosition(3).itemView.performClick(); // the typed host, now before the prompt
        assertEquals(host, SPUtil.getString("sp_host_api"));
    }

    private static EditText input(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = input(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }
}
