package com.app.tideswing.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;
import com.app.tideswing.model.PhotoBean;
import com.app.tideswing.ui.activity.HomeInputActivity;
import com.app.tideswing.utils.ConvertUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ypx.imagepicker.activity.PickerActivity;

import java.io.File;
import java.io.OutputStream;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * With native graphics (the picker and the JPEG step read the decoder's MIME type): the post editor's photo button opens the picker with WeChatPresenter, which lists the gallery from
 * MediaStore; the picked photo comes back, is compressed (Luban) and shows in the editor's photo grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeChatPresenterTest {

    @Test
    public void pickedGalleryPhotoIsCompressedIntoTheEditor() throws Exception {
        LoggedInUser.login("13970000851", "Picker");
        Application app = RuntimeEnvironment.getApplication();
        // the gallery: one large photo (over Luban's 800 KB floor), saved through MediaStore
        int[] pixels = new int[2600 * 1800];
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "beach.jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(pixels, 2600, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        File photo = new File(ConvertUtil._queryPathFromMediaStore(app, uri, null, null));
        assertTrue(photo.length() > 800 * 1024);

        HomeInputActivity editor = Robolectric.buildActivity(HomeInputActivity.class).setup().get();
        editor.findViewById(R.id.imgAddPhoto).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), next.getComponent().getClassName());
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, next).setup().get();
        RecyclerView grid = findGrid((ViewGroup) picker.getWindow().getDecorView());
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        LoggedInUser.withText(picker.getWindow().getDecorView(), "完成(1/9)").performClick();

        RecyclerView photos = editor.findViewById(R.id.rvPhoto);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) photos.getAdapter();
        LoggedInUser.await(() -> ((PhotoBean) adapter.getData().get(0)).getImgFile() != null);
        File compressed = ((PhotoBean) adapter.getData().get(0)).getImgFile();
        assertNotEquals(photo.getAbsolutePath(), compressed.getAbsolutePath());
        assertTrue(compressed.length() < photo.length());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed.getAbsolutePath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(1300, bounds.outWidth);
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
