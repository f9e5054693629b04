package com.app.tideswing.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Wait 500ms, then re-check sticker playback and track the resonant post card
 * on the main thread.
 */
internal suspend fun ChatDetailFragment.resumeTracking() {
    // The delay is cancellable, so cancelling the caller here skips both checks.
    delay(500)
    withContext(Dispatchers.Main) {
        checkStickerInteractedUnPlay()
        trackResonantPostCard()
    }
}
