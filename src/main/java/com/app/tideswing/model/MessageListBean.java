/*
 * A Content subtype holding one message list row: two Long ids, user, nickname and avatar strings,
 * content, a text time and a long timestamp, relation and target data, an unread count, a comment
 * tag and an image count. It has only storage and accessors, with no derivation between fields.
 * The no-arg constructor leaves every object field null and every number at 0.
 */
package com.app.tideswing.model;

public class MessageListBean extends Content {
    /**
     * Package-private and separate from id. The two are set independently, and nothing here keeps
     * them equal or related.
     */
    Long keyId;//自增唯一主键
    private Long id;
    private String userId;
    private String activitiesNickname;
    private String avatarName;
    private String content;
    /**
     * Kept alongside createTimeStamp; nothing here converts one into the other, so callers must
     * set both if both are read.
     */
    private String createTime;
    private String friendRelation;
    private String fromUserId;
    private String nickname;
    private String relateContent;
    /**
     * A plain int; its meaning is not checked here.
     */
    private int target;
    private String targetUser;
    /**
     * Any int is accepted, with no lower bound.
     */
    private int unreadCount;

    private String commentTag;

    private int imageCount;

    /**
     * A long, so it can hold a millisecond count that an int could not.
     */
    private long createTimeStamp;

    /**
     * The arguments are positional, and many neighbouring ones are Strings, for example
     * avatarName, content and createTime. Swapping two of them still compiles, so keep the call
     * order matched to this list. Each value is stored as given, with no null checks.
     */
    public MessageListBean(Long keyId, Long id, String userId, String activitiesNickname, String avatarName, String content, String createTime, String friendRelation, String fromUserId, String nickname, String relateContent, int target, String targetUser, int unreadCount, String commentTag, int imageCount, long createTimeStamp) {
        this.keyId = keyId;
        this.id = id;
        this.userId = userId;
        this.activitiesNickname = activitiesNickname;
        this.avatarName = avatarName;
        this.content = content;
        this.createTime = createTime;
        this.friendRelation = friendRelation;
        this.fromUserId = fromUserId;
        this.nickname = nickname;
        this.relateContent = relateContent;
        this.target = target;
        this.targetUser = targetUser;
        this.unreadCount = unreadCount;
        this.commentTag = commentTag;
        this.imageCount = imageCount;
        this.createTimeStamp = createTimeStamp;
    }

    /**
     * Leaves keyId and id null, which callers that unbox them must allow for.
     */
    public MessageListBean() {
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFriendRelation() {
        return friendRelation;
    }

    public void setFriendRelation(String friendRelation) {
        this.friendRelation = friendRelation;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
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

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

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

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }
}
