/*
 * Carries a list of BotCommand entries with an optional switch, timestamp and usage count.
 */
package com.app.tideswing.model

data class BotCommandsResultBean(
    val botCommandSwitch:Int?,
    val timestamp:Long?,
    val botCommandTotalUsed:Int?,
    val data:List<BotCommand>
)
