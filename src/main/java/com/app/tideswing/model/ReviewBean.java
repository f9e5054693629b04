/*
 * Pairs an activity id with a review state string. Both are unset (0 and null) until their setters
 * run.
 */
package com.app.tideswing.model;

public class ReviewBean {

    private int activitiesId;
    private String reviewState;

    public int getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(int activitiesId) {
        this.activitiesId = activitiesId;
    }

    public String getReviewState() {
        return reviewState;
    }

    public void setReviewState(String reviewState) {
        this.reviewState = reviewState;
    }
}
