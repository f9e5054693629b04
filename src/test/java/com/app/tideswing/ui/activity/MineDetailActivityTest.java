package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.fragment.MineHomeFragment;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My post opened from the mine tab shows who lit it and who answered, a commenter's chat shows the light-up card, and its menu deletes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class MineDetailActivityTest {

    @Test
    public void showsLightersAndCommentersThenDeletes() throws Exception {
        LoggedInUser me = LoggedInUser.login("13934400001", "作者");
        Object id = ((Map<?, ?>) me.call("POST", "/v2/api/activities",
                "{\"activitiesState\":\"0\",\"activitiesText\":\"山里的清晨\",\"sendId\":\"md1\"}")).get("activitiesId");
        LoggedInUser peer = LoggedInUser.other("13934400002", "来客");
        peer.call("POST", "/v1/api/light-up/activities", "{\"activitiesId\":0,\"lightActivities\":" + id + ",\"sendId\":\"l1\"}");
        peer.call("POST", "/v2/api/im/message/comment", "{\"toUserId\":\"" + me.userId + "\",\"activitiesId\":" + id
                + ",\"commentType\":\"1\",\"commentContent\":\"真好\",\"sendId\":\"c1\"}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fl_tab_3).performClick();
        View mainRoot = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineHomeFragment).findFirst().get().requireView();
        RecyclerView list = find(mainRoot);
        LoggedInUser.await(() -> list.getAdapter().getItemCount() > 2); // header, my post, footer
        list.scrollBy(0, 700); // past the header, as the user scrolls
        LoggedInUser.await(() -> LoggedInUser.withText(mainRoot, "山里的清晨") != null);
        View item = LoggedInUser.withText(mainRoot, "山里的清晨");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        LoggedInUser.run(600); // the list drops taps within 500 ms of the last one
        item.findViewById(R.id.parent).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(MineDetailActivity.class.getName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        MineDetailActivity detail = Robolectric.buildActivity(MineDetailActivity.class, next).setup().get();
        View root = detail.getWindow().getDecorView();
        LoggedInUser.await(() -> LoggedInUser.withText(root, "1 人点亮") != null && LoggedInUser.withText(root, "1 人回应") != null);

        // the commenter's row opens the chat, where the light-up shows the post as its card
        click(LoggedInUser.withText(root, "1 人回应"));
        LoggedInUser.await(() -> LoggedInUser.withText(root.findViewById(R.id.rvResponse), "来客") != null);
        View row = LoggedInUser.withText(root.findViewById(R.id.rvResponse), "来客");
        while (row.getId() != R.id.parent) row = (View) row.getParent();
        row.performClick();
        View chat = Robolectric.buildActivity(ChatDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        LoggedInUser.await(() -> {
            android.widget.TextView card = chat.findViewById(R.id.tvActivitiesText);
            return card != null && card.isShown() && "作者：山里的清晨".equals(card.getText().toString());
        });

        root.findViewById(R.id.img_more).performClick();
        LoggedInUser.await(() -> LoggedInUser.withText(root, "删除") != null);
        click(LoggedInUser.withText(root, "删除"));
        LoggedInUser.await(() -> LoggedInUser.withText(root, "确定") != null);
        click(LoggedInUser.withText(root, "确定"));
        LoggedInUser.await(() -> {
            try {
                return ((List<?>) me.get("/v1/api/activities?page=1&row=20").get("list")).isEmpty();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(detail.isFinishing());
    }

    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView f = find(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the row or button that holds this text. */
    public static void click(View v) {
        while (!v.isClickable() && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }
}
