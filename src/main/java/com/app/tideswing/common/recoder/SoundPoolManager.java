package com.app.tideswing.common.recoder;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.app.tideswing.utils.LogUtil;

/**
 * The short cue played when a voice message has played to its end.
 */
public class SoundPoolManager {
    private static volatile SoundPoolManager instance;
    private ToneGenerator toneGenerator;

    public static SoundPoolManager getInstance() {
        if (instance == null) {
            synchronized (SoundPoolManager.class) {
                if (instance == null) {
                    instance = new SoundPoolManager();
                }
            }
        }
        return instance;
    }

    public void playSound() {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK, 150);
        } catch (RuntimeException e) {
            LogUtil.error(e);
        }
    }
}
