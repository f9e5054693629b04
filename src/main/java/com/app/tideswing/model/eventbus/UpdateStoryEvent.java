/*
 * Event carrying a target position and a peer user id. Both are set by the constructor and can be
 * replaced through setters.
 */
package com.app.tideswing.model.eventbus;

public class UpdateStoryEvent {

    /**
     * Stored exactly as passed; no range check is made here.
     */
    private int toPosition;

    private String peerUserId;

    public UpdateStoryEvent(int toPosition, String peerUserId) {
        this.toPosition = toPosition;
        this.peerUserId = peerUserId;
    }

    public int getToPosition() {
        return toPosition;
    }

    public void setToPosition(int toPosition) {
        this.toPosition = toPosition;
    }

    public String getPeerUserId() {
        return peerUserId;
    }

    public void setPeerUserId(String peerUserId) {
        this.peerUserId = peerUserId;
    }
}
