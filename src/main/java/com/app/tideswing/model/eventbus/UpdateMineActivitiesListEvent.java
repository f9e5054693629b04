/*
 * Event carrying an activity id together with its comment count and light-up count.
 */
package com.app.tideswing.model.eventbus;

/**
 * @description: 活动点赞数
 */
public class UpdateMineActivitiesListEvent {
    public int activitiesId;
    public int lightUpNum;
    public int commentNum;

    /**
     * The argument order is id, commentNum, lightUpNum, which differs from the field order.
     * Swapping the two ints compiles and silently mixes up the counts.
     */
    public UpdateMineActivitiesListEvent(int activitiesId, int commentNum, int lightUpNum) {
        this.activitiesId = activitiesId;
        this.commentNum = commentNum;
        this.lightUpNum = lightUpNum;
    }
}
