/*
 * Reacts to input-height changes by waiting 50 ms on an IO coroutine, then, on the main thread,
 * rechecking the content scroll height and requesting a relayout of the container.
 */
package com.app.tideswing.ui.fragment

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatDetailInputHeightChangeListener(private val chatDetailFragment: ChatDetailFragment) :
    () -> Unit {
    override fun invoke() {
        // Launched in the fragment's lifecycle scope, so the pending work is cancelled with that
        // lifecycle.
        chatDetailFragment.lifecycleScope.launch(Dispatchers.IO) {
            delay(50)
            withContext(Dispatchers.Main) {
                chatDetailFragment.checkContentScrollHeight()
                chatDetailFragment.binding.llCContainer.requestLayout()
            }
        }
    }
}
