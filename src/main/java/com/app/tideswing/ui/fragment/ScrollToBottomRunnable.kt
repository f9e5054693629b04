/*
 * Scrolls the fragment's chat list to a stored position when run; skipped while binding is null.
 */
package com.app.tideswing.ui.fragment

internal class ScrollToBottomRunnable(
    private val bottomPosition: Int,
    private val fragment: BotChatDetailFragment,
) : Runnable {
    override fun run() {
        fragment.binding?.rvChatMessage?.scrollToPosition(bottomPosition)
    }
}
