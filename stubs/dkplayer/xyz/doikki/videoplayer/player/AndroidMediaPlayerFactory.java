package xyz.doikki.videoplayer.player;

import android.content.Context;

/**
 * Stand-in for DKPlayer's AndroidMediaPlayerFactory (see AbstractPlayer): makes platform
 * MediaPlayer engines.
 */
public class AndroidMediaPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static AndroidMediaPlayerFactory create() {
        return new AndroidMediaPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
