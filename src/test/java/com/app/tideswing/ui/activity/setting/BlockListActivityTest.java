package com.app.tideswing.ui.activity.setting;

import static org.junit.Assert.assertNotNull;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The block list of a user who blocked nobody says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class BlockListActivityTest {
    @Test
    public void emptyBlockListSaysSo() throws Exception {
        LoggedInUser.login("13955500003", "无拉黑");
        BlockListActivity page = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        LoggedInUser.await(() -> LoggedInUser.withText(page.getWindow().getDecorView(), "你还没有拉黑任何人") != null);
        assertNotNull(page.findViewById(com.app.tideswing.R.id.rvBlock));
    }
}
