/*
 * Plays audio through one lazily created OpusAudioPlayer and forwards its callbacks to the
 * caller's AudioPlayStateListener. A saved preference picks the starting output stream, music or
 * voice call, and switchOutside or switchInside change it on the player. play refuses to start
 * when that stream is muted. Stop and error callbacks unregister the proximity receiver registered
 * at construction, and stop also gives up audio focus. release stops playback, detaches and cleans
 * up the player, and clears the instance so the next getInstance builds a fresh one.
 */
package com.app.tideswing.common.recoder;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.app.tideswing.BaseApp;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.utils.LogUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.ToastUtil;
import com.jalravex.audiolib.play.IPlayListener;
import com.jalravex.audiolib.play.OpusAudioPlayer;

import java.lang.reflect.Field;

public class AudioPlayManager implements AudioPlayerControl {
    private static AudioPlayManager instance;
    private AudioPlayStateListener listener;
    private AudioFocusChangeManager focusManager = new AudioFocusChangeManager(this);
    private AudioFocusReceiver audioFocusReceiver;

    private SensorProximityReceiver sensorProximityReceiver;
    AudioManager audioManager;

    boolean isAudioOut = false;
    private int currentStreamType = 0;
    private final OpusAudioPlayer mAudioPlayer = new OpusAudioPlayer();

    private AudioPlayManager() {
        isAudioOut = SPUtil.getBoolean("sp_app_generate_audio_out", true);
        if (isAudioOut) {
            currentStreamType = AudioManager.STREAM_MUSIC;
        } else {
            currentStreamType = AudioManager.STREAM_VOICE_CALL;
            // Only the voice-call case writes the stream type into the player by reflection; the
            // music case leaves that field untouched.
            setDefaultAudioMode();
        }

        // mPlayListener is declared below the constructor, but as a field initializer it is
        // already set when this line runs.
        mAudioPlayer.addPlayListener(mPlayListener);

        audioManager = (AudioManager) BaseApp.getContext().getSystemService(Context.AUDIO_SERVICE);

        sensorProximityReceiver = new SensorProximityReceiver(BaseApp.getContext());
        sensorProximityReceiver.register();
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner null
     * check stops two threads that both saw null from each building a manager.
     */
    public static AudioPlayManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager();
                }
            }
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            if (instance.isPlay())
                instance.stop();

            instance.mAudioPlayer.removePlayListener(instance.mPlayListener);
            instance.mAudioPlayer.cleanUp();
            // Together with nulling instance below, a later getInstance call constructs a new
            // manager with a new listener and a new proximity receiver.
            instance.mPlayListener = null;

            if (instance.sensorProximityReceiver != null) {
                instance.sensorProximityReceiver.release();
                instance.sensorProximityReceiver = null;
            }
        }
        instance = null;
    }

    private void setDefaultAudioMode() {
        try {
            // Any failure here, such as the field not being found, is only logged, and the player
            // keeps its own value.
            Field field = OpusAudioPlayer.class.getDeclaredField("mCurrentSourceMode");
            field.setAccessible(true);
            field.set(mAudioPlayer, currentStreamType);
        } catch (Exception exception) {
            KHLog.printStackTrace(exception);
        }
    }

    private IPlayListener mPlayListener = new IPlayListener() {
        @Override
        public void onPreparing(String path) {
            LogUtil.error("AudioPlay", "onPreparing：准备播放");
        }

        @Override
        public void onPrepared(String path) {
            LogUtil.error("AudioPlay", "onPrepared：准备完成");
            // When the preference asks for speaker output but the stream has since been moved to
            // voice call, each newly prepared clip switches back to music.
            if (isAudioOut && currentStreamType != AudioManager.STREAM_MUSIC) {
                switchOutside();
            }
        }

        @Override
        public void onStart(String path) {
            LogUtil.error("AudioPlay", "onStart：开始播放：" + path);
            listener.onStartPlay();
        }

        @Override
        public void onProgressNotify(String path, long currentTime, long totalTime) {
        }

        @Override
        public void onPause(String path) {
            LogUtil.error("AudioPlay", "onPause：暂停播放");
        }

        @Override
        public void onStop(String path) {
            LogUtil.error("AudioPlay", "onStop：停止播放");
            listener.onComplete();
            // Audio focus is released through the focus receiver when one is set, which is then
            // cleared so it is used once; otherwise it goes through the focus manager.
            if (sensorProximityReceiver != null)
                sensorProximityReceiver.unRegister();

            if (audioFocusReceiver != null) {
                audioFocusReceiver.abandonFocus();
                audioFocusReceiver = null;
            } else
                focusManager.abandonAudioFocus();

        }

        @Override
        public void onComplete(String path) {
            LogUtil.error("AudioPlay", "onComplete：播放完成");
            listener.onComplete();
            // Completion plays the sound pool's sound and releases focus, but unlike stop and
            // error it does not unregister the proximity receiver.
            SoundPoolManager.getInstance().playSound();
            focusManager.abandonAudioFocus();
        }

        @Override
        public void onError(String path, int errorCode, String errorMessage) {
            LogUtil.error("AudioPlay", "onError 播放异常：" + errorCode + "  " + errorMessage);
            if (sensorProximityReceiver != null)
                sensorProximityReceiver.unRegister();
        }
    };

    public void play(String resource, int sourceType, AudioPlayStateListener listener) {
        // A muted stream shows a toast and returns before the listener is stored, so the previous
        // listener stays in place.
        if (isMute()) {
            ToastUtil.show("请调大音量后播放");
            return;
        }
        this.listener = listener;
        mAudioPlayer.play(resource, sourceType);
    }

    private boolean isMute() {
        // Starts as muted, so without an AudioManager playback is always refused; from API 23 the
        // stream's mute flag decides, and below that a volume of 0 counts as muted.
        boolean isMute = true;
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isMute = audioManager.isStreamMute(currentStreamType);
            } else {
                int volume = audioManager.getStreamVolume(currentStreamType);
                isMute = volume <= 0;
            }
        }
        return isMute;
    }

    public boolean isPlay() {
        return mAudioPlayer.isPlaying();
    }

    @Override
    public void stop() {
        if (mAudioPlayer.isPlaying())
            mAudioPlayer.stop();
    }

    public void switchOutside() {
        currentStreamType = AudioManager.STREAM_MUSIC;
        mAudioPlayer.switchMode(AudioManager.STREAM_MUSIC);
    }

    public void switchInside() {
        currentStreamType = AudioManager.STREAM_VOICE_CALL;
        mAudioPlayer.switchMode(AudioManager.STREAM_VOICE_CALL);
    }

}
