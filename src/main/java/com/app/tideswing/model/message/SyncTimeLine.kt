package com.app.tideswing.model.message

/**
 * readTimes can be changed in place, while data is a read-only list.
 */
data class SyncTimeLine(
    var data: List<MessageType>,
    var readTimes: MutableMap<String, Long>,
)
