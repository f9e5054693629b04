package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.model.UploadImageBean;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import android.text.TextUtils;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The album lists the pictures of my posts; a tap opens the picture's preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = RunApp.PointedApp.class)
public class AlbumActivityTest {
    @Test
    public void albumListsPostedPictureAndOpensPreview() throws Exception {
        LoggedInUser me = LoggedInUser.login("13960005801", "相册主人");
        consent();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String[] key = {null};
        HttpCommon.requestUploadAuth(1, HttpCommon.generateUploadAuth(picture, me.userId, HttpCommon.getPrefixImage()),
                picture, me.userId, new HttpCommon.UploadEngineListener() {
                    @Override public void onSuccess(UploadImageBean bean) { key[0] = bean.getUrl(); }
                    @Override public void onFailure(String errorMsg) { }
                });
        LoggedInUser.await(() -> key[0] != null);
        Object postId = ((Map<?, ?>) me.call("POST", "/v2/api/activities", "{\"activitiesText\":\"晒图\",\"activitiesImages\":[\""
                + key[0] + "\"],\"activitiesImageInfo\":[{\"width\":64,\"height\":48}]}")).get("activitiesId");

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        RecyclerView grid = album.findViewById(R.id.rvAlbum);
        LoggedInUser.await(() -> LoggedInUser.withText(grid, "共 1 张") != null);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivAlbum).performClick();
        Intent toPreview = shadowOf(album).getNextStartedActivity();
        assertEquals(AlbumPreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        assertEquals(((Number) postId).intValue(), toPreview.getIntExtra("activitiesId", -1));
        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class, toPreview).setup().get();
        LoggedInUser.run(500);
        assertFalse(preview.isFinishing());
    }

    /** A tap on the preview that drifts 2 px down is still a tap: it hides the tool bars. */
    @Test
    public void previewTapWithSmallDownwardDriftHidesTools() throws Exception {
        LoggedInUser me = LoggedInUser.login("13960005802", "相册点按");
        if (!SPUtil.getBoolean("sp_open_app_v2")) consent();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tap.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String[] key = {null};
        HttpCommon.requestUploadAuth(1, HttpCommon.generateUploadAuth(picture, me.userId, HttpCommon.getPrefixImage()),
                picture, me.userId, new HttpCommon.UploadEngineListener() {
                    @Override public void onSuccess(UploadImageBean bean) { key[0] = bean.getUrl(); }
                    @Override public void onFailure(String errorMsg) { }
                });
        LoggedInUser.await(() -> key[0] != null);
        me.call("POST", "/v2/api/activities", "{\"activitiesText\":\"点按\",\"activitiesImages\":[\"" + key[0]
                + "\"],\"activitiesImageInfo\":[{\"width\":64,\"height\":48}]}");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        RecyclerView grid = album.findViewById(R.id.rvAlbum);
        LoggedInUser.await(() -> LoggedInUser.withText(grid, "共 1 张") != null);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivAlbum).performClick();
        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        LoggedInUser.run(1000);
        View pager = preview.findViewById(R.id.previewVPContainer);
        View tools = preview.findViewById(R.id.albumPreviewTopTools);
        assertEquals(1f, tools.getAlpha(), 0.01f);
        float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, x, y + 2, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + 2, 0));
        LoggedInUser.run(1000);
        assertEquals(0f, tools.getAlpha(), 0.01f);
    }

    /** The app's start: the splash, consent given; its app config names the upload host. */
    private static void consent() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.rtv_confirm).performClick();
        LoggedInUser.await(() -> !TextUtils.isEmpty(SPUtil.getString("us3_public_upload_store_url")));
    }
}
