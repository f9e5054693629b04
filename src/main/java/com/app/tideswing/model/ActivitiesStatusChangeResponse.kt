/*
 * Response to an activity status change, holding one integer operation code.
 */
package com.app.tideswing.model

data class ActivitiesStatusChangeResponse(
    val comeAcrossOperation: Int
)
