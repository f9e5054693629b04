package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Feedback is sent, thanked for and the page closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class FeedBackActivityTest {
    @Test
    public void feedbackIsSent() throws Exception {
        LoggedInUser.login("13955500008", "提意见");
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.etContent)).setText("夜间模式很好用");
        page.findViewById(R.id.btn_save).performClick();
        LoggedInUser.await(page::isFinishing);
        assertEquals("愿你能和「潮汐」一起越变越好！", ShadowToast.getTextOfLatestToast());
    }
}
