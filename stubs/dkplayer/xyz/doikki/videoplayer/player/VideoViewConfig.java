package xyz.doikki.videoplayer.player;

/**
 * Stand-in for DKPlayer's VideoViewConfig (see AbstractPlayer): the global player settings. The
 * app swaps mPlayerFactory in place; a video view takes the factory set when it is built.
 */
public class VideoViewConfig {

    public PlayerFactory mPlayerFactory;
    public final boolean mPlayOnMobileNetwork;
    public final boolean mIsEnableLog;

    private VideoViewConfig(Builder builder) {
        mPlayerFactory = builder.mPlayerFactory == null ? AndroidMediaPlayerFactory.create() : builder.mPlayerFactory;
        mPlayOnMobileNetwork = builder.mPlayOnMobileNetwork;
        mIsEnableLog = builder.mIsEnableLog;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private PlayerFactory mPlayerFactory;
        private boolean mPlayOnMobileNetwork;
        private boolean mIsEnableLog;

        public Builder setLogEnabled(boolean enabled) {
            mIsEnableLog = enabled;
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            mPlayerFactory = playerFactory;
            return this;
        }

        public Builder setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
            mPlayOnMobileNetwork = playOnMobileNetwork;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
