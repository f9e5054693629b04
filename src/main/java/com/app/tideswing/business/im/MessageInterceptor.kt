package com.app.tideswing.business.im

import com.app.tideswing.business.im.data.Message

interface MessageInterceptor {

    /**
     * Returns a non-null Message for each message and priority given.
     */
    fun intercept(message: Message, priority: Int): Message
}
