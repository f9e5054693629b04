/*
 * Callbacks for the two scale actions, narrowing and enlarging.
 */
package com.app.tideswing.widget.srorytab

interface OnStoryTLScaleListener {
    fun executeNarrow()
    fun executeEnlarge()
}
