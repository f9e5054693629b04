/*
 * Records a count for one activity id, with a nullable Long id. The no-arg constructor leaves id
 * null and both ints at 0.
 */
package com.app.tideswing.model;

public class LightRecord {
    /**
     * Package-private, unlike the other fields, and can be null when built with the no-arg
     * constructor.
     */
    Long id;
    private int activitiesId;
    private int lightNumber;

    public LightRecord(Long id, int activitiesId, int lightNumber) {
        this.id = id;
        this.activitiesId = activitiesId;
        this.lightNumber = lightNumber;
    }

    public LightRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(int activitiesId) {
        this.activitiesId = activitiesId;
    }

    public int getLightNumber() {
        return lightNumber;
    }

    public void setLightNumber(int lightNumber) {
        this.lightNumber = lightNumber;
    }
}
