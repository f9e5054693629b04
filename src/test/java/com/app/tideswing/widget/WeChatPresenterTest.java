package com.app.tideswing.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ypx.imagepicker.activity.PickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 85 (with native graphics, as the picker and the JPEG step read the decoder's MIME type): the post editor's photo button opens the picker with WeChatPresenter, which lists the gallery from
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
        // the gallery: one large photo (over Luban's 800 KB floor) in MediaStore
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), "beach.jpg");
        int[] pixels = new int[2600 * 1800];
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(pixels, 2600, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        assertTrue(photo.length() > 800 * 1024);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, photo.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.WIDTH, 2600);
        values.put(MediaStore.MediaColumns.HEIGHT, 1800);
        values.put(MediaStore.MediaColumns.SIZE, photo.length());
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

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

    /** The device's media store: rows inserted, listed back with the columns asked for. */
    public static class Gallery extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    row[c] = columns[c].equals("_id") ? i + 1 : rows.get(i).get(columns[c]);
                }
                if (args == null || Arrays.asList(args).contains(rows.get(i).getAsString("mime_type"))) cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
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
