package com.app.tideswing.business.im

import com.app.tideswing.business.im.data.Message

interface MessageInterceptor {

    /**
     * Returns the Message to dispatch for each message and priority given, or null to drop it.
     */
    fun intercept(message: Message, priority: Int): Message?
}
