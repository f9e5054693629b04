package xyz.doikki.videoplayer.exo;

import android.content.Context;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * Stand-in for DKPlayer's ExoMediaPlayer (xyz.doikki.videoplayer.exo; the served player-exo
 * 3.3.7 needs ExoPlayer 2.18.1, which is not served): the engine backed by the served ExoPlayer
 * 2.19.1. Player errors reach the listener as they come (ExoPlaybackException).
 */
public class ExoMediaPlayer extends AbstractPlayer implements Player.Listener {

    private final Context mAppContext;
    private ExoPlayer mPlayer;
    private MediaItem mMediaItem;
    private boolean mIsPreparing;
    private boolean mIsBuffering;

    public ExoMediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
    }

    @Override
    public void initPlayer() {
        mPlayer = new ExoPlayer.Builder(mAppContext).build();
        mPlayer.addListener(this);
    }

    @Override
    public void setDataSource(String path) {
        mMediaItem = MediaItem.fromUri(path);
    }

    @Override
    public void prepareAsync() {
        if (mMediaItem == null) return;
        mIsPreparing = true;
        mPlayer.setMediaItem(mMediaItem);
        mPlayer.prepare();
    }

    @Override
    public void start() {
        mPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        mPlayer.setPlayWhenReady(false);
    }

    @Override
    public void reset() {
        mPlayer.stop();
        mPlayer.clearMediaItems();
        mPlayer.setVideoSurface(null);
        mIsPreparing = false;
        mIsBuffering = false;
    }

    @Override
    public boolean isPlaying() {
        int state = mPlayer.getPlaybackState();
        return (state == Player.STATE_READY || state == Player.STATE_BUFFERING) && mPlayer.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        mPlayer.seekTo(time);
    }

    @Override
    public void release() {
        mPlayer.removeListener(this);
        mPlayer.release();
        mIsPreparing = false;
        mIsBuffering = false;
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        long duration = mPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public int getBufferedPercentage() {
        return mPlayer.getBufferedPercentage();
    }

    @Override
    public void setSurface(Surface surface) {
        mPlayer.setVideoSurface(surface);
    }

    @Override
    public void setLooping(boolean isLooping) {
        mPlayer.setRepeatMode(isLooping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (mIsPreparing) {
            if (playbackState == Player.STATE_READY) {
                mIsPreparing = false;
                mPlayerEventListener.onPrepared();
            }
            return;
        }
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                mIsBuffering = true;
                mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_START, getBufferedPercentage());
                break;
            case Player.STATE_READY:
                if (mIsBuffering) {
                    mIsBuffering = false;
                    mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_END, getBufferedPercentage());
                }
                break;
            case Player.STATE_ENDED:
                mPlayerEventListener.onCompletion();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        mIsPreparing = false;
        mPlayerEventListener.onError(error);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (videoSize.width != 0 && videoSize.height != 0) {
            mPlayerEventListener.onVideoSizeChanged(videoSize.width, videoSize.height);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        mPlayerEventListener.onInfo(MEDIA_INFO_RENDERING_START, 0);
    }
}
