package com.app.tideswing.model;

import java.io.Serializable;

/**
 * A friend request from userId to the user keyUserId, stored in t_new_friends.
 */
public class NewFriendBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String keyUserId;
    private long createTime;
    private String fromState;
    private String userId;
    private boolean isRead;
    private String nickname;
    private String avatarName;
    private String type;
    private long buildFriendTimeStamp;
    private boolean isAgree;

    public NewFriendBean() {
    }

    public NewFriendBean(Long id, String keyUserId, long createTime, String fromState, String userId, boolean isRead) {
        this.id = id;
        this.keyUserId = keyUserId;
        this.createTime = createTime;
        this.fromState = fromState;
        this.userId = userId;
        this.isRead = isRead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyUserId() {
        return keyUserId;
    }

    public void setKeyUserId(String keyUserId) {
        this.keyUserId = keyUserId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFromState() {
        return fromState;
    }

    public void setFromState(String fromState) {
        this.fromState = fromState;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getBuildFriendTimeStamp() {
        return buildFriendTimeStamp;
    }

    public void setBuildFriendTimeStamp(long buildFriendTimeStamp) {
        this.buildFriendTimeStamp = buildFriendTimeStamp;
    }

    public boolean getIsAgree() {
        return isAgree;
    }

}
