package com.app.tideswing.model.eventbus;

/**
 * The unread count to show on the main tab at position.
 */
public class TabUnReadCountEvent {

    private int position;
    private int count;

    public TabUnReadCountEvent(int position, int count) {
        this.position = position;
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
