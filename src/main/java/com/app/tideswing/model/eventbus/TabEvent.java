package com.app.tideswing.model.eventbus;

/**
 * A click on a main tab; scroll is set when the click asks the page to scroll back to the top.
 */
public class TabEvent {

    private int position;
    private boolean scroll;

    public TabEvent(int position, boolean scroll) {
        this.position = position;
        this.scroll = scroll;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isScroll() {
        return scroll;
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

}
