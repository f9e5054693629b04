package com.daasuu.mp4compose.composer;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.daasuu.mp4compose.VideoFormatMimeType;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Mp4Composer-android's Mp4Composer (com.daasuu.mp4compose, not served). It does not
 * re-encode (no encoder runs on the JVM): start() copies the audio and video samples of the trim
 * range from the source into a new MP4 with MediaExtractor and MediaMuxer on a worker thread,
 * reporting progress, written time, completion, cancel or failure to the listener. Size, bitrate
 * and codec are accepted but not applied: the copy keeps the source's.
 */
public class Mp4Composer {

    public interface Listener {
        void onProgress(double progress);

        void onCurrentWrittenVideoTime(long timeUs);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    private final String srcPath;
    private final String destPath;
    private long trimStartMs;
    private long trimEndMs = -1;
    private Listener listener;
    private ExecutorService executor;
    private volatile boolean canceled;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public Mp4Composer size(int width, int height) {
        return this;
    }

    public Mp4Composer videoBitrate(int bitrate) {
        return this;
    }

    public Mp4Composer videoFormatMimeType(VideoFormatMimeType type) {
        return this;
    }

    /** Range in milliseconds; an end of -1 or below the start means to the end of the source. */
    public Mp4Composer trim(long trimStartMs, long trimEndMs) {
        this.trimStartMs = trimStartMs;
        this.trimEndMs = trimEndMs;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        if (executor != null) return this;
        executor = Executors.newSingleThreadExecutor();
        executor.execute(this::compose);
        return this;
    }

    public void cancel() {
        canceled = true;
        if (executor != null) executor.shutdown();
    }

    private void compose() {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            extractor.setDataSource(srcPath);
            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Map<Integer, Integer> trackMap = new HashMap<>();
            int videoTrack = -1;
            int bufferSize = 1024 * 1024;
            long durationUs = 0;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) continue;
                extractor.selectTrack(i);
                trackMap.put(i, muxer.addTrack(format));
                if (mime.startsWith("video/") && videoTrack < 0) videoTrack = i;
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
            }
            if (trackMap.isEmpty()) throw new IllegalStateException("no audio or video track in " + srcPath);
            long startUs = trimStartMs * 1000;
            long endUs = trimEndMs >= trimStartMs && trimEndMs >= 0 ? trimEndMs * 1000 : durationUs;
            muxer.start();
            muxerStarted = true;
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long baseUs = -1;
            while (!canceled) {
                int track = extractor.getSampleTrackIndex();
                if (track < 0) break;
                long timeUs = extractor.getSampleTime();
                if (endUs > 0 && timeUs > endUs) {
                    extractor.unselectTrack(track);
                    continue;
                }
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) break;
                if (baseUs < 0) baseUs = timeUs;
                int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                info.set(0, size, Math.max(0, timeUs - baseUs), flags);
                muxer.writeSampleData(trackMap.get(track), buffer, info);
                if (track == videoTrack) {
                    if (listener != null) listener.onCurrentWrittenVideoTime(info.presentationTimeUs);
                    if (listener != null && endUs > startUs) {
                        listener.onProgress(Math.min(1.0, Math.max(0.0, (timeUs - startUs) / (double) (endUs - startUs))));
                    }
                }
                extractor.advance();
            }
            muxer.stop();
            muxerStarted = false;
            if (canceled) {
                new File(destPath).delete();
                if (listener != null) listener.onCanceled();
            } else {
                if (listener != null) listener.onProgress(1.0);
                if (listener != null) listener.onCompleted();
            }
        } catch (Exception e) {
            new File(destPath).delete();
            if (listener != null) listener.onFailed(e);
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (muxerStarted) muxer.stop();
                    muxer.release();
                } catch (RuntimeException ignore) {
                }
            }
            executor.shutdown();
        }
    }
}
