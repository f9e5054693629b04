package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The posts I lit up are listed; one opened in the record pager is deleted from the records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class MineLightActivityTest {
    @Test
    public void litPostIsListedAndItsRecordDeleted() throws Exception {
        LoggedInUser other = LoggedInUser.other("13960005902", "被点亮");
        Object postId = ((Map<?, ?>) other.call("POST", "/v2/api/activities", "{\"activitiesText\":\"今晚月色真美\"}")).get("activitiesId");
        LoggedInUser me = LoggedInUser.login("13960005901", "点灯人");
        me.call("POST", "/v1/api/light-up/activities", "{\"activitiesId\":\"" + ((Number) postId).intValue() + "\"}");

        MineLightActivity list = Robolectric.buildActivity(MineLightActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvContent);
        LoggedInUser.await(() -> LoggedInUser.withText(rows, "今晚月色真美") != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parent).performClick();
        Intent toRecord = shadowOf(list).getNextStartedActivity();

        LightRecordActivity record = Robolectric.buildActivity(LightRecordActivity.class, toRecord).setup().get();
        LoggedInUser.run(300);
        record.findViewById(R.id.img_more).performClick();
        LoggedInUser.run(400);
        RecyclerView options = record.findViewById(R.id.rvContent); // the bottom sheet: 删除
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1000, options.getMeasuredHeight());
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        LoggedInUser.run(400);
        record.findViewById(R.id.tv_confirm).performClick();
        LoggedInUser.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((List<?>) me.get("/v1/api/light-up/list").get("list")).size());
    }
}
