/*
 * Supplies a scroll listener on demand, and the result may be null.
 */
package com.app.tideswing.ui.view.scrollListenermonitor

fun interface MonitorCreator {
    fun create() : BaseBgdImageScrollListener?
}
