package com.app.tideswing.ui.fragment;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.withText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A come-across card's delete stops the post's matching on the server and takes the card off the home list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class HomeFragmentStopTest {

    @Test
    public void deletedCardStopsMatching() throws Exception {
        LoggedInUser.other("13962100002", "peer").post("对岸的风");
        LoggedInUser me = LoggedInUser.login("13962100001", "me");
        me.post("不再等的船");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        await(() -> withText(root, "不再等的船") != null);
        View card = (View) withText(root, "不再等的船").getParent().getParent();
        card.findViewById(R.id.btnDelete).performClick();

        await(() -> withText(root, "不再等的船") == null);
        assertEquals(List.of(), me.get("/v1/api/come-across/stats").get("comeAcrossList"));
    }
}
