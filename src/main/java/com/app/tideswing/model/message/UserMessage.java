/*
 * Serializable record linking a user and a peer user to one activity and comment tag, with a
 * last-message time and two int flags. Three constructors cover building with an id, without an
 * id, or empty for setter-based filling. Every field has a plain getter and setter with no checks.
 */
package com.app.tideswing.model.message;

import java.io.Serializable;

public class UserMessage implements Serializable {
    /**
     * A fixed serial version keeps earlier serialized records readable. Changing it makes older
     * streams fail to deserialize.
     */
    private static final long serialVersionUID = -6168101285479314851L;
    /**
     * Boxed Long, so it stays null when the eight-argument or no-arg constructor is used.
     */
    private Long id;
    private String userId;
    private String peerUserId;
    private int activitiesId;
    private String commentTag;
    private String md5CommentTag;
    /**
     * Stored as a long exactly as given, with no unit conversion here.
     */
    private long lastMsgTime;
    /**
     * The hide and allCached flags are plain ints; nothing in this class restricts them to
     * particular values.
     */
    private int hide;
    private int allCached;

    /**
     * Full form including id, for records that already have one.
     */
    public UserMessage(Long id, String userId, String peerUserId, int activitiesId, String commentTag, String md5CommentTag, long lastMsgTime, int hide, int allCached) {
        this.id = id;
        this.userId = userId;
        this.peerUserId = peerUserId;
        this.activitiesId = activitiesId;
        this.commentTag = commentTag;
        this.md5CommentTag = md5CommentTag;
        this.lastMsgTime = lastMsgTime;
        this.hide = hide;
        this.allCached = allCached;
    }

    /**
     * Same as the full constructor except that id is left null.
     */
    public UserMessage(String userId, String peerUserId, int activitiesId, String commentTag, String md5CommentTag, long lastMsgTime, int hide, int allCached) {
        this.userId = userId;
        this.peerUserId = peerUserId;
        this.activitiesId = activitiesId;
        this.commentTag = commentTag;
        this.md5CommentTag = md5CommentTag;
        this.lastMsgTime = lastMsgTime;
        this.hide = hide;
        this.allCached = allCached;
    }

    /**
     * Leaves strings and id null and numbers 0, for setter-based or deserializer filling.
     */
    public UserMessage() {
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

    public String getPeerUserId() {
        return peerUserId;
    }

    public void setPeerUserId(String peerUserId) {
        this.peerUserId = peerUserId;
    }

    public int getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(int activitiesId) {
        this.activitiesId = activitiesId;
    }

    public String getCommentTag() {
        return commentTag;
    }

    public void setCommentTag(String commentTag) {
        this.commentTag = commentTag;
    }

    public String getMd5CommentTag() {
        return md5CommentTag;
    }

    public void setMd5CommentTag(String md5CommentTag) {
        this.md5CommentTag = md5CommentTag;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public int getAllCached() {
        return allCached;
    }

    public void setAllCached(int allCached) {
        this.allCached = allCached;
    }
}
