package com.app.tideswing.model.eventbus

/**
 * Holds a tab position and whether that tab's red point hint should show.
 */
data class TabHintPointEvent(val tabPosition: Int, val showRedPointHint: Boolean)
