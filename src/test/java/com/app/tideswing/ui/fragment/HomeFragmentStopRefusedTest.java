package com.app.tideswing.ui.fragment;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.run;
import static com.app.tideswing.LoggedInUser.withText;
import static org.junit.Assert.assertNotNull;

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
import org.robolectric.shadows.ShadowToast;

/** A stop the server refuses keeps the card and shows the server's reason. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class HomeFragmentStopRefusedTest {

    @Test
    public void refusedStopKeepsTheCard() throws Exception {
        LoggedInUser.other("13962100012", "peer").post("对岸的灯");
        LoggedInUser me = LoggedInUser.login("13962100011", "me");
        int id = me.post("已在别处删掉的船");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        await(() -> withText(root, "已在别处删掉的船") != null);
        me.call("DELETE", "/v1/api/activities/delete/" + id, null);
        View card = (View) withText(root, "已在别处删掉的船").getParent().getParent();
        card.findViewById(R.id.btnDelete).performClick();

        await(() -> "动态已删除".equals(ShadowToast.getTextOfLatestToast()));
        run(500);
        assertNotNull(withText(root, "已在别处删掉的船"));
    }
}
