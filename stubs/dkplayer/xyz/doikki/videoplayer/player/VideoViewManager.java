package xyz.doikki.videoplayer.player;

/**
 * Stand-in for DKPlayer's VideoViewManager (see AbstractPlayer): holds the global config and
 * whether playback over a mobile network has been allowed.
 */
public class VideoViewManager {

    private static VideoViewConfig sConfig;
    private static VideoViewManager sInstance;

    private boolean mPlayOnMobileNetwork;

    private VideoViewManager() {
        mPlayOnMobileNetwork = getConfig().mPlayOnMobileNetwork;
    }

    public static synchronized VideoViewManager instance() {
        if (sInstance == null) sInstance = new VideoViewManager();
        return sInstance;
    }

    public static synchronized void setConfig(VideoViewConfig config) {
        sConfig = config;
        if (sInstance != null) sInstance.mPlayOnMobileNetwork = config.mPlayOnMobileNetwork;
    }

    /** Without a config set, one with the defaults (platform MediaPlayer) is made. */
    public static synchronized VideoViewConfig getConfig() {
        if (sConfig == null) sConfig = VideoViewConfig.newBuilder().build();
        return sConfig;
    }

    public boolean playOnMobileNetwork() {
        return mPlayOnMobileNetwork;
    }

    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        mPlayOnMobileNetwork = playOnMobileNetwork;
    }
}
