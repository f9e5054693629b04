package com.app.tideswing.widget.popupview;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.SplashActivity;
import com.app.tideswing.ui.activity.MineDetailActivity;
import com.app.tideswing.utils.SPUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.photoview.PhotoView;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * A photo of one's own post, tapped in the post's detail page (MineDetailActivity, opened as the mine tab opens it), opens full size in the image viewer; a long
 * press offers the save sheet, whose save item writes the image to the gallery through MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePreviewerPopupViewTest {

    @Test
    public void ownPostPhotoOpensFullSizeAndSavesToGallery() throws Exception {
        LoggedInUser me = start("13980000085");
        Application app = RuntimeEnvironment.getApplication();

        // a 300x200 photo uploaded to the public bucket, as ImageUploader does, and a post naming it
        String saveKey = "/images/view85.png";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 120, 200));
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        me.upload("/upload/auth", saveKey, png.toByteArray());
        Object posted = me.call("POST", "/v2/api/activities", new Gson().toJson(Map.of("activitiesState", "0",
                "activitiesText", "海边的午后", "sendId", "view85", "activitiesImages", List.of(saveKey),
                "activitiesImageInfo", List.of(Map.of("width", 300, "height", 200)))));

        tapSaveOnPhoto(me, (Map<?, ?>) posted, saveKey, "海边的午后");

        // the gallery holds the saved picture, the uploaded photo at full size
        LoggedInUser.await(() -> savedWidth(app) == 300);
    }

    @Test
    public void photoThatFailsToLoadShowsTheSaveFailureToast() throws Exception {
        LoggedInUser me = start("13980000086");
        Application app = RuntimeEnvironment.getApplication();

        // the mine list hands on a post whose photo is no longer in the bucket (a dead link)
        String saveKey = "/images/view86.png";
        Map<?, ?> post = (Map<?, ?>) me.call("POST", "/v2/api/activities", new Gson().toJson(Map.of("activitiesState", "0",
                "activitiesText", "删掉的照片", "sendId", "view86")));
        tapSaveOnPhoto(me, post, saveKey, "删掉的照片");

        // the save fails with its toast instead of taking the app down
        LoggedInUser.await(() -> app.getString(R.string.error_failed_to_save_image).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A logged-in user past the splash (the storage host known), with storage granted and free. */
    private static LoggedInUser start(String mobile) throws Exception {
        LoggedInUser me = LoggedInUser.login(mobile, "看图");
        SPUtil.putBoolean("sp_open_app_v2", true);
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        LoggedInUser.await(() -> !SPUtil.getString("us3_public_store_url").isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000);
        return me;
    }

    /** Opens the post's detail page as the mine tab's list does, its photo in the viewer, and taps the save sheet's save item. */
    private static void tapSaveOnPhoto(LoggedInUser me, Map<?, ?> post, String saveKey, String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivitiesListBean bean = new Gson().fromJson(new Gson().toJson(Map.of("id", ((Number) post.get("activitiesId")).intValue(),
                "userId", me.userId, "activitiesText", text, "activitiesType", "2", "activitiesImages", List.of(saveKey),
                "activitiesImageInfo", List.of(Map.of("width", 300, "height", 200)))), ActivitiesListBean.class);
        MineDetailActivity.openMineDetailActivity(Robolectric.buildActivity(MainActivity.class).setup().get(), 0, List.of(bean), 0);
        Intent open;
        do open = shadowOf(app).getNextStartedActivity();
        while (!open.getComponent().getClassName().equals(MineDetailActivity.class.getName()));
        MineDetailActivity detail = Robolectric.buildActivity(MineDetailActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        LoggedInUser.await(() -> LoggedInUser.laidOut(root).findViewById(R.id.image_view) != null);

        root.findViewById(R.id.image_view).performClick();
        LoggedInUser.run(500);
        ImagePreviewerPopupView viewer = find(root, ImagePreviewerPopupView.class);
        assertNotNull("viewer shown", viewer);
        PhotoView page = find(LoggedInUser.laidOut(root), PhotoView.class);
        page.performLongClick();
        LoggedInUser.laidOut(root); // the frame that lays the sheet's rows out comes before its posted set-up, as on a phone
        LoggedInUser.run(300);
        PhotoPreviewSavingDialog sheet = find(root, PhotoPreviewSavingDialog.class);
        assertNotNull("save sheet shown", sheet);
        Thread.sleep(1600); // AppUtil's fast-tap guard keeps the last tap in a static
        RecyclerView items = find(LoggedInUser.laidOut(root), PhotoPreviewSavingDialog.class).findViewById(R.id.rvContent);
        items.getChildAt(0).performClick();
    }

    /** The width of the picture the save wrote to the gallery, or -1 while there is none. */
    private static int savedWidth(Application app) {
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ?",
                new String[]{"demo_dynamic_picture_%"}, null)) {
            if (c == null || !c.moveToFirst()) return -1;
            try (InputStream in = app.getContentResolver().openInputStream(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(c.getLong(0))))) {
                Bitmap picture = BitmapFactory.decodeStream(in);
                return picture == null ? -1 : picture.getWidth();
            } catch (java.io.IOException e) {
                return -1; // inserted, not yet written
            }
        }
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
