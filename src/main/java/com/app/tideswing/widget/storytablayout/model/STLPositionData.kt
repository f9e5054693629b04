/*
 * Mutable tab bounds with width and centre helpers.
 */
package com.app.tideswing.widget.storytablayout.model

class STLPositionData {
    @JvmField
    var mLeft: Int = 0
    @JvmField
    var mTop: Int = 0
    @JvmField
    var mRight: Int = 0
    @JvmField
    var mBottom: Int = 0

    fun width(): Int = mRight - mLeft

    /**
     * Integer division truncates, so left 10 and right 25 give width 15 and centre 17.
     */
    fun horizontalCenter(): Int = mLeft + width() / 2
}
