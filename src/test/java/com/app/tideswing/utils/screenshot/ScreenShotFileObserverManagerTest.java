package com.app.tideswing.utils.screenshot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.ui.activity.MineDetailActivity;
import com.app.tideswing.ui.activity.ShareActivitiesActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A screenshot taken on my post's detail page opens the share card page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ScreenShotFileObserverManagerTest {

    @Test
    public void screenshotOpensShareCard() throws Exception {
        LoggedInUser me = LoggedInUser.login("13940002001", "截屏");
        me.call("POST", "/v2/api/activities", "{\"activitiesState\":\"0\",\"activitiesText\":\"截下这一刻\",\"sendId\":\"ss1\"}");
        // my post list as the mine tab holds it (MineHomePresenter: no post under review)
        List<ActivitiesListBean> posts = new Gson().fromJson(new Gson().toJson(me.get("/v1/api/activities?page=1&row=20").get("list")),
                new TypeToken<List<ActivitiesListBean>>() { }.getType());
        for (ActivitiesListBean post : posts) post.setReviewState(null);
        File shots = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/Screenshots");
        shots.mkdirs();

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MineDetailActivity.openMineDetailActivity(mine, 0, posts, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(MineDetailActivity.class, next).setup();
        LoggedInUser.run(1000);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(shots, "Screenshot_1.png"))) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        Intent[] share = new Intent[1];
        LoggedInUser.await(() -> (share[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ShareActivitiesActivity.class.getName(), share[0].getComponent().getClassName());
    }
}
