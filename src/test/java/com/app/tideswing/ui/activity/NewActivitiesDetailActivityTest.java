package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.tideswing.BaseApp;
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

/** Job 45: a stranger's post opens in the detail page with its text from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class NewActivitiesDetailActivityTest {

    @Test
    public void showsStrangersPost() throws Exception {
        String[] peer = TideServer.shared().login("13945600002", "author");
        String posted = HomeInputActivityTest.post(peer[1], "窗外的梧桐叶黄了", "dp1");
        int activitiesId = Integer.parseInt(posted.replaceAll("(?s).*\"activitiesId\":(\\d+).*", "$1"));
        String[] me = TideServer.shared().login("13945600001", "reader");
        InitTool.initOkHttp();
        SPUtil.putString("sp_user_id", me[0]);
        SPUtil.putString("sp_user_token", me[1]);
        BaseApp.getInstance().setAuthorizationToken(me[1]);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewActivitiesDetailActivity.class)
                .putExtra("activitiesId", activitiesId).putExtra("peerUserId", peer[0]).putExtra("activitiesUserId", peer[0]);
        NewActivitiesDetailActivity detail = Robolectric.buildActivity(NewActivitiesDetailActivity.class, intent).setup().get();
        boolean shown = false;
        for (int i = 0; i < 50 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            View root = detail.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            shown = SearchActivitiesActivityTest.hasText(root, "窗外的梧桐叶黄了");
        }
        assertTrue(shown);
    }
}
