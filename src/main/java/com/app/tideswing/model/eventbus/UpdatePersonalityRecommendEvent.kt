package com.app.tideswing.model.eventbus

/**
 * Carries recommendState as a non-null String, unlike the Int in PostActivitiesResultEvent.
 */
class UpdatePersonalityRecommendEvent(val recommendState: String)
