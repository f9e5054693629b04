package xyz.doikki.videoplayer.player;

import android.view.Surface;

/**
 * Stand-in for DKPlayer's AbstractPlayer (xyz.doikki.videoplayer; the served 3.3.7 lacks members
 * this app's fork adds): one playback engine behind BaseVideoView. Engines report through
 * PlayerEventListener.
 */
public abstract class AbstractPlayer {

    /** onInfo codes, as MediaPlayer's. */
    public static final int MEDIA_INFO_RENDERING_START = 3;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    protected PlayerEventListener mPlayerEventListener;

    public abstract void initPlayer();

    public abstract void setDataSource(String path);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void reset();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    public abstract void setSurface(Surface surface);

    public abstract void setLooping(boolean isLooping);

    public void setPlayerEventListener(PlayerEventListener listener) {
        this.mPlayerEventListener = listener;
    }

    public interface PlayerEventListener {
        void onError(Exception e);

        void onCompletion();

        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }
}
