/*
 * Holds the relationship data between the current user and one other user: light counts in each
 * direction for the current round, a cross-comment count, friendship length and several state
 * strings. It is a plain holder: a full constructor takes every field in declaration order and
 * each field has an unchecked getter and setter.
 */
package com.app.tideswing.model;

public class UserLightBean {
    /**
     * Boxed and package-private, so it is null after the no-arg constructor until setId is called.
     */
    Long id;
    private String userId;
    private int toUserLight;//本轮我点亮对方数
    private int fromUserLight;//本轮对方点亮我数
    private int crossCommentCount;
    /**
     * friendsDays and friendsSeconds are stored separately and nothing here derives one from the
     * other; setting one leaves the other unchanged, so callers must keep them consistent.
     */
    private int friendsDays;//朋友天数
    /**
     * State strings must be compared with equals(); they are null when the no-arg constructor was
     * used.
     */
    private String friendsState;//点亮朋友状态
    private String blockedState;
    private String beBlockedState;
    private String viewableState;
    private long friendsSeconds;

    /**
     * Eleven positional arguments in field order; the four ints and five Strings can be swapped
     * among themselves without a compile error.
     */
    public UserLightBean(Long id, String userId, int toUserLight, int fromUserLight, int crossCommentCount, int friendsDays, String friendsState, String blockedState, String beBlockedState, String viewableState, long friendsSeconds) {
        this.id = id;
        this.userId = userId;
        this.toUserLight = toUserLight;
        this.fromUserLight = fromUserLight;
        this.crossCommentCount = crossCommentCount;
        this.friendsDays = friendsDays;
        this.friendsState = friendsState;
        this.blockedState = blockedState;
        this.beBlockedState = beBlockedState;
        this.viewableState = viewableState;
        this.friendsSeconds = friendsSeconds;
    }

    public UserLightBean(){}


    public int getToUserLight() {
        return toUserLight;
    }

    public void setToUserLight(int toUserLight) {
        this.toUserLight = toUserLight;
    }

    public int getFromUserLight() {
        return fromUserLight;
    }

    public void setFromUserLight(int fromUserLight) {
        this.fromUserLight = fromUserLight;
    }

    public int getCrossCommentCount() {
        return crossCommentCount;
    }

    public void setCrossCommentCount(int crossCommentCount) {
        this.crossCommentCount = crossCommentCount;
    }

    public String getFriendsState() {
        return friendsState;
    }

    public void setFriendsState(String friendsState) {
        this.friendsState = friendsState;
    }

    public int getFriendsDays() {
        return friendsDays;
    }

    public void setFriendsDays(int friendsDays) {
        this.friendsDays = friendsDays;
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

    public String getBlockedState() {
        return blockedState;
    }

    public void setBlockedState(String blockedState) {
        this.blockedState = blockedState;
    }

    public String getViewableState() {
        return viewableState;
    }

    public void setViewableState(String viewableState) {
        this.viewableState = viewableState;
    }

    public String getBeBlockedState() {
        return beBlockedState;
    }

    public void setBeBlockedState(String beBlockedState) {
        this.beBlockedState = beBlockedState;
    }

    public long getFriendsSeconds() {
        return friendsSeconds;
    }

    public void setFriendsSeconds(long friendsSeconds) {
        this.friendsSeconds = friendsSeconds;
    }
}
