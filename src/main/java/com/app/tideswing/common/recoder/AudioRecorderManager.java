package com.app.tideswing.common.recoder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.app.tideswing.utils.LogUtil;

import java.io.File;

/**
 * Records one voice message at a time into an Opus (Ogg) file. A recording lasts at most
 * MAX_SECONDS; the last COUNTDOWN_SECONDS are counted down to the listener, then it finishes.
 */
public class AudioRecorderManager {
    public static final int MAX_SECONDS = 60;
    public static final int COUNTDOWN_SECONDS = 10;

    private static volatile AudioRecorderManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private boolean recording;
    private AudioRecorderStateListener listener;

    public static AudioRecorderManager getInstance() {
        if (instance == null) {
            synchronized (AudioRecorderManager.class) {
                if (instance == null) {
                    instance = new AudioRecorderManager();
                }
            }
        }
        return instance;
    }

    public void setOnAudioRecorderStateListener(AudioRecorderStateListener listener) {
        this.listener = listener;
    }

    public void prepareAudioRecorder(String path) {
        release();
        filePath = path;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.OGG);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS);
            recorder.setAudioSamplingRate(16000);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            recording = true;
            startTime = SystemClock.elapsedRealtime();
            if (listener != null) {
                listener.onWellPrepared();
            }
            handler.post(tick);
        } catch (Exception e) {
            LogUtil.error(e);
            release();
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            int left = MAX_SECONDS - (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            if (left <= 0) {
                if (listener != null) {
                    listener.onRecorderFinish();
                }
                return;
            }
            if (left <= COUNTDOWN_SECONDS && listener != null) {
                listener.onRecorderCountdown(left);
            }
            handler.postDelayed(this, 1000);
        }
    };

    /** Seconds recorded so far; 0 when not recording. */
    public float getRecordingTime() {
        return recording ? (SystemClock.elapsedRealtime() - startTime) / 1000f : 0f;
    }

    /** Stops and keeps the recording, reporting its length and file. */
    public void stopRecorder() {
        if (!recording) {
            return;
        }
        long time = SystemClock.elapsedRealtime() - startTime;
        String path = filePath;
        release();
        if (listener != null) {
            listener.onRecorderStop(time, path);
        }
    }

    /** Stops and deletes the recording. */
    public void cancelRecorder() {
        String path = filePath;
        release();
        if (path != null) {
            new File(path).delete();
        }
    }

    private void release() {
        handler.removeCallbacks(tick);
        if (recorder != null) {
            try {
                if (recording) {
                    recorder.stop();
                }
            } catch (Exception e) {
                LogUtil.error(e);
            }
            recorder.release();
            recorder = null;
        }
        recording = false;
    }
}
