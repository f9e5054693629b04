package xyz.doikki.videoplayer.player;

import android.content.Context;

/**
 * Stand-in for DKPlayer's PlayerFactory (see AbstractPlayer): makes the engine a video view plays
 * with.
 */
public abstract class PlayerFactory<P extends AbstractPlayer> {
    public abstract P createPlayer(Context context);
}
