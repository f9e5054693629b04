/*
 * Scrolls the pager inside the chat row at the given list position 400 pixels sideways, slowing as
 * it goes. The scroll runs on the main thread and can be delayed first.
 */
package com.app.tideswing.ui.fragment

import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.tideswing.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun BotChatDetailFragment.showFindFriendGuideLeftScrollAnim(
    isDelayAdd: Boolean,
    position: Int
) {
    // The optional half-second wait happens before the switch to the main thread.
    if (isDelayAdd) {
        delay(500)
    }
    // If the row at position is not laid out or has no such pager, the lookup yields null and
    // nothing scrolls.
    withContext(Dispatchers.Main) {
        // ViewPager2 hosts its pages in an internal RecyclerView at child index 0
        linearLayoutManager?.findViewByPosition(position)?.findViewById<ViewPager2>(R.id.ll_message_before)?.let {
            (it.getChildAt(0) as RecyclerView).smoothScrollBy(400, 0, DecelerateInterpolator())
        }
    }
}
