/*
 * Carries an activity result; code stays at -1 unless the sender passes one.
 */
package com.app.tideswing.model.eventbus

data class PostActivitiesResultEvent(
    var activitiesId: Int,
    var activitiesState: String?,
    var recommendState: Int,
    var repeatCount: Int,
    var timestamp: Long,
    var code: Int = -1
)
