package com.app.tideswing.model.eventbus

/**
 * Holds a single refreshEncounterFeed flag, which stays false unless the sender passes true.
 */
class UpdateEncounterEvent(val refreshEncounterFeed: Boolean = false)
