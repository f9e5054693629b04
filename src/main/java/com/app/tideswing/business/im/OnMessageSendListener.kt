/*
 * Send-result callback that gets typed data on success, or else a code and a message.
 */
package com.app.tideswing.business.im

interface OnMessageSendListener<T> {
    fun onSuccess(data:T)
    fun onFail(code: Int, msg: String)
}
