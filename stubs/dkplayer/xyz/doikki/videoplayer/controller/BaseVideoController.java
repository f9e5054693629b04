package xyz.doikki.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Stand-in for DKPlayer's BaseVideoController (see player.AbstractPlayer): the layer over the
 * video that holds the control components and passes them every play state, player state,
 * progress tick and error. Components added as not private also go into this layout.
 */
public abstract class BaseVideoController extends FrameLayout {

    protected ControlWrapper mControlWrapper;
    private final Map<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    private boolean mShowing;
    private boolean mIsStartProgress;

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int position = setProgress();
            if (mControlWrapper != null && mControlWrapper.isPlaying()) {
                postDelayed(this, 1000 - position % 1000);
            } else {
                mIsStartProgress = false;
            }
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
    }

    protected abstract int getLayoutId();

    /** Called by the video view this controller is set on. */
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mControlWrapper = new ControlWrapper(mediaPlayer, this);
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    /** A private component is told of everything but its view stays where the caller put it. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mControlComponents.put(component, isPrivate);
        if (mControlWrapper != null) component.attach(mControlWrapper);
        if (!isPrivate) addView(component.getView(), 0);
    }

    public void removeAllControlComponent() {
        for (Map.Entry<IControlComponent, Boolean> e : mControlComponents.entrySet()) {
            if (!e.getValue()) removeView(e.getKey().getView());
        }
        mControlComponents.clear();
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onPlayStateChanged(playState);
        }
        if (playState == BaseVideoView.STATE_IDLE || playState == BaseVideoView.STATE_PLAYBACK_COMPLETED
                || playState == BaseVideoView.STATE_ERROR) {
            mShowing = false;
            stopProgress();
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onPlayerStateChanged(playerState);
        }
    }

    /** Called by the video view when its engine reports an error. */
    public void onPlayerError(Exception e) {
        for (IControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onError(e);
        }
    }

    public void startProgress() {
        if (mIsStartProgress) return;
        mIsStartProgress = true;
        post(mShowProgress);
    }

    public void stopProgress() {
        if (!mIsStartProgress) return;
        removeCallbacks(mShowProgress);
        mIsStartProgress = false;
    }

    private int setProgress() {
        if (mControlWrapper == null) return 0;
        int position = (int) mControlWrapper.getCurrentPosition();
        handleSetProgress((int) mControlWrapper.getDuration(), position);
        return position;
    }

    protected void handleSetProgress(int duration, int position) {
        for (IControlComponent component : mControlComponents.keySet()) {
            component.setProgress(duration, position);
        }
    }

    protected void toggleShowState() {
        mShowing = !mShowing;
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onVisibilityChanged(mShowing, null);
        }
    }

    protected void togglePlay() {
        if (mControlWrapper != null) mControlWrapper.togglePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgress();
    }
}
