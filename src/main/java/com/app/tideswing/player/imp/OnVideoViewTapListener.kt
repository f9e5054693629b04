/*
 * PreviewVideoController calls this on each confirmed single tap, before toggling play.
 */
package com.app.tideswing.player.imp

interface OnVideoViewTapListener {
    fun onSingleTapConfirmed()
}
