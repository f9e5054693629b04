/*
 * Focus listener that ignores every focus event, and whose abandonFocus always throws a
 * NullPointerException.
 */
package com.app.tideswing.common.recoder

import android.media.AudioManager

class AudioFocusReceiver : AudioManager.OnAudioFocusChangeListener {

    override fun onAudioFocusChange(focusChange: Int) {
    }

    fun abandonFocus() {
        throw NullPointerException()
    }
}
