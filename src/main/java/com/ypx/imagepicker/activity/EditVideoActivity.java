/*
 * Hosts a video clipping fragment and returns the clipped video's details to the caller. onCreate
 * reads the source path and clip limits from the launching intent, probes the source duration to
 * pick a clip mode, and passes everything to the fragment as arguments. The fragment's listener
 * drives the rest: startClip shows a loading overlay, and onCompleted grabs a cover frame on an IO
 * thread and saves it as a JPEG in the cache directory. Back on the UI thread it reads the clipped
 * file's size, dimensions, duration, bitrate and fps into a result intent, then finishes.
 */
package com.ypx.imagepicker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.tideswing.baselib.util.rxutil.RxJavaUtils;
import com.app.tideswing.baselib.util.rxutil.task.RxAsyncTask;
import com.app.tideswing.player.clip.fragment.KHClipFragment;
import com.app.tideswing.player.listener.OnClipListener;
import com.ypx.imagepicker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class EditVideoActivity extends FragmentActivity {


    /**
     * Created in onCreate before the empty-path check, so onBackPressed can use it even when the
     * activity finishes early.
     */
    private KHClipFragment khClipFragment;

    /**
     * Loading overlay. Its visibility also serves as the "clip in progress" flag that
     * onBackPressed checks.
     */
    private View flLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_edit_video);
        flLoading = findViewById(R.id.flLoading);
        String previewVideoPath = getIntent().getStringExtra("preview_video_path");

        // Each extra defaults to 0 when absent. For the two durations, 0 means "not set", because
        // only values above 0 are forwarded; frame rate and bitrate are forwarded even when 0.
        long video_max_clip_duration = getIntent().getLongExtra("video_max_clip_duration", 0);
        long video_mine_clip_duration = getIntent().getLongExtra("video_mine_clip_duration", 0);
        int video_transform_frame_rate = getIntent().getIntExtra("video_transform_frame_rate", 0);
        long video_transform_bitrate = getIntent().getLongExtra("video_transform_bitrate", 0);

        khClipFragment = new KHClipFragment();
        khClipFragment.setOnClipListener(new OnClipListener() {
            @Override
            public void onError(int type, final String err) {
                // Finishes without calling setResult, so the caller receives the default
                // RESULT_CANCELED.
                flLoading.setVisibility(View.GONE);
                Toast.makeText(EditVideoActivity.this, "剪辑失败", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void startClip() {
                flLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted(final String data) {
                // An empty output path ends the activity without a result.
                if(TextUtils.isEmpty(data)){
                    finish();
                    return;
                }
                // Frame decoding and JPEG encoding run off the UI thread; the cover path returned
                // here is handed to doInUIThread.
                RxJavaUtils.executeAsyncTask(new RxAsyncTask<String, String>(data) {
                    @Override
                    public String doInIOThread(String params) {

                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        Bitmap frameAtTime;
                        try {
                            retriever.setDataSource(params);
                            // OPTION_CLOSEST at time 0 asks for the frame nearest the start, not
                            // merely the nearest sync frame.
                            frameAtTime = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                        } finally {
                            try { retriever.release(); } catch (java.io.IOException ignored) { } // release() declares IOException since API 29
                        }
                        // getFrameAtTime can return null; the bundled placeholder keeps a cover
                        // file written when no frame decodes.
                        if (frameAtTime == null) {
                            frameAtTime = BitmapFactory.decodeResource(getResources(), R.mipmap.kh_player_placeholder_default);
                        }
                        String coverPath = saveCoverBitmap(frameAtTime);
                        frameAtTime.recycle();
                        return coverPath;
                    }

                    @Override
                    public void doInUIThread(String coverPath) {
                        flLoading.setVisibility(View.GONE);
                        // A second retriever reads metadata from the clipped output file, not the
                        // source.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            Intent it = new Intent();
                            retriever.setDataSource(data);
                            // A missing key yields null and Integer.valueOf throws; the catch
                            // below then skips setResult, so the caller sees RESULT_CANCELED.
                            int rotation = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                            int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            Long duration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)); // 时长，毫秒
                            long bitrate = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                            // The capture frame rate is often absent, so fps stays 0 and is
                            // derived from the frame count instead.
                            String frameRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
                            float fps = 0;
                            if(!TextUtils.isEmpty(frameRate)){
                                fps = Float.valueOf(frameRate);
                            }
                            if (fps == 0) {
                                String FRAME_COUNT = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
                                Long frameCount = 0L;
                                if(!TextUtils.isEmpty(FRAME_COUNT)){
                                    frameCount = Long.valueOf(FRAME_COUNT);
                                }
                                if (frameCount > 0) {
                                    // Integer division, e.g. 10000 ms over 300 frames gives an
                                    // interval of 33 ms and fps 1000 / 33 = 30.
                                    long interval = duration / frameCount;//毫秒单位
                                    fps = (int) (1000 / interval);
                                }
                            }
                            // File.length returns 0 if the file does not exist.
                            long resultSize = new File(data).length();
                            // Reports display orientation: a 1920x1080 stream with rotation 90 is
                            // returned as width 1080 and height 1920.
                            if (rotation == 90 || rotation == 270) {
                                it.putExtra("clipVideoResultWidth", height);
                                it.putExtra("clipVideoResultHeight", width);
                            } else {
                                it.putExtra("clipVideoResultWidth", width);
                                it.putExtra("clipVideoResultHeight", height);
                            }

                            it.putExtra("clipVideoResultDuration", duration);
                            it.putExtra("clipVideoResultPath", data);
                            it.putExtra("clipVideoResultCover", coverPath);

                            it.putExtra("video_transform_result_size", resultSize);
                            it.putExtra("video_transform_result_bitrate", bitrate);
                            it.putExtra("video_transform_result_fps", fps);
                            // Reached only when every metadata value parsed.
                            setResult(RESULT_OK, it);
                        }catch (Exception e){
                            e.printStackTrace();
                        } finally {
                            try { retriever.release(); } catch (java.io.IOException ignored) { }
                        }
                        // Runs whether or not a result was set.
                        finish();
                    }
                });
            }
        });
        if(TextUtils.isEmpty(previewVideoPath)){
            Toast.makeText(this, "未找到视频", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Probes the source length; any failure leaves duration at 0, which keeps the default clip
        // mode.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long duration = 0;
        try {
            retriever.setDataSource(previewVideoPath);
            duration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)); // 时长，毫秒
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { retriever.release(); } catch (java.io.IOException ignored) { }
        }
        Bundle bundle = new Bundle();
        bundle.putString("clipVideoLocalPath", previewVideoPath);
        // Mode 2 by default; mode 1 only when a max duration is set and the source is known to be
        // longer. E.g. max 15000 ms with a 60000 ms source gives 1, while a 10000 ms source stays
        // 2.
        int onePageClipModel = 2;
        if(video_max_clip_duration > 0){//设置了剪切时间
            if(duration > 0 && duration > video_max_clip_duration){
                onePageClipModel = 1;
            }
            bundle.putLong("video_max_clip_duration", video_max_clip_duration);
        }
        if(video_mine_clip_duration > 0){//设置了最短剪切时间
            bundle.putLong("video_mine_clip_duration", video_mine_clip_duration);
        }
        // Forwarded unconditionally, including 0 when the caller gave no value.
        bundle.putInt("video_transform_frame_rate", video_transform_frame_rate);
        bundle.putLong("video_transform_bitrate", video_transform_bitrate);
        bundle.putInt("fragmentClipModel", onePageClipModel);
        khClipFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added once into flContent, after arguments are set, since arguments must be attached
        // before the fragment is added.
        transaction.add(R.id.flContent, khClipFragment);
        transaction.commit();
    }

    public String saveCoverBitmap(Bitmap bitmap) {
        // String concatenation uses the cache File's path, giving a video_cover subfolder of the
        // app cache.
        String filePath = getCacheDir() + "/video_cover/";
        // Named by the current time in milliseconds; a file with the same name is deleted and
        // recreated below.
        String fileName = new Date().getTime() + ".JPEG";
        File fCoverPath = new File(filePath, fileName);
        FileOutputStream fos = null;
        try {
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (fCoverPath.exists()) {
                fCoverPath.delete();
            }
            fCoverPath.createNewFile();
            fos = new FileOutputStream(fCoverPath);
            // JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Closed here and again in finally; closing an already closed FileOutputStream has no
            // effect.
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned even when writing failed, since IOException is only printed.
        return fCoverPath.getAbsolutePath();
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first say; after that, a visible overlay blocks back presses while
        // a clip is being processed.
        if(!khClipFragment.onBackPressedIsCanFinish()){
            return;
        }
        if(flLoading.getVisibility() == View.VISIBLE){
            return;
        }
        super.onBackPressed();
    }
}
