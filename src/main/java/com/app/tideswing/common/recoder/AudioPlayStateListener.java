/*
 * Playback callbacks: onStartPlay when playback begins, and onComplete when it ends through either
 * completion or stop.
 */
package com.app.tideswing.common.recoder;

public interface AudioPlayStateListener {
    void onStartPlay();

    void onComplete();
}
