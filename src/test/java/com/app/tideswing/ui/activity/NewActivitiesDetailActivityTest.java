package com.app.tideswing.ui.activity;

import static com.app.tideswing.LoggedInUser.await;
import static com.app.tideswing.LoggedInUser.laidOut;
import static com.app.tideswing.LoggedInUser.withText;

import android.content.Intent;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;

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
        LoggedInUser peer = LoggedInUser.other("13945600002", "author");
        int activitiesId = peer.post("窗外的梧桐叶黄了");
        LoggedInUser.login("13945600001", "reader");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewActivitiesDetailActivity.class)
                .putExtra("activitiesId", activitiesId).putExtra("peerUserId", peer.userId).putExtra("activitiesUserId", peer.userId);
        NewActivitiesDetailActivity detail = Robolectric.buildActivity(NewActivitiesDetailActivity.class, intent).setup().get();
        await(() -> withText(laidOut(detail.getWindow().getDecorView()), "窗外的梧桐叶黄了") != null);
    }
}
