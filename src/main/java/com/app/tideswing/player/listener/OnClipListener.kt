/*
 * Callbacks for a clip session: its start, a back click, the finished output path, and an error
 * code with a message.
 */
package com.app.tideswing.player.listener

interface OnClipListener {
    fun startClip()

    fun onClickBack()

    fun onCompleted(destPath: String)

    fun onError(code: Int, errorMsg: String)
}
