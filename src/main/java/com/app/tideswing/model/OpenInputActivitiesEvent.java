/*
 * Carries one topic title, set when the object is built and readable through a getter.
 */
package com.app.tideswing.model;

public class OpenInputActivitiesEvent {
    /**
     * It has no setter, so the title cannot change after construction through this class's
     * methods.
     */
    private String topicTitle;

    public OpenInputActivitiesEvent(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicTitle() {
        return topicTitle;
    }
}
