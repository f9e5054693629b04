/*
 * Passes data through unchanged: decodeData wraps a value in BaseData and encodeData unwraps it;
 * subclasses may override either.
 */
package com.app.http.network.data.parser

import com.app.http.network.data.BaseData

open class TransParser {
    open fun decodeData(data: Any): BaseData<Any> {
        return BaseData(data)
    }

    open fun encodeData(data: BaseData<Any>): Any {
        return data.data
    }
}
