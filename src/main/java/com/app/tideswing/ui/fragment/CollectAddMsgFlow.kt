/*
 * Suspends, feeding every addMsgFlow value through one AddMessageCollector.
 */
package com.app.tideswing.ui.fragment

suspend fun ChatDetailFragment.collectAddMsgFlow() {
    addMsgFlow.collect(AddMessageCollector(this))
}
