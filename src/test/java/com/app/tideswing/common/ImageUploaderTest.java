package com.app.tideswing.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.ui.activity.HomeInputActivity;
import com.app.tideswing.utils.SPUtil;
import com.ypx.imagepicker.activity.PickerActivity;

import java.io.ByteArrayOutputStream;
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

/**
 * A photo taken with the camera in the post editor (OnTakePhotoCompleteListener) is uploaded on publish
 * (ImageUploader: auth, signed PUT to the public bucket) and the post names it; downloading it returns the photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUploaderTest {

    @Test
    public void cameraPhotoIsUploadedWithThePost() throws Exception {
        LoggedInUser me = LoggedInUser.login("13970000821", "Camera");
        SPUtil.putBoolean("sp_open_app_v2", true);
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        LoggedInUser.await(() -> !SPUtil.getString("us3_public_upload_store_url").isEmpty());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        // a camera app on the phone
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);

        // the home page's input opens the editor; the home page publishes what the editor hands back
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_input).performClick();
        HomeInputActivity editor = Robolectric.buildActivity(HomeInputActivity.class, next(HomeInputActivity.class)).setup().get();
        editor.findViewById(R.id.imgTakePhoto).performClick();
        LoggedInUser.run(200);
        Intent next = next(PickerActivity.class);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, next).setup().get();
        ShadowActivity.IntentForResult shot = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // the camera writes its picture where it was asked to
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(new int[]{Color.BLUE, Color.RED, Color.GREEN, Color.WHITE}, 2, 2, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(jpeg.toByteArray());
        }
        shadowOf(picker).receiveResult(shot.intent, Activity.RESULT_OK, null);
        LoggedInUser.await(() -> editor.findViewById(R.id.btnPush).isEnabled());
        editor.findViewById(R.id.btnPush).performClick();

        LoggedInUser.await(() -> {
            try {
                return !((List<?>) ((Map<?, ?>) me.get("/v1/api/activities?page=1&row=20")).get("list")).isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Object id = ((Map<?, ?>) ((List<?>) ((Map<?, ?>) me.get("/v1/api/activities?page=1&row=20")).get("list")).get(0)).get("id");
        Map<?, ?> post = me.get("/v1/api/activities/detail?activitiesId=" + ((Number) id).longValue());
        String image = String.valueOf(((List<?>) post.get("activitiesImages")).get(0));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(TideServer.shared().url() + image).build()).execute()) {
            assertArrayEquals(jpeg.toByteArray(), r.body().bytes());
        }
    }

    private static Intent next(Class<?> activity) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(activity.getName()));
        return next;
    }
}
