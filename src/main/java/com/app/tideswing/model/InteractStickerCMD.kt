/*
 * Builds a Message that carries a chat id, a message id and an optional interaction-sticker task
 * result, which defaults to null.
 */
package com.app.tideswing.model

import com.app.tideswing.business.im.data.InteractionStickerTaskResult
import com.app.tideswing.business.im.data.Message

data class InteractStickerCMD(
    var chatId: String?,
    var messageId: String?,
    var taskResult: InteractionStickerTaskResult? = null
) : Message
