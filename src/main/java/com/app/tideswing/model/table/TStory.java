package com.app.tideswing.model.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity
public class TStory implements Serializable {

    public final static int STORY_STATE_UNREAD = 0x01;
    public final static int STORY_STATE_READ = 0x02;
    public final static int STORY_STATE_NEED_HINT = 0x03;
    public final static int STORY_STATE_HINT_FINISH = 0x04;

    private static final long serialVersionUID = -1569479299756177659L;
    @Id(autoincrement = true)
    Long id;
    String userId;
    String sUserId;
    Integer firstActivitiesId;
    String latestPostTime;
    Integer storyState;


    @Generated(hash = 1411076730)
    public TStory(Long id, String userId, String sUserId,
            Integer firstActivitiesId, String latestPostTime, Integer storyState) {
        this.id = id;
        this.userId = userId;
        this.sUserId = sUserId;
        this.firstActivitiesId = firstActivitiesId;
        this.latestPostTime = latestPostTime;
        this.storyState = storyState;
    }

    public TStory(String userId,String s_user_id,Integer first_activities_id,String latest_post_time){
        this.userId=userId;
        this.sUserId=s_user_id;
        this.firstActivitiesId=first_activities_id;
        this.latestPostTime=latest_post_time;
    }
    public TStory(String userId, String sUserId, Integer firstActivitiesId, String latestPostTime,int storyNum) {
        this.userId = userId;
        this.sUserId = sUserId;
        this.firstActivitiesId = firstActivitiesId;
        this.latestPostTime = latestPostTime;
        this.storyState = storyNum;
    }

    public TStory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSUserId() {
        return this.sUserId;
    }

    public void setSUserId(String sUserId) {
        this.sUserId = sUserId;
    }

    public Integer getFirstActivitiesId() {
        return this.firstActivitiesId;
    }

    public void setFirstActivitiesId(Integer firstActivitiesId) {
        this.firstActivitiesId = firstActivitiesId;
    }

    public String getLatestPostTime() {
        return this.latestPostTime;
    }

    public void setLatestPostTime(String latestPostTime) {
        this.latestPostTime = latestPostTime;
    }

    public Integer getStoryState() {
        return this.storyState;
    }

    public void setStoryState(Integer storyState) {
        this.storyState = storyState;
    }



}
