/*
 * Formats a millisecond duration as HH:mm:ss.SSS by treating it as UTC epoch time, so 2500 becomes
 * 00:00:02.500.
 */
package com.app.tideswing.ffmpegtool

import java.text.SimpleDateFormat
import java.util.TimeZone

object TimeUtil {

    /**
     * 时间戳转化为指定格式
     * 00:00:00.000
     */
    fun getDateFormatHMSSSS(duration: Long): String {
        val formatter = SimpleDateFormat("HH:mm:ss.SSS").also {
            it.timeZone = TimeZone.getTimeZone("GMT+00:00") // 确保使用UTC时间格式化
        }
        return formatter.format(duration)
    }
}
