/*
 * Pairs a nullable chat tag with a non-null tips ChatMessage; neither can be reassigned.
 */
package com.app.tideswing.model.eventbus

import com.app.tideswing.model.ChatMessage

class ReceiverTipsMessageEvent(val chatTag: String?, val tipsChatMessage: ChatMessage)
