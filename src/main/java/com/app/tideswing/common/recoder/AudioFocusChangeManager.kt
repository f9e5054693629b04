/*
 * Reacts to audio-focus events by stopping the given player and handing focus back to the system.
 * The listener is built once in init and kept in a field so that every abandon call passes the
 * same instance to the AudioManager. The AudioManager comes from the BaseApp context. This class
 * only holds the listener; it never requests focus itself.
 */
package com.app.tideswing.common.recoder

import android.content.Context
import android.media.AudioManager

import com.app.tideswing.BaseApp
import com.app.tideswing.utils.LogUtil

class AudioFocusChangeManager(audioPlayer: AudioPlayerControl) {

    private val TAG = AudioFocusChangeManager::class.java.simpleName
    private var audioManager: AudioManager? = null
    private var audioFocusChange: AudioManager.OnAudioFocusChangeListener? = null

    init {
        // A failed cast leaves this null, and every later abandon call then does nothing.
        audioManager = BaseApp.getContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioFocusChange = object : AudioManager.OnAudioFocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
                when (focusChange) {
                    // On gain the listener gives focus up again instead of keeping it.
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        LogUtil.debug(TAG, "AUDIOFOCUS_GAIN")
                        audioFocusChange?.let {
                            abandonAudioFocus()
                        }
                    }
                    // A temporary loss stops playback and releases focus right away.
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        audioPlayer.stop()
                        audioFocusChange?.let {
                            audioManager?.abandonAudioFocus(it)
                        }
                        LogUtil.debug(TAG, "AUDIOFOCUS_LOSS_TRANSIENT")
                    }
                    // Ducking is only logged, so playback keeps going at full volume.
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        LogUtil.debug(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        LogUtil.debug(TAG, "AUDIOFOCUS_LOSS")
                        audioPlayer.stop()
                        abandonAudioFocus()
                    }
                }
            }
        }
    }

    /**
     * Abandons focus using the stored listener; it does nothing if either the listener or the
     * AudioManager is null.
     */
    fun abandonAudioFocus() {
        audioFocusChange?.let {
            audioManager?.abandonAudioFocus(it)
        }
    }
}
