package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.laidOut;
import static com.app.tideswing.LoggedInUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.activity.user.SuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** Reporting a user from their home page's menu: category and reason from the server, submitted, then the success page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ReportUserActivityTest {

    @Test
    public void reportsUserFromPeerHome() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13965300002", "被举报的人");
        LoggedInUser me = LoggedInUser.login("13965300001", "举报的人");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeerHomeActivity.class).putExtra("peerUserId", peer.userId);
        PeerHomeActivity home = Robolectric.buildActivity(PeerHomeActivity.class, intent).setup().get();
        await(() -> withText(home.getWindow().getDecorView(), "被举报的人") != null);
        home.findViewById(R.id.btnMore).performClick();
        LoggedInUser.run(100);
        ((android.view.View) withText(laidOut(home.getWindow().getDecorView()), "举报").getParent()).performClick(); // the menu row

        ReportUserActivity report = Robolectric.buildActivity(ReportUserActivity.class, next(home, ReportUserActivity.class)).setup().get();
        RecyclerView rows = report.findViewById(R.id.rvReport);
        await(() -> laidOut(report.getWindow().getDecorView()) != null && withText(rows, "冒充他人") != null);
        ((android.view.View) withText(rows, "冒充他人").getParent()).performClick(); // the category
        await(() -> laidOut(report.getWindow().getDecorView()) != null && withText(rows, "其他") != null);
        ((android.view.View) withText(rows, "其他").getParent()).performClick(); // its reason
        report.findViewById(R.id.btnSubmit).performClick();
        await(report::isFinishing);

        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, next(report, SuccessActivity.class)).setup().get();
        assertEquals("提交成功", ((android.widget.TextView) success.findViewById(R.id.tvSuccess)).getText().toString());
        List<?> notices = (List<?>) me.get("/v1/api/im/message/sync/system-notify").get("data");
        assertTrue(notices.stream().anyMatch(n -> ((Map<?, ?>) n).get("notifyContent").toString().contains("举报（其他）")));
    }

    private static Intent next(Activity from, Class<?> to) {
        Intent i = shadowOf(from).getNextStartedActivity();
        while (i != null && !i.getComponent().getClassName().equals(to.getName())) i = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + to.getSimpleName(), i != null);
        return i;
    }
}
