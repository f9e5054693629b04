package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.widget.shareactivities.ShareActivitiesVideo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowStatFs;

/** A post shown as an image card; "save" renders the card and writes it to the album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ShareActivitiesActivityTest {

    @Test
    public void savesTheCardToTheAlbum() throws Exception {
        LoggedInUser.login("13940005201", "卡片");
        InitTool.initSensorsABTest(RuntimeEnvironment.getApplication()); // started by the consent
        InitTool.initSocial();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);

        ShareActivitiesActivity share = open();
        ((RecyclerView) share.findViewById(R.id.rcShareBtnList)).scrollToPosition(5);
        LoggedInUser.run(100);
        LoggedInUser.withText(share.getWindow().getDecorView(), "保存图片").performClick();
        LoggedInUser.await(share::isFinishing);

        boolean saved = false;
        for (ShadowContentResolver.InsertStatement insert : shadowOf(share.getContentResolver()).getInsertStatements()) {
            ContentValues values = insert.getContentValues();
            saved |= insert.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    && values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("demo_screen_shot_");
        }
        assertTrue(saved);
    }

    /** A video post whose size is not known (width 0) still shows its cover on the card. */
    @Test
    public void showsTheCoverOfAVideoOfUnknownSize() throws Exception {
        LoggedInUser.login("13940005202", "视频");
        VideoBean video = new VideoBean();
        video.setImageCdn(Apis.getImageUrl());
        video.setImagePath("cover.jpg");
        assertNotNull(LoggedInUser.find(open("4", video).getWindow().getDecorView(), ShareActivitiesVideo.class));
    }

    public static ShareActivitiesActivity open() throws InterruptedException {
        return open("0", null);
    }

    /** Opens the card page as the post detail does (MineDetailFragment.openShareTemplate) and lets it lay out. */
    static ShareActivitiesActivity open(String activitiesType, VideoBean video) throws InterruptedException {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ShareActivitiesActivity.openShareTemplate(detail, 3, activitiesType, "海边的风很大", null, null, video, null, "", "2026-12-16 10:00:00");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShareActivitiesActivity share = Robolectric.buildActivity(ShareActivitiesActivity.class, next).setup().get();
        LoggedInUser.run(1000);
        return share;
    }
}
