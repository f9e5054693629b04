/*
 * Plain mutable class, not a data class, with one nullable interactionTimes value starting at
 * zero.
 */
package com.app.tideswing.business.im.data

class TaskResult {
    var interactionTimes:Int? = 0
}
