/*
 * Holds a server reply: a result code plus optional VIP info, sign-up and login fields, channel,
 * test group and two counters. It has only getters and setters; no field is checked or derived.
 */
package com.app.tideswing.model;

public class CommonBean {

    /**
     * Known values of code; no other values are defined here.
     */
    public static final int CODE_SUCCEED = 0;
    public static final int CODE_FAILURE = -1;

    /**
     * 会员过期
     */
    public static final int CODE_VIP_TIMEOUT = 1;

    /**
     * Starts at success, so a bean whose code is never set reads as CODE_SUCCEED.
     */
    private int code = CODE_SUCCEED;
    private UserBean.VipInfo vipInfo;//会员信息

    private int recommendState;
    private int activitiesId;

    private String signUp;
    private String token;
    private String userId;

    private String channel;
    private String testGroup;// 测试分组
    private int repeatCount;
    private  int  postCount;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserBean.VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(UserBean.VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public int getRecommendState() {
        return recommendState;
    }

    public void setRecommendState(int recommendState) {
        this.recommendState = recommendState;
    }

    public int getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(int activitiesId) {
        this.activitiesId = activitiesId;
    }

    public String getSignUp() {
        return signUp;
    }

    public void setSignUp(String signUp) {
        this.signUp = signUp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTestGroup() {
        return testGroup;
    }

    public void setTestGroup(String testGroup) {
        this.testGroup = testGroup;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getPostCount() { return postCount; }

    public void setPostCount(int postCount) {this.postCount = postCount; }

}
