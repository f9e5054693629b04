/*
 * Extends TsContent with an optional commentTag and makes the result Serializable.
 */
package com.app.tideswing.model

import com.app.http.websocket.model.TsContent

import java.io.Serializable

class InputIngBean : TsContent(), Serializable {

    // 评论特定字段
    var commentTag: String? = null

}
