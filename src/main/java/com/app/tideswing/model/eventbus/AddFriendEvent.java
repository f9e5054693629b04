/*
 * Carries one string with no constructor, so the source stays null until setFriend_request_source
 * is called.
 */
package com.app.tideswing.model.eventbus;

public class AddFriendEvent {
    private String friend_request_source;

    public String getFriend_request_source() {
        return friend_request_source;
    }

    public void setFriend_request_source(String friend_request_source) {
        this.friend_request_source = friend_request_source;
    }
}
