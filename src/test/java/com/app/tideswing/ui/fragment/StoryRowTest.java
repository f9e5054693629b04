package com.app.tideswing.ui.fragment;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.laidOut;
import static com.app.tideswing.LoggedInUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.StoryDetail2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 50: the message tab's story row lists the peers who posted, and a tap on one opens their story. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class StoryRowTest {

    @Test
    public void storyRowListsPeersAndOpensStory() throws Exception {
        LoggedInUser ann = LoggedInUser.other("13900000651", "Story Ann");
        LoggedInUser bo = LoggedInUser.other("13900000652", "Story Bo");
        ann.post("ann at sea");
        int boPost = bo.post("bo on shore");
        LoggedInUser.login("13900000650", "Me");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fl_tab_2).performClick();
        View root = activity.getWindow().getDecorView();
        await(() -> withText(laidOut(root), "Story Bo") != null && withText(root, "Story Ann") != null);

        View row = withText(root, "Story Bo");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryDetail2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(bo.userId, next.getStringExtra("peerUserId"));
        int position = next.getIntExtra("position", -1);
        assertTrue(next.getStringExtra("stories").contains("\"activitiesList\":[" + boPost + "]"));
        assertTrue(next.getStringExtra("stories").indexOf(bo.userId) > 0 && position >= 0);
        assertTrue(next.getIntExtra("transitionViewWidth", 0) > 0);
    }
}
