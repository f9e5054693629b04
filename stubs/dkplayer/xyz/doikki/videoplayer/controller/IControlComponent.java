package xyz.doikki.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

/**
 * Stand-in for DKPlayer's IControlComponent as this app's fork has it (the served 3.3.7 lacks
 * onError): a part of a controller, told of every state change, progress tick and player error.
 */
public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);

    void onError(Exception e);
}
