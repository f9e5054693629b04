/*
 * Carries one int activity id, set in the constructor and changeable through the setter; there is
 * no no-arg constructor.
 */
package com.app.tideswing.model.eventbus;

public class ActivitiesIsDeletedEvent {
    private int activitiesId;
    public ActivitiesIsDeletedEvent(int activitiesId) {
        this.activitiesId = activitiesId;
    }

    public int getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(int activitiesId) {
        this.activitiesId = activitiesId;
    }
}
