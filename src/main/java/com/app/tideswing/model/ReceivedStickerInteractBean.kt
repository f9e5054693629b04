/*
 * Immutable, serializable sticker interaction payload as TsContent; record id, task result and
 * both user ids may be null.
 */
package com.app.tideswing.model

import com.app.http.websocket.model.TsContent

import java.io.Serializable

data class ReceivedStickerInteractBean(
    val commentTag: String,
    val msgId: String,
    val recordId: Int?,
    val taskResult: TaskResult?,
    val timestamp: Long,
    val userId: String?,
    val toUserId:String?
) : TsContent(), Serializable
