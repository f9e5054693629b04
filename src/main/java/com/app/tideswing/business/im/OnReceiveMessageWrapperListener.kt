/*
 * Callback that takes one Message per onReceive call.
 */
package com.app.tideswing.business.im

import com.app.tideswing.business.im.data.Message

interface OnReceiveMessageWrapperListener {

    /**
     * @param message 消息体
     */
    fun onReceive(message: Message)
}
