package com.app.tideswing.ui.fragment

/**
 * Notify the adapter that the message at [index] has changed, shifted by the
 * offset from notifyAddPositionCount().
 */
internal fun ChatDetailFragment.notifyPeerActivityItemChanged(index: Int) {
    // List index plus offset gives the adapter position, e.g. 3 + 1 → 4.
    messageListAdapter?.notifyItemChanged(index + notifyAddPositionCount())
}
