package com.app.tideswing.model

import com.app.tideswing.business.im.data.Message

/**
 * 正在输入
 */
data class InputIngCMD(var chatId: String?) : Message
