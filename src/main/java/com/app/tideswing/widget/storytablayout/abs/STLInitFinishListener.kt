/*
 * Callback that signals that initialization has finished.
 */
package com.app.tideswing.widget.storytablayout.abs

interface STLInitFinishListener {
    fun onInitFinish()
}
