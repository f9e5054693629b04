package com.ypx.imagepicker.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.utils.PViewSizeUtils;
import com.ypx.imagepicker.views.PickerUiConfig;
import com.ypx.imagepicker.views.base.PickerControllerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for YImagePicker's screens (not served): the media grid read from MediaStore (pick, crop),
 * the camera hand-off (take photo) and a one-by-one preview with deletion; a picked video with clip settings
 * goes through the app's EditVideoActivity. Views are built in code.
 */
public class PickerActivity extends Activity {
    public static final String MODE_PICK = "pick";
    public static final String MODE_CAMERA = "camera";
    public static final String MODE_PREVIEW = "preview";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CLIP = 2;

    private ImagePicker.Request request;
    private final ArrayList<ImageItem> media = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private PickerControllerView titleBar;
    private PickerItemAdapter adapter;
    private File photoFile;
    private boolean delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = ImagePicker.takeRequest();
        if (request == null) {
            finish();
            return;
        }
        switch (request.mode) {
            case MODE_CAMERA:
                startCamera();
                break;
            case MODE_PREVIEW:
                showPreview();
                break;
            default:
                showGrid();
        }
    }

    private void showGrid() {
        PickerUiConfig ui = request.presenter.getUiConfig(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ui.getPickerBackgroundColor());
        titleBar = ui.getPickerUiProvider().getTitleBar(this);
        root.addView(titleBar, new LinearLayout.LayoutParams(-1, -2));
        titleBar.getCanClickToCompleteView().setOnClickListener(v -> complete());
        titleBar.refreshCompleteViewState(selected, request.config);
        loadMedia();
        if (media.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片或视频");
            empty.setTextColor(Color.WHITE);
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(-1, 0, 1));
        } else {
            int columns = Math.max(1, request.config.columnCount);
            RecyclerView grid = new RecyclerView(this);
            grid.setLayoutManager(new GridLayoutManager(this, columns));
            adapter = new PickerItemAdapter(media, selected, request.presenter, ui.getPickerUiProvider(),
                    getResources().getDisplayMetrics().widthPixels / columns, (item, position) -> onItemClick(item));
            grid.setAdapter(adapter);
            root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        }
        setContentView(root);
    }

    private void loadMedia() {
        BaseSelectConfig config = request.config;
        List<String> types = new ArrayList<>();
        for (MimeType t : config.mimeTypes) {
            types.add(t.mMimeTypeName);
        }
        if (types.isEmpty()) return;
        StringBuilder where = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
        for (int i = 0; i < types.size(); i++) where.append(i == 0 ? "?" : ",?");
        where.append(")");
        Uri files = MediaStore.Files.getContentUri("external");
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DURATION};
        try (Cursor c = getContentResolver().query(files, columns, where.toString(), types.toArray(new String[0]),
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                ImageItem item = new ImageItem();
                item.uriPath = MediaStore.Files.getContentUri("external", c.getLong(0)).toString();
                item.path = c.getString(1);
                item.mimeType = c.getString(2);
                item.width = c.getInt(3);
                item.height = c.getInt(4);
                item.size = c.getLong(5);
                item.duration = c.getLong(6);
                media.add(item);
            }
        }
    }

    private void onItemClick(ImageItem item) {
        BaseSelectConfig config = request.config;
        if (request.presenter.interceptItemClick(this, item, media, selected, config, adapter, true,
                () -> adapter.notifyDataSetChanged())) {
            return;
        }
        if (selected.remove(item)) {
            refresh();
            return;
        }
        if (item.isVideo()) {
            if ((config.maxVideoSelectDuration > 0 && item.duration > config.maxVideoSelectDuration)
                    || item.duration < config.minVideoSelectDuration) {
                request.presenter.tip(this, "视频时长不符合要求");
                return;
            }
        } else if (config.limitGifFileLength > 0 && MimeType.GIF.mMimeTypeName.equals(item.mimeType)
                && item.size > config.limitGifFileLength) {
            request.presenter.tip(this, "GIF图片过大");
            return;
        }
        if (config.singlePickImageOrVideoType && !selected.isEmpty() && selected.get(0).isVideo() != item.isVideo()) {
            request.presenter.tip(this, "不能同时选择图片和视频");
            return;
        }
        if (item.isVideo() && config.videoSinglePick) {
            selected.clear();
            selected.add(item);
            complete();
            return;
        }
        if (selected.size() >= config.maxCount) {
            request.presenter.overMaxCountTip(this, config.maxCount);
            return;
        }
        selected.add(item);
        if (config.isSinglePickAutoComplete()) {
            complete();
        } else {
            refresh();
        }
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        titleBar.refreshCompleteViewState(selected, request.config);
    }

    private void complete() {
        if (selected.isEmpty() || request.presenter.interceptPickerCompleteClick(this, selected, request.config)) {
            return;
        }
        ImageItem first = selected.get(0);
        if (first.isVideo() && request.config.maxVideoClipDuration > 0) {
            // a video goes through the clip screen first; its result is the item delivered
            BaseSelectConfig c = request.config;
            startActivityForResult(new Intent(this, EditVideoActivity.class).putExtra("preview_video_path", first.path)
                    .putExtra("video_max_clip_duration", c.maxVideoClipDuration)
                    .putExtra("video_mine_clip_duration", c.minVideoClipDuration)
                    .putExtra("video_transform_frame_rate", c.videoTransformFrameRate)
                    .putExtra("video_transform_bitrate", c.videoTransformBitRate), REQUEST_CLIP);
            return;
        }
        if (request.config.crop) {
            try {
                crop(selected.get(0));
            } catch (IOException e) {
                request.presenter.tip(this, "剪裁失败");
                return;
            }
        }
        deliver(new ArrayList<>(selected));
    }

    // Cuts the middle of the image to the config's ratio (the whole image without one) into a JPEG copy.
    private void crop(ImageItem item) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null) throw new IOException("cannot decode " + item.path);
        int w = source.getWidth(), h = source.getHeight();
        int x = request.config.cropRatioX, y = request.config.cropRatioY;
        if (x > 0 && y > 0) {
            if (w * y > h * x) {
                w = h * x / y;
            } else {
                h = w * y / x;
            }
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        File out = new File(getCacheDir(), "picker_crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        item.setCropUrl(out.getAbsolutePath());
    }

    private void startCamera() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = getFilesDir();
        dir.mkdirs();
        photoFile = new File(dir, request.photoName + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) == null) {
            fail(PickerError.TAKE_PHOTO_FAILED);
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLIP) {
            // backing out of the clip screen leaves the grid as it was
            if (resultCode != RESULT_OK || data == null) return;
            ImageItem clip = selected.get(0);
            clip.path = data.getStringExtra("clipVideoResultPath");
            clip.uriPath = null;
            clip.width = data.getIntExtra("clipVideoResultWidth", clip.width);
            clip.height = data.getIntExtra("clipVideoResultHeight", clip.height);
            clip.duration = (Long) data.getSerializableExtra("clipVideoResultDuration");
            clip.setClipResult(data.getStringExtra("clipVideoResultCover"), data.getLongExtra("video_transform_result_size", 0),
                    data.getLongExtra("video_transform_result_bitrate", 0), data.getFloatExtra("video_transform_result_fps", 0));
            deliver(new ArrayList<>(selected));
            return;
        }
        if (requestCode != REQUEST_CAMERA) return;
        if (resultCode != RESULT_OK || !photoFile.isFile() || photoFile.length() == 0) {
            fail(PickerError.TAKE_PHOTO_FAILED);
            return;
        }
        ImageItem item = new ImageItem();
        item.path = photoFile.getAbsolutePath();
        item.mimeType = MimeType.JPEG.mMimeTypeName;
        item.size = photoFile.length();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, bounds);
        item.width = bounds.outWidth;
        item.height = bounds.outHeight;
        if (request.copyInDCIM) {
            // a copy in the gallery (DCIM); MediaStore names its file itself (its _data can't be set)
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, photoFile.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, item.mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                    Files.copy(photoFile.toPath(), out);
                    item.uriPath = uri.toString();
                } catch (IOException e) {
                    getContentResolver().delete(uri, null, null);
                }
            }
        }
        ArrayList<ImageItem> result = new ArrayList<>();
        result.add(item);
        deliver(result);
    }

    private void showPreview() {
        ArrayList<ImageItem> items = request.items;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(request.presenter.getUiConfig(this).getPreviewBackgroundColor());
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        TextView counter = bar("", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        TextView delete = bar("删除", Gravity.BOTTOM | Gravity.START);
        TextView done = bar("完成", Gravity.BOTTOM | Gravity.END);
        root.addView(counter, counter.getLayoutParams());
        root.addView(delete, delete.getLayoutParams());
        root.addView(done, done.getLayoutParams());
        Runnable show = () -> {
            if (items.isEmpty()) {
                deliver(items);
                return;
            }
            request.position = Math.max(0, Math.min(request.position, items.size() - 1));
            counter.setText((request.position + 1) + "/" + items.size());
            request.presenter.displayImage(image, items.get(request.position), 0, false);
        };
        image.setOnClickListener(v -> {
            request.position = (request.position + 1) % items.size();
            show.run();
        });
        delete.setOnClickListener(v -> {
            items.remove(request.position);
            show.run();
        });
        done.setOnClickListener(v -> deliver(items));
        setContentView(root);
        show.run();
    }

    private TextView bar(String text, int gravity) {
        TextView v = new TextView(this);
        v.setText(text);
        v.setTextColor(Color.WHITE);
        v.setTextSize(16);
        int pad = PViewSizeUtils.dp(this, 16);
        v.setPadding(pad, pad, pad, pad);
        v.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, gravity));
        return v;
    }

    @Override
    public void onBackPressed() {
        if (MODE_PREVIEW.equals(request.mode)) {
            deliver(request.items);
            return;
        }
        if (request.presenter != null && request.presenter.interceptPickerCancel(this, media)) {
            tellCancel(PickerError.CANCEL);
            return;
        }
        fail(PickerError.CANCEL);
    }

    private void deliver(ArrayList<ImageItem> items) {
        if (delivered) return;
        delivered = true;
        request.listener.onImagePickComplete(items);
        finish();
    }

    private void fail(PickerError error) {
        tellCancel(error);
        finish();
    }

    private void tellCancel(PickerError error) {
        if (!delivered && request.listener instanceof OnImagePickCompleteListener2) {
            delivered = true;
            ((OnImagePickCompleteListener2) request.listener).onPickFailed(error);
        }
    }
}
