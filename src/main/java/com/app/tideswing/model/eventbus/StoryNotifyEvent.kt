/*
 * Pairs an integer state with a non-null ID string; both must be given.
 */
package com.app.tideswing.model.eventbus

data class StoryNotifyEvent(val state: Int, val sUid: String)
