package com.app.tideswing.widget.album.util

/**
 * on Scale Listener
 * */
interface OnScaleChangedListener {
    /**
     * current scale change
     *
     * @param isScaleUp <tt>true</tt> if is scale up, <tt>false</tt> if is scale down
     * @param value currentWidth or currentHeight
     */
    fun onScaleChanged(isScaleUp:Boolean, value:Int)
}
