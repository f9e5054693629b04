package com.app.tideswing.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mine tab shows the user's home page as the server has it, a post with its date. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class MineHomeFragmentTest {
    @Test
    public void mineTabShowsTheUsersHomePage() throws Exception {
        LoggedInUser.login("13955500001", "潮汐j4").post("今天的潮汐");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fl_tab_3).performClick();
        TextView nickname = main.findViewById(R.id.mainNavigation).findViewById(R.id.tvNickName);
        LoggedInUser.await(() -> "潮汐j4".contentEquals(nickname.getText()));
        assertEquals("0", ((TextView) main.findViewById(R.id.tvMineLightCount)).getText().toString());
        // the post's row in the mine tab (its text alone may show elsewhere first)
        LoggedInUser.await(() -> LoggedInUser.withText(LoggedInUser.laidOut(main.getWindow().getDecorView()), "今天的潮汐") != null
                && main.findViewById(R.id.mainNavigation).findViewById(R.id.tvTime) != null);
        String time = ((TextView) main.findViewById(R.id.mainNavigation).findViewById(R.id.tvTime)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
