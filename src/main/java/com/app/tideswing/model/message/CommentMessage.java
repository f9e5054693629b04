/*
 * Serializable record of one comment message. It holds names, content, activity details, unread
 * count, tags, timestamp and a nested LastCommentInfo. It is filled either through the long
 * constructor or through the no-arg constructor followed by setters. Every field has a plain
 * getter and setter with no validation, and list and nested objects are held by reference, not
 * copied.
 */
package com.app.tideswing.model.message;

import java.io.Serializable;
import java.util.List;

public class CommentMessage implements Serializable {
    /**
     * A fixed serial version keeps previously serialized messages readable. Changing it breaks
     * Java deserialization of older streams with InvalidClassException.
     */
    private static final long serialVersionUID = 2823351432317642133L;
    private String activitiesNickname;
    private String avatarName;
    private String content;
    private String peerUserId;
    private String nickname;
    private String relateContent;
    /**
     * Plain int, so an object built with the no-arg constructor has activity id 0 rather than an
     * absent value.
     */
    private int activitiesId;
    private String targetUser;
    private int unreadCount;
    private String commentTag;
    private String md5CommentTag;
    private String activitiesUserId;
    private List<String> activitiesImages;
    /**
     * Stored as a long exactly as given; this class does no unit conversion or range check.
     */
    private long createTimeStamp;
    private String commentType;
    /**
     * This explicit 0 only matters for the no-arg constructor, because the full constructor always
     * overwrites it with its recall argument.
     */
    private int recall = 0;
    private String activitiesType;
    private LastCommentInfo lastCommentInfo;
    /**
     * Declared last but placed before recall in the constructor's parameters.
     */
    private String commentUser;


    /**
     * Leaves strings, the list and lastCommentInfo null, and numbers 0, for code that populates
     * the object through setters or a deserializer.
     */
    public CommentMessage() {

    }

    /**
     * Parameter order differs from field order: nickname precedes peerUserId and content, and
     * commentUser comes before recall. Since most arguments are Strings, a misordered call still
     * compiles and stores values in the wrong fields.
     */
    public CommentMessage(String activitiesNickname, String avatarName, String nickname, String peerUserId, String content, String relateContent,
                          int activitiesId, String targetUser, int unreadCount, String commentTag, String md5CommentTag, String activitiesUserId,
                          List<String> activitiesImages, long createTimeStamp, String commentType, String commentUser, int recall, String activitiesType, LastCommentInfo lastCommentInfo) {
        this.activitiesNickname = activitiesNickname;
        this.avatarName = avatarName;
        this.nickname = nickname;
        this.peerUserId = peerUserId;
        this.content = content;
        this.relateContent = relateContent;
        this.activitiesId = activitiesId;
        this.targetUser = targetUser;
        this.unreadCount = unreadCount;
        this.commentTag = commentTag;
        this.md5CommentTag = md5CommentTag;
        this.activitiesUserId = activitiesUserId;
        this.activitiesImages = activitiesImages;
        this.createTimeStamp = createTimeStamp;
        this.commentType = commentType;
        this.commentUser = commentUser;
        this.recall = recall;
        this.activitiesType = activitiesType;
        this.lastCommentInfo = lastCommentInfo;
    }

    public String getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(String commentUser) {
        this.commentUser = commentUser;
    }

    public int getRecall() {
        return recall;
    }

    public void setRecall(int recall) {
        this.recall = recall;
    }

    public String getActivitiesNickname() {
        return activitiesNickname;
    }

    public void setActivitiesNickname(String activitiesNickname) {
        this.activitiesNickname = activitiesNickname;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getPeerUserId() {
        return peerUserId;
    }

    public void setPeerUserId(String peerUserId) {
        this.peerUserId = peerUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRelateContent() {
        return relateContent;
    }

    public void setRelateContent(String relateContent) {
        this.relateContent = relateContent;
    }

    public int getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(int activitiesId) {
        this.activitiesId = activitiesId;
    }

    public String getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    /**
     * Returns whatever count was last set; nothing here keeps it non-negative or in step with
     * other fields.
     */
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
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


    public String getActivitiesUserId() {
        return activitiesUserId;
    }

    public void setActivitiesUserId(String activitiesUserId) {
        this.activitiesUserId = activitiesUserId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes also change this message.
     */
    public List<String> getActivitiesImages() {
        return activitiesImages;
    }

    public void setActivitiesImages(List<String> activitiesImages) {
        this.activitiesImages = activitiesImages;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getActivitiesType() {
        return activitiesType;
    }

    /**
     * May be null, for example after the no-arg constructor, so callers must check before reading
     * nested fields.
     */
    public LastCommentInfo getLastCommentInfo() {
        return lastCommentInfo;
    }

    public void setLastCommentInfo(LastCommentInfo lastCommentInfo) {
        this.lastCommentInfo = lastCommentInfo;
    }

    public void setActivitiesType(String activitiesType) {
        this.activitiesType = activitiesType;
    }

    /**
     * Static accessor for the serial version constant; it does not depend on any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
