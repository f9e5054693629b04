/*
 * Pairs an integer id with a status string, compared field by field.
 */
package com.app.tideswing.model.eventbus

data class PeerActivitiesStatusChanged(
    val activitiesId: Int,
    val activitiesStatus: String
)
