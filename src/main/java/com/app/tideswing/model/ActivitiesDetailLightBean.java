/*
 * Holds plain data with no logic of its own. It has two int counters, a friend relation, an
 * unprefixed avatar name and nickname, and a parallel author-prefixed avatar name, nickname and
 * author id.
 */
package com.app.tideswing.model;

import java.io.Serializable;

/**
 * Every field is a String or an int, so Java serialization can write the whole object. No
 * serialVersionUID is declared, so the JVM computes one from the class shape; adding or removing
 * fields changes that value, and objects written before the change can then no longer be read.
 */
public class ActivitiesDetailLightBean implements Serializable {
    private String avatarName;
    private String friendRelation;
    private int lightCount;
    private int lightNumber;
    private String nickname;

    private String activitiesAuthorId;

    public String getAuthorAvatarName() {
        return authorAvatarName;
    }

    public void setAuthorAvatarName(String authorAvatarName) {
        this.authorAvatarName = authorAvatarName;
    }

    private String authorAvatarName;
    public String getActivitiesAuthorId() {
        return activitiesAuthorId;
    }

    public void setActivitiesAuthorId(String activitiesAuthorId) {
        this.activitiesAuthorId = activitiesAuthorId;
    }

    private String authorNickname;

    public String getAuthorNickname() {
        return authorNickname;
    }

    public void setAuthorNickname(String authorNickname) {
        this.authorNickname = authorNickname;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public String getFriendRelation() {
        return friendRelation;
    }

    public void setFriendRelation(String friendRelation) {
        this.friendRelation = friendRelation;
    }

    public int getLightCount() {
        return lightCount;
    }

    public void setLightCount(int lightCount) {
        this.lightCount = lightCount;
    }

    public int getLightNumber() {
        return lightNumber;
    }

    public void setLightNumber(int lightNumber) {
        this.lightNumber = lightNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
