/*
 * Event carrying an activity id that is set at construction and can be replaced through its
 * setter.
 */
package com.app.tideswing.model.eventbus;

/**
 * @description: 刷新对方榜点赞数
 */
public class UpdatePeerHomeListEvent {
    private int toUserLight;

    private int activitiesId;

    public UpdatePeerHomeListEvent(int activitiesId) {
        this.activitiesId = activitiesId;
    }

    public int getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(int activitiesId) {
        this.activitiesId = activitiesId;
    }
}
