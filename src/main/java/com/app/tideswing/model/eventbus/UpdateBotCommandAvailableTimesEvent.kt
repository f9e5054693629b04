package com.app.tideswing.model.eventbus

/**
 * Pairs a command ID with a times count; the data class compares them by value.
 */
data class UpdateBotCommandAvailableTimesEvent(val commandID: Int, val times: Int)
