package com.app.tideswing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.utils.SPUtil;
import com.ypx.imagepicker.activity.PickerActivity;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Text and two gallery photos picked in HomeInputActivity (opened from the home input) are published
 * with both images. The background-style entrance answers its A/B default "0", so no style can be chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeInputActivityPhotosTest {

    @Test
    public void publishesTextWithTwoPhotos() throws Exception {
        LoggedInUser me = LoggedInUser.login("13911600021", "两张照片");
        SPUtil.putBoolean("sp_open_app_v2", true);
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        LoggedInUser.await(() -> !SPUtil.getString("us3_public_upload_store_url").isEmpty());
        Application app = RuntimeEnvironment.getApplication();
        for (int color : new int[]{0xFF3366CC, 0xFFCC6633}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "sea" + color + ".jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_input).performClick();
        HomeInputActivity editor = Robolectric.buildActivity(HomeInputActivity.class, next(HomeInputActivity.class)).setup().get();
        assertEquals(View.GONE, editor.findViewById(R.id.flTakeStyle).getVisibility());
        ((EditText) editor.findViewById(R.id.etContent)).setText("潮水退了两次");
        editor.findViewById(R.id.imgAddPhoto).performClick();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, next(PickerActivity.class)).setup().get();
        RecyclerView grid = findGrid((ViewGroup) picker.getWindow().getDecorView());
        LoggedInUser.laidOut(grid);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        LoggedInUser.withText(picker.getWindow().getDecorView(), "完成(2/9)").performClick();
        LoggedInUser.await(() -> ((RecyclerView) editor.findViewById(R.id.rvPhoto)).getAdapter().getItemCount() == 3
                && editor.findViewById(R.id.btnPush).isEnabled());
        editor.findViewById(R.id.btnPush).performClick();

        LoggedInUser.await(() -> {
            try {
                return !((List<?>) me.get("/v1/api/activities?page=1&row=20").get("list")).isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Object id = ((Map<?, ?>) ((List<?>) me.get("/v1/api/activities?page=1&row=20").get("list")).get(0)).get("id");
        Map<?, ?> post = me.get("/v1/api/activities/detail?activitiesId=" + ((Number) id).longValue());
        assertEquals("潮水退了两次", post.get("activitiesText"));
        assertEquals(2, ((List<?>) post.get("activitiesImages")).size());
        assertNull(post.get("bgdImage"));
    }

    private static Intent next(Class<?> activity) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(activity.getName()));
        return next;
    }

    private static RecyclerView findGrid(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof RecyclerView) return (RecyclerView) root.getChildAt(i);
            if (root.getChildAt(i) instanceof ViewGroup) {
                RecyclerView found = findGrid((ViewGroup) root.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
