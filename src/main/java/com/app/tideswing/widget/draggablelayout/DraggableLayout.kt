package com.app.tideswing.widget.draggablelayout

/**
 * True when this value equals any of the given numbers; false when none are given.
 */
fun Int.isIn(vararg numbers: Int): Boolean {
    return numbers.contains(this)
}
