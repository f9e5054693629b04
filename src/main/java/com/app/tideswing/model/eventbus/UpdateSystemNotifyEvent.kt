package com.app.tideswing.model.eventbus

/**
 * Has no fields, so the event's type alone carries its meaning.
 */
class UpdateSystemNotifyEvent
