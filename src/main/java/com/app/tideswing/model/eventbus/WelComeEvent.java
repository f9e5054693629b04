/*
 * Empty marker event with no fields; only its type carries meaning.
 */
package com.app.tideswing.model.eventbus;

public class WelComeEvent {

    public WelComeEvent() {
    }
}
