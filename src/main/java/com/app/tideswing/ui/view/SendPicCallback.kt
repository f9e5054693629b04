/*
 * A picture-send callback that accepts the message and ignores it.
 */
package com.app.tideswing.ui.view

import com.app.tideswing.model.ChatMessage

/**
 * 发送图片后的回调（什么也不做）
 */
object SendPicCallback : (ChatMessage) -> Unit {

    override fun invoke(cm: ChatMessage) {
    }
}
