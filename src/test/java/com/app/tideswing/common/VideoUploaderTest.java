package com.app.tideswing.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.ui.activity.HomeInputActivity;
import com.app.tideswing.utils.ConvertUtil;
import com.app.tideswing.utils.SPUtil;
import com.ypx.imagepicker.activity.EditVideoActivity;
import com.ypx.imagepicker.activity.PickerActivity;

import java.io.File;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * After the app config, the app keeps the fastest video bucket; a video picked and clipped in the post
 * editor is published with it (video upload auth, PUTs of the video and its cover, post with bucket and save keys),
 * and the stored video is the trimmed file. Robolectric's extractor, muxer and metadata retriever stand for codecs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoUploaderTest {

    @Test
    public void clippedVideoIsUploadedWithThePost() throws Exception {
        LoggedInUser me = LoggedInUser.login("13970000831", "Filmer");
        SPUtil.putBoolean("sp_open_app_v2", true);
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        LoggedInUser.await(() -> "local".equals(SPUtil.getString("fastest_video_bucket")));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // a phone with a back camera
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "walk.mp4");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        values.put(MediaStore.MediaColumns.DURATION, 20000L);
        Uri uri = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        byte[] samples = "avc video samples".getBytes();
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(samples);
        }
        String video = ConvertUtil._queryPathFromMediaStore(app, uri, null, null);
        describe(video);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 720, 1280);
        format.setLong(MediaFormat.KEY_DURATION, 20_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video), format, samples);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_input).performClick();
        HomeInputActivity editor = Robolectric.buildActivity(HomeInputActivity.class, next(HomeInputActivity.class)).setup().get();
        editor.findViewById(R.id.imgAddPhoto).performClick();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, next(PickerActivity.class)).setup().get();
        RecyclerView grid = find((ViewGroup) picker.getWindow().getDecorView(), RecyclerView.class);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        ShadowActivity.IntentForResult clip = shadowOf(picker).getNextStartedActivityForResult();
        EditVideoActivity edit = Robolectric.buildActivity(EditVideoActivity.class, clip.intent).setup().get();
        LoggedInUser.run(500);
        edit.findViewById(R.id.rtvComplete).performClick();
        File dir = new File(app.getCacheDir(), "clip_video");
        for (int i = 0; i < 100 && (dir.list() == null || dir.list().length == 0); i++) Thread.sleep(50);
        describe(dir.listFiles()[0].getAbsolutePath());
        LoggedInUser.await(edit::isFinishing);
        shadowOf(picker).receiveResult(clip.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        LoggedInUser.run(200);
        editor.findViewById(R.id.btnPush).performClick();

        LoggedInUser.await(() -> {
            try {
                return !((List<?>) ((Map<?, ?>) me.get("/v1/api/activities?page=1&row=20")).get("list")).isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Object id = ((Map<?, ?>) ((List<?>) ((Map<?, ?>) me.get("/v1/api/activities?page=1&row=20")).get("list")).get(0)).get("id");
        Map<?, ?> posted = (Map<?, ?>) me.get("/v1/api/activities/detail?activitiesId=" + ((Number) id).longValue()).get("video");
        assertEquals("local", posted.get("bucket"));
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(TideServer.shared().url() + posted.get("path")).build()).execute()) {
            assertArrayEquals(samples, r.body().bytes());
        }
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(TideServer.shared().url() + posted.get("imagePath")).build()).execute()) {
            assertEquals(200, r.code());
        }
    }

    private static Intent next(Class<?> activity) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(activity.getName()));
        return next;
    }

    /** What the device's media framework would read from the file. */
    private static void describe(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "2000000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
    }

    private static <T> T find(ViewGroup root, Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
