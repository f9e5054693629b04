package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.laidOut;
import static com.app.tideswing.LoggedInUser.withText;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reporting a stranger's post: the reasons come from the server, a chosen reason is submitted after the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ReportActivityTest {

    @Test
    public void reportsPost() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13953600002", "author");
        int activitiesId = peer.post("一条要被举报的动态");
        LoggedInUser.login("13953600001", "reporter");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("type", 0).putExtra("activitiesId", activitiesId).putExtra("peerUserId", peer.userId);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView reasons = report.findViewById(R.id.rvReport);
        await(() -> laidOut(report.getWindow().getDecorView()) != null && reasons.getChildCount() > 0);
        reasons.getChildAt(0).performClick();
        report.findViewById(R.id.btnSave).performClick();
        LoggedInUser.run(100);
        Dialog d = ShadowDialog.getLatestDialog();
        withText(laidOut(d != null && d.isShowing() ? d.getWindow().getDecorView() : report.getWindow().getDecorView()), "提交")
                .performClick();
        await(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
