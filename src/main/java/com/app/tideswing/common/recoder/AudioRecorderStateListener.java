package com.app.tideswing.common.recoder;

/**
 * States of one voice recording, reported by AudioRecorderManager.
 */
public interface AudioRecorderStateListener {

    /** The recorder has started. */
    void onWellPrepared();

    /** Seconds left before the recording reaches its longest length. */
    void onRecorderCountdown(int countdown);

    /** The recording reached its longest length. */
    void onRecorderFinish();

    /** The recording was stopped and kept: its length in milliseconds and its file. */
    void onRecorderStop(long recordingTime, String path);
}
