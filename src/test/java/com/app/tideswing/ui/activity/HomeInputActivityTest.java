package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home page's input opens HomeInputActivity, whose publish button posts the text to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class HomeInputActivityTest {

    @Test
    public void publishesTextPost() throws Exception {
        LoggedInUser me = LoggedInUser.login("13911600001", "poster");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_input).performClick();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(HomeInputActivity.class.getName()));
        HomeInputActivity input = Robolectric.buildActivity(HomeInputActivity.class, next).setup().get();
        ((EditText) input.findViewById(R.id.etContent)).setText("海边的风很大");
        input.findViewById(R.id.btnPush).performClick();

        await(() -> {
            try {
                return String.valueOf(me.get("/v1/api/activities?page=1&row=20")).contains("海边的风很大");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
