/*
 * Event carrying one read-success flag, fixed at construction and read through isReadSuccess.
 */
package com.app.tideswing.model.eventbus;

public class UpdateHomeNumEvent {
    private boolean readSuccess;

    public UpdateHomeNumEvent(boolean readSuccess) {
        this.readSuccess = readSuccess;
    }

    public boolean isReadSuccess() {
        return readSuccess;
    }
}
