package com.app.tideswing.player.utils

import com.app.tideswing.utils.LogUtil

/**
 * Logs of the player and clip screens, through LogUtil.
 */
object PlayerLogUtils {

    @JvmStatic
    fun info(tag: String, msg: String) {
        LogUtil.info(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        LogUtil.error(tag, msg)
    }
}
