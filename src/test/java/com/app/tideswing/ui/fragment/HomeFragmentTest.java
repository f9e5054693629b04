package com.app.tideswing.ui.fragment;

import static com.app.tideswing.LoggedInUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.ComeAcrossActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home list shows my post as a come-across card once another user's post meets it; a pushed match
 * raises its unread label; the card opens the detail of the peer's post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class HomeFragmentTest {

    @Test
    public void comeAcrossCardOpensDetail() throws Exception {
        LoggedInUser.other("13921600002", "peer").post("远方的灯塔");
        LoggedInUser.login("13921600001", "me").post("夜里的海");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.findViewById(R.id.rl_main_card) != null);
        View card = (View) main.findViewById(R.id.rl_main_card).getParent();
        assertEquals("夜里的海", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", ((TextView) card.findViewById(R.id.tv_unread_label)).getText().toString());
        // a second peer's post is pushed (IM 43002) and the card's unread label follows without a reload
        LoggedInUser.other("13921600003", "peer2").post("山顶的风");
        await(() -> "2".contentEquals(((TextView) ((View) main.findViewById(R.id.rl_main_card).getParent())
                .findViewById(R.id.tv_unread_label)).getText()));

        card = (View) main.findViewById(R.id.rl_main_card).getParent();
        card.performClick();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(ComeAcrossActivity.class.getName()));
        assertTrue(next != null);
        // the detail shows the peer's post, not mine
        ComeAcrossActivity detail = Robolectric.buildActivity(ComeAcrossActivity.class, next).setup().get();
        await(() -> LoggedInUser.withText(detail.getWindow().getDecorView(), "山顶的风") != null
                || LoggedInUser.withText(detail.getWindow().getDecorView(), "远方的灯塔") != null);
        assertTrue(LoggedInUser.withText(detail.getWindow().getDecorView(), "夜里的海") == null);
    }
}
