package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 53: reporting a stranger's post: the reasons come from the server, a chosen reason is submitted after the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ReportActivityTest {

    @Test
    public void reportsPost() throws Exception {
        String[] peer = TideServer.shared().login("13953600002", "author");
        String posted = HomeInputActivityTest.post(peer[1], "一条要被举报的动态", "rp1");
        int activitiesId = Integer.parseInt(posted.replaceAll("(?s).*\"activitiesId\":(\\d+).*", "$1"));
        String[] me = TideServer.shared().login("13953600001", "reporter");
        InitTool.initOkHttp();
        SPUtil.putString("sp_user_id", me[0]);
        SPUtil.putString("sp_user_token", me[1]);
        BaseApp.getInstance().setAuthorizationToken(me[1]);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("type", 0).putExtra("activitiesId", activitiesId).putExtra("peerUserId", peer[0]);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView reasons = report.findViewById(R.id.rvReport);
        for (int i = 0; i < 50 && reasons.getChildCount() == 0; i++) {
            idle(report);
        }
        reasons.getChildAt(0).performClick();
        report.findViewById(R.id.btnSave).performClick();
        idle(report);
        Dialog d = ShadowDialog.getLatestDialog();
        View confirm = find(d != null && d.isShowing() ? d.getWindow().getDecorView() : report.getWindow().getDecorView(), "提交");
        confirm.performClick();
        for (int i = 0; i < 50 && !report.isFinishing(); i++) {
            idle(report);
        }
        assertTrue(report.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    private static void idle(ReportActivity a) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
