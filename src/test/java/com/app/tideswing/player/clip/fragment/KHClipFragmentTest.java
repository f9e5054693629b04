package com.app.tideswing.player.clip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.app.tideswing.ui.activity.HomeInputActivity;
import com.app.tideswing.utils.ConvertUtil;
import com.ypx.imagepicker.activity.EditVideoActivity;
import com.ypx.imagepicker.activity.PickerActivity;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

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
 * A 20 s video picked in the post editor goes to the clip screen (EditVideoActivity, KHClipFragment);
 * "complete" trims it to 15 s through Mp4Composer and the editor gets the trimmed file with its cover. No codec
 * runs here: Robolectric's extractor, muxer and metadata retriever answer for the device's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KHClipFragmentTest {

    @Test
    public void pickedVideoIsTrimmedForThePost() throws Exception {
        LoggedInUser.login("13970000841", "Clipper");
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

        HomeInputActivity editor = Robolectric.buildActivity(HomeInputActivity.class).setup().get();
        editor.findViewById(R.id.imgAddPhoto).performClick();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView grid = find((ViewGroup) picker.getWindow().getDecorView(), RecyclerView.class);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        ShadowActivity.IntentForResult clip = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(EditVideoActivity.class.getName(), clip.intent.getComponent().getClassName());

        EditVideoActivity edit = Robolectric.buildActivity(EditVideoActivity.class, clip.intent).setup().get();
        LoggedInUser.run(500);
        edit.findViewById(R.id.rtvComplete).performClick();
        // the composer writes on its own thread; its result reaches the screen on the main looper
        File dir = new File(app.getCacheDir(), "clip_video");
        for (int i = 0; i < 100 && (dir.list() == null || dir.list().length == 0); i++) Thread.sleep(50);
        File trimmed = dir.listFiles()[0];
        describe(trimmed.getAbsolutePath());
        LoggedInUser.await(edit::isFinishing);
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals(trimmed.getAbsolutePath(), result.getStringExtra("clipVideoResultPath"));
        assertTrue(Arrays.equals(samples, Files.readAllBytes(trimmed.toPath())));
        assertTrue(new File(result.getStringExtra("clipVideoResultCover")).length() > 0);

        shadowOf(picker).receiveResult(clip.intent, shadowOf(edit).getResultCode(), result);
        LoggedInUser.run(200);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.videoCoverView).getVisibility());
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
