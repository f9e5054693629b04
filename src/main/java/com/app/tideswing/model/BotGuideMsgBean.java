/*
 * Carries one bot message for a guide screen, serializable so it can be written out whole. Besides
 * plain text fields it keeps a list of friend suggestions and a separate counter beside it.
 * Nothing here ties the counter to the list size, so callers keep the two in step themselves.
 * Getters return the stored list itself, so changes made through the returned list show up in this
 * bean.
 */
package com.app.tideswing.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 引导页机器人消息
 */
public class BotGuideMsgBean implements Serializable {

    /**
     * Version id for Java serialization; the list field can only be written if its FindFriendBean
     * elements are serializable too, otherwise writing throws NotSerializableException.
     */
    private static final long serialVersionUID = -8882192480189895718L;

    private Long id;

    private int type;

    private String loginUserId;//当前登录账号 ID

    private String messageId;

    private String messageTag;

    private String content;

    private String peerUserID;

    private ArrayList<FindFriendBean> findFriend;

    /**
     * Starts at 0 when the no-argument constructor is used; the full constructor overwrites it
     * with the passed value.
     */
    private int botActiveFindFriendCount = 0;

    private String userMatchType;

    private long interval;

    private boolean isPost;

    public BotGuideMsgBean() {

    }

    /**
     * Stores the findFriend reference as given, without copying, so later edits to the caller's
     * list also change this bean.
     */
    public BotGuideMsgBean(Long id, int type, String loginUserId, String messageId, String messageTag,
                           String content, String peerUserID, ArrayList<FindFriendBean> findFriend,
                           int botActiveFindFriendCount,
                           String userMatchType, long interval, boolean isPost) {
        this.id = id;
        this.type = type;
        this.loginUserId = loginUserId;
        this.messageId = messageId;
        this.messageTag = messageTag;
        this.content = content;
        this.peerUserID = peerUserID;
        this.findFriend = findFriend;
        this.botActiveFindFriendCount = botActiveFindFriendCount;
        this.userMatchType = userMatchType;
        this.interval = interval;
        this.isPost = isPost;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageTag() {
        return messageTag;
    }

    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPeerUserID() {
        return peerUserID;
    }

    public void setPeerUserID(String peerUserID) {
        this.peerUserID = peerUserID;
    }

    public ArrayList<FindFriendBean> getFindFriend() {
        return findFriend;
    }

    public void setFindFriend(ArrayList<FindFriendBean> findFriend) {
        this.findFriend = findFriend;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public boolean getIsPost() {
        return isPost;
    }

    public void setIsPost(boolean post) {
        isPost = post;
    }

    public String getUserMatchType() {
        return userMatchType;
    }

    public void setUserMatchType(String userMatchType) {
        this.userMatchType = userMatchType;
    }

    public int getBotActiveFindFriendCount() {
        return botActiveFindFriendCount;
    }

    public void setBotActiveFindFriendCount(int botActiveFindFriendCount) {
        this.botActiveFindFriendCount = botActiveFindFriendCount;
    }
}
