/*
 * Top-level helpers that read headset connection state and stream volumes from the app's
 * AudioManager and the default Bluetooth adapter.
 */
package com.app.tideswing.common.recoder

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager

import com.app.tideswing.BaseApp

fun isWiredHeadsetOn(): Boolean {
    val audioManager = BaseApp.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    return audioManager.isWiredHeadsetOn
}

/**
 * A wired headset wins first; otherwise it returns false when there is no adapter or Bluetooth is
 * off.
 */
fun checkIsHeadset(): Boolean {
    if (isWiredHeadsetOn()) {
        return true
    }
    val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
    if (adapter.isEnabled) {
        val a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP)
        val headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET)
        val health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH)
        // The subject is the CONNECTED constant, compared with each profile's state in order. For
        // example, with A2DP disconnected and HEADSET connected, the headset branch matches and
        // the result is true.
        val state = when (BluetoothProfile.STATE_CONNECTED) {
            a2dp -> a2dp
            headset -> headset
            health -> health
            else -> -1
        }
        return state != -1
    }
    return false
}

/**
 * Returns the maximum index of the system stream, not its current level, or -1 when the service is
 * unavailable.
 */
fun getSystemVolume(): Int {
    return (BaseApp.getContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)
        ?: -1
}

/**
 * Returns the current voice-call stream volume, or -1 when the service is unavailable.
 */
fun getStreamVolume(): Int {
    return (BaseApp.getContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.getStreamVolume(
        AudioManager.STREAM_VOICE_CALL
    ) ?: -1
}
