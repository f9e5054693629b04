package com.app.tideswing.business.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.activity.MineDetailActivity;
import com.app.tideswing.ui.activity.MineDetailActivityTest;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.utils.JsonUtil;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pinning my post from its menu is refused to a non-VIP by the server; the app shows the VIP sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class VipFeatureManagerTest {

    @Test
    public void pinIsRefusedToNonVip() throws Exception {
        LoggedInUser me = LoggedInUser.login("13936100001", "普通用户");
        me.call("POST", "/v2/api/activities", "{\"activitiesState\":\"0\",\"activitiesText\":\"想置顶的一条\",\"sendId\":\"vp1\"}");
        List<?> mine = (List<?>) me.get("/v1/api/activities?page=1&row=20").get("list");
        List<ActivitiesListBean> posts = JsonUtil.toObject(JsonUtil.toJson(mine),
                new com.google.gson.reflect.TypeToken<List<ActivitiesListBean>>() {}.getType());

        // as the mine tab's list opens it (source 0: my profile)
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MineDetailActivity.openMineDetailActivity(from, 0, posts, 0);
        Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        View root = Robolectric.buildActivity(MineDetailActivity.class, next).setup().get().getWindow().getDecorView();
        LoggedInUser.await(() -> LoggedInUser.withText(root, "想置顶的一条") != null);
        root.findViewById(R.id.img_more).performClick();
        LoggedInUser.await(() -> LoggedInUser.withText(root, "置顶") != null);
        MineDetailActivityTest.click(LoggedInUser.withText(root, "置顶"));

        LoggedInUser.await(() -> findVipSheet(root) != null);
        assertEquals(List.of(), me.get("/v1/api/activities?page=1&row=20").get("pinActivities"));
        assertTrue(((List<?>) me.get("/v1/api/activities?page=1&row=20").get("list")).size() == 1);
    }

    private static View findVipSheet(View v) {
        if (v instanceof VipDetailBottomDialog && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findVipSheet(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }
}
