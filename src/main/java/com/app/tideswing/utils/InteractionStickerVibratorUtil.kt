/*
 * Limits vibration rate: a call within 5000 ms of the last accepted vibration is dropped.
 */
package com.app.tideswing.utils

import java.util.Date

object InteractionStickerVibratorUtil {


    //最后震动时间
    private var preVibratorTime = 0L

    @JvmStatic
    fun vibrate(duration: Long) {
        val currentTime = Date().time
        if (currentTime - preVibratorTime < 5000) {
            return
        }
        preVibratorTime = currentTime
        VibratorUtil.vibrate(duration)
    }
}
