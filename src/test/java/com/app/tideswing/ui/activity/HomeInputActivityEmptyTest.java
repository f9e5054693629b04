package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.env.PostActivitiesManager;
import com.app.tideswing.ui.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A post with only spaces and line breaks, no photo and no video is refused: the publish button is
 * disabled, a tap on it anyway publishes nothing, and the server holds no post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class HomeInputActivityEmptyTest {

    @Test
    public void blankPostIsNotPublished() throws Exception {
        LoggedInUser me = LoggedInUser.login("13911600031", "空白");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_input).performClick();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(HomeInputActivity.class.getName()));
        HomeInputActivity input = Robolectric.buildActivity(HomeInputActivity.class, next).setup().get();
        ((EditText) input.findViewById(R.id.etContent)).setText(" \n  \n");
        assertFalse(input.findViewById(R.id.btnPush).isEnabled());

        input.findViewById(R.id.btnPush).performClick();
        LoggedInUser.run(1500);
        assertFalse(PostActivitiesManager.INSTANCE.isPublishing());
        assertFalse(input.isFinishing());
        assertTrue(((List<?>) me.get("/v1/api/activities?page=1&row=20").get("list")).isEmpty());
    }
}
