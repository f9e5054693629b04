package xyz.doikki.videoplayer.controller;

/**
 * Stand-in for DKPlayer's MediaPlayerControl (see player.AbstractPlayer): what a controller may do
 * with the video view it sits on.
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getBufferedPercentage();

    void replay(boolean resetPosition);
}
