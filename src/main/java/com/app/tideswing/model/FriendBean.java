package com.app.tideswing.model;

import java.io.Serializable;

/**
 * A friend (userId) of the user keyUserId, stored in t_friends.
 */
public class FriendBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String keyUserId;
    private String avatarName;
    private String nickname;
    private String userId;
    private String status;
    private long buildFriendTimeStamp;
    private boolean isRead;

    public FriendBean() {
    }

    public FriendBean(Long id, String keyUserId, String avatarName, String nickname, String userId, String status, long buildFriendTimeStamp) {
        this.id = id;
        this.keyUserId = keyUserId;
        this.avatarName = avatarName;
        this.nickname = nickname;
        this.userId = userId;
        this.status = status;
        this.buildFriendTimeStamp = buildFriendTimeStamp;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getBuildFriendTimeStamp() {
        return buildFriendTimeStamp;
    }

    public void setBuildFriendTimeStamp(long buildFriendTimeStamp) {
        this.buildFriendTimeStamp = buildFriendTimeStamp;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

}
