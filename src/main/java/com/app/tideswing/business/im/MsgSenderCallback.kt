package com.app.tideswing.business.im

import com.app.tideswing.model.ChatMessage

/**
 * Asked by a message send: whether the receiver is a stranger to the sender, then told whether
 * the message went out.
 */
interface MsgSenderCallback {
    fun isStranger(message: ChatMessage?): Boolean

    fun isSuccess(msg: ChatMessage?, status: Boolean)
}
