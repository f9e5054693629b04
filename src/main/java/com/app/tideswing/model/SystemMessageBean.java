package com.app.tideswing.model;

import java.io.Serializable;

/**
 * A system notification of the user userId, stored in t_system_message. messageState "1" is read.
 */
public class SystemMessageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String userId;
    private String msgId;
    private String nickname;
    private String avatarName;
    private String notifyContent;
    private long createTime;
    private String messageState;

    public SystemMessageBean() {
    }

    public SystemMessageBean(Long id, String userId, String msgId, String nickname, String avatarName, String notifyContent, long createTime, String messageState) {
        this.id = id;
        this.userId = userId;
        this.msgId = msgId;
        this.nickname = nickname;
        this.avatarName = avatarName;
        this.notifyContent = notifyContent;
        this.createTime = createTime;
        this.messageState = messageState;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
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

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMessageState() {
        return messageState;
    }

    public void setMessageState(String messageState) {
        this.messageState = messageState;
    }

}
