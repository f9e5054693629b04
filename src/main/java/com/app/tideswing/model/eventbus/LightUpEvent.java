/*
 * An empty class with no fields; only its type signals the event.
 */
package com.app.tideswing.model.eventbus;

public class LightUpEvent {
}
