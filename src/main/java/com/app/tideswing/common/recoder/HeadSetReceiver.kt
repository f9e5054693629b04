/*
 * Receives headset plug and audio-becoming-noisy broadcasts and reports each one as a connected
 * flag to an optional listener. The companion creates, registers and unregisters the receiver, so
 * callers must keep the returned instance and pass it back to unRegisterReceiver.
 */
package com.app.tideswing.common.recoder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class HeadSetReceiver : BroadcastReceiver() {

    /**
     * Called with true when a headset is plugged in, and with false on unplug or when audio
     * becomes noisy.
     */
    var onHeadSetConnectListener: ((Boolean) -> Unit?)? = null
    private var isDeviceConnected = false

    companion object {

        /**
         * With a null context the receiver is still returned, but it is not registered and will
         * get no broadcasts.
         */
        fun registerReceiver(context: Context?): HeadSetReceiver {
            val headSetReceiver = HeadSetReceiver()
            context?.let {
                val filter = IntentFilter()
                filter.addAction(Intent.ACTION_HEADSET_PLUG)
                filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
                context.registerReceiver(headSetReceiver, filter)
            }
            return headSetReceiver
        }

        /**
         * The listener is cleared before unregistering, so the caller gets no more callbacks even
         * when the context is null and the receiver stays registered.
         */
        fun unRegisterReceiver(context: Context?, receiver: HeadSetReceiver) {
            receiver.run {
                onHeadSetConnectListener = null
            }
            context?.let {
                context.unregisterReceiver(receiver)
            }
        }

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Reports the broadcast to the Sensors Analytics auto-track helper before any handling.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (intent == null) {
            return
        }
        if (intent.action == Intent.ACTION_HEADSET_PLUG) {
            // The state extra is 1 for plugged and 0 for unplugged. A missing extra or any other
            // value is ignored.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 1) {
                    isDeviceConnected = true
                    onHeadSetConnectListener?.invoke(true)
                } else if (intent.getIntExtra("state", 0) == 0) {
                    isDeviceConnected = false
                    onHeadSetConnectListener?.invoke(false)
                }
            }
        } else if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            // Becoming noisy means output is about to leave the headset, so it counts as a
            // disconnect.
            isDeviceConnected = false
            onHeadSetConnectListener?.invoke(false)
        }
    }

}
