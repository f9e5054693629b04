package com.app.tideswing.env;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.HomeInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The start syncs the banned-word list; a post holding a listed word is stopped on the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class PostWordsManagerTest {

    @Test
    public void postWithBannedWordIsStopped() throws Exception {
        LoggedInUser me = LoggedInUser.login("13920000181", "Me");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> PostWordsManager.check("一起赌博") != null);

        HomeInputActivity input = Robolectric.buildActivity(HomeInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.etContent)).setText("周末一起赌博吧");
        input.findViewById(R.id.btnPush).performClick();
        run(1500);
        assertEquals("动态包含敏感内容，无法发布", ShadowToast.getTextOfLatestToast());
        assertFalse(String.valueOf(me.get("/v1/api/activities?page=1&row=20")).contains("赌博"));
    }
}
