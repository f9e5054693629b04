/*
 * An empty marker type with no fields or behaviour of its own.
 */
package com.app.tideswing.model;

public class GotoHomeFragmentEvent {
}
