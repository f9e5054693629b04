/*
 * Event holding an optional page type; the no-argument constructor leaves it 0.
 */
package com.app.tideswing.model.eventbus;

public class PackUpEvent {
    int pageType;

    public PackUpEvent() {
    }

    public PackUpEvent(int pageType) {
        this.pageType = pageType;
    }
}
