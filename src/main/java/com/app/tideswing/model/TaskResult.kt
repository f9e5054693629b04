/*
 * Holds a task response whose interaction count may be null.
 */
package com.app.tideswing.model

data class TaskResult(
    val interactionTimes: Int?
)
