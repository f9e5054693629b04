/*
 * Declares two upload transports, IM and HTTP, and a callback for a confirmed upload.
 */
package com.app.tideswing.business.message2.upload

import com.app.tideswing.model.message.TextMessage

interface Uploader {
    fun uploadByIM()

    fun uploadByHttp()

    /**
     * 该消息上传成功
     */
    fun uploadSuccess(message: TextMessage)
}
