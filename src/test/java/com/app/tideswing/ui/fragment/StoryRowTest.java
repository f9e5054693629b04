package com.app.tideswing.ui.fragment;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.laidOut;
import static com.app.tideswing.LoggedInUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.StoryDetail2Activity;
import com.app.tideswing.ui.activity.StoryDetail2ListActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The message tab's story row and what is done on the story it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class StoryRowTest {

    /** The row lists the peers who posted, a tap opens their story with their post, a tap there the list page. */
    @Test
    public void storyRowListsPeersAndOpensStory() throws Exception {
        LoggedInUser ann = peer("13900000651", "Story Ann");
        LoggedInUser bo = peer("13900000652", "Story Bo");
        ann.post("ann at sea");
        int boPost = bo.post("bo on shore");
        LoggedInUser.login("13900000650", "Me");

        Intent next = tapStory("Story Bo", "Story Ann");
        assertEquals(StoryDetail2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(bo.userId, next.getStringExtra("peerUserId"));
        int position = next.getIntExtra("position", -1);
        assertTrue(next.getStringExtra("stories").contains("\"activitiesList\":[" + boPost + "]"));
        assertTrue(next.getStringExtra("stories").indexOf(bo.userId) > 0 && position >= 0);
        assertTrue(next.getIntExtra("transitionViewWidth", 0) > 0);

        postInStory(next, "bo on shore").performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View listRoot = Robolectric.buildActivity(StoryDetail2ListActivity.class, list).setup().get().getWindow().getDecorView();
        await(() -> withText(listRoot, "bo on shore") != null);
    }

    /** The light button on a stranger's post in their story lights it up, and the poster sees who lit it. */
    @Test
    public void lightsUpStrangersPostInStory() throws Exception {
        LoggedInUser poster = peer("13932500002", "发帖人");
        int id = poster.post("晚霞很美");
        LoggedInUser me = LoggedInUser.login("13932500001", "路人");

        postInStory(tapStory("发帖人"), "晚霞很美").findViewById(R.id.imgFastLightUp).performClick();
        String path = "/v1/api/activities/mate/light?activitiesId=" + id;
        await(() -> {
            try {
                return !((List<?>) poster.get(path).get("list")).isEmpty();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(me.userId, ((Map<?, ?>) ((List<?>) poster.get(path).get("list")).get(0)).get("userId"));
    }

    /** A light-up the poster's block refused can be tapped again once the block is lifted. */
    @Test
    public void refusedLightUpCanBeTappedAgain() throws Exception {
        LoggedInUser poster = peer("13932500004", "雨后");
        int id = poster.post("雨后的街");
        LoggedInUser me = LoggedInUser.login("13932500003", "路人乙");
        View item = postInStory(tapStory("雨后"), "雨后的街");

        String block = "{\"blockedUserId\":\"" + me.userId + "\"}";
        poster.call("POST", "/v1/api/blocklist", block);
        item.findViewById(R.id.imgFastLightUp).performClick();
        await(() -> "对方已限制访问".equals(ShadowToast.getTextOfLatestToast()));
        poster.call("PUT", "/v1/api/blocklist", block);
        item.findViewById(R.id.imgFastLightUp).performClick();
        await(() -> {
            try {
                return !((List<?>) poster.get("/v1/api/activities/mate/light?activitiesId=" + id).get("list")).isEmpty();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** A user of another phone with the avatar registration step one always sets (the story page grows from it). */
    private static LoggedInUser peer(String mobile, String nickname) throws Exception {
        LoggedInUser peer = LoggedInUser.other(mobile, nickname);
        peer.upload("/upload/auth", "/images/" + mobile + ".png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        peer.call("PUT", "/v1/api/account/update/head-image", "{\"imageList\":[\"/images/" + mobile + ".png\"]}");
        return peer;
    }

    /** Opens the message tab, waits for the row to list these names and taps the first; returns the intent it started. */
    private static Intent tapStory(String name, String... others) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fl_tab_2).performClick();
        View root = activity.getWindow().getDecorView();
        await(() -> withText(laidOut(root), name) != null
                && java.util.Arrays.stream(others).allMatch(o -> withText(root, o) != null));
        View row = withText(root, name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the story page from the row's intent and returns the list item of the post with this text. */
    private static View postInStory(Intent story, String text) throws Exception {
        View root = Robolectric.buildActivity(StoryDetail2Activity.class, story).setup().get().getWindow().getDecorView();
        await(() -> withText(root, text) != null);
        View item = withText(root, text);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        return item;
    }
}
