/*
 * Pairs an id with a date, both kept as plain strings.
 */
package com.app.tideswing.model.message

data class LogSalvageMessage(
    var id: String,
    var date: String
)
