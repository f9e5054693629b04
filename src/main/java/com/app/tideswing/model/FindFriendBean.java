package com.app.tideswing.model;

import java.io.Serializable;

/**
 * A user the bot suggests in a find-friend message.
 */
public class FindFriendBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String avatarName;
    private String nickname;
    private String sex;
    private String birthday;
    private String location;
    private Integer postCount;
    private String summary;
    private String guideCommandPrompt;

    public FindFriendBean() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getPostCount() {
        return postCount;
    }

    public void setPostCount(Integer postCount) {
        this.postCount = postCount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getGuideCommandPrompt() {
        return guideCommandPrompt;
    }

    public void setGuideCommandPrompt(String guideCommandPrompt) {
        this.guideCommandPrompt = guideCommandPrompt;
    }

}
