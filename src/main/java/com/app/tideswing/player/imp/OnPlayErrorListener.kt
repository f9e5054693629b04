/*
 * Callback contract through which a playback failure is reported as an Exception.
 */
package com.app.tideswing.player.imp

interface OnPlayErrorListener {
    fun onError(exception: Exception)
}
