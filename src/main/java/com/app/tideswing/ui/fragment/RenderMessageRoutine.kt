/*
 * After a 500 ms delay, shows the find-friend guide scroll animation on the main thread.
 */
package com.app.tideswing.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun BotChatDetailFragment.renderMessageRoutine() {
    delay(500)
    withContext(Dispatchers.Main) {
        showFindFriendGuideLeftScrollAnim()
    }
}
