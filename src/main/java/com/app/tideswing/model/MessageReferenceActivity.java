/*
 * Holds a snapshot of an activity referenced from a message: ids, state, text, type, background,
 * images, video, author details, source, light count and pin info. It uses Java serialization with
 * a fixed serialVersionUID. Field initializers give defaults that only the no-arg constructor
 * keeps: ids of -1, a state of "0", a source of 2 and isBack false. isMineActivities derives
 * ownership from source alone.
 */
package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

public class MessageReferenceActivity implements Serializable {
    /**
     * Fixed so that stored serialized forms keep matching this class while fields stay compatible.
     */
    private static final long serialVersionUID = -3029169496710120604L;
    /**
     * Keeps the field initializer defaults, so an instance made here reports activitiesId and
     * lightedActivitiesId as -1 and isMineActivities as false.
     */
    public MessageReferenceActivity(){}

    /**
     * Overwrites every field, including those with defaults. A caller passing 0 for activitiesId
     * gets 0, not -1, so sentinel values must be passed in on purpose.
     */
    public MessageReferenceActivity(Long id, String loginUserId, String activityTag, int activitiesId, int lightedActivitiesId, String activitiesState, String createTime, String activitiesText, String activitiesType, long bgdImageId, BgdImageBean bgdImage, List<String> activitiesImages, List<ImageInfoValue> activitiesImageInfo, VideoBean video, boolean isBack, String activitiesUser, String avatarName, String nickname, int source, int toUserLight, ActivitiesListBean.PinInfo pinInfo) {
        this.id = id;
        this.loginUserId = loginUserId;
        // No this prefix is needed because the field is capitalised and the parameter is not.
        ActivityTag = activityTag;
        this.activitiesId = activitiesId;
        this.lightedActivitiesId = lightedActivitiesId;
        this.activitiesState = activitiesState;
        this.createTime = createTime;
        this.activitiesText = activitiesText;
        this.activitiesType = activitiesType;
        this.bgdImageId = bgdImageId;
        this.bgdImage = bgdImage;
        // The image lists, bgdImage, video and pinInfo are stored by reference, so later changes
        // the caller makes to those lists show through here.
        this.activitiesImages = activitiesImages;
        this.activitiesImageInfo = activitiesImageInfo;
        this.video = video;
        this.isBack = isBack;
        this.activitiesUser = activitiesUser;
        this.avatarName = avatarName;
        this.nickname = nickname;
        this.source = source;
        this.toUserLight = toUserLight;
        this.pinInfo = pinInfo;
    }

    private Long id;//主键
    private String loginUserId ;
    private String ActivityTag;
    /**
     * -1 marks an id that has not been set, since the default is applied before any setter runs.
     */
    private int activitiesId = -1;
    private int lightedActivitiesId = -1;//点亮动态ID
    /**
     * Stored as a String, not an int, so comparisons must use the text "0".
     */
    private String activitiesState = "0";
    private String createTime ;
    private String activitiesText ;
    private String activitiesType ;
    private long bgdImageId ;
    /**
     * Package-private, as are video and pinInfo, so code in this package can reach them without
     * the accessors.
     */
    BgdImageBean bgdImage ;
    private List<String> activitiesImages ;
    private List<ImageInfoValue> activitiesImageInfo ;
    VideoBean video ;
    /**
     * Public, and also exposed through getIsBack and setIsBack, so it can change without going
     * through the setter.
     */
    public  boolean isBack = false;
    private String activitiesUser;//发布活动的用户id
    private String avatarName;//头像
    private String nickname;
    private int source = 2;// 1 ->self \ other ->other
    private int toUserLight;//被点亮数
    ActivitiesListBean.PinInfo pinInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getActivityTag() {
        return ActivityTag;
    }

    public void setActivityTag(String activityTag) {
        ActivityTag = activityTag;
    }

    public int getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(int activitiesId) {
        this.activitiesId = activitiesId;
    }

    public String getActivitiesState() {
        return activitiesState;
    }

    public void setActivitiesState(String activitiesState) {
        this.activitiesState = activitiesState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getActivitiesText() {
        return activitiesText;
    }

    public void setActivitiesText(String activitiesText) {
        this.activitiesText = activitiesText;
    }

    public String getActivitiesType() {
        return activitiesType;
    }

    public void setActivitiesType(String activitiesType) {
        this.activitiesType = activitiesType;
    }

    public long getBgdImageId() {
        return bgdImageId;
    }

    public void setBgdImageId(long bgdImageId) {
        this.bgdImageId = bgdImageId;
    }

    public BgdImageBean getBgdImage() {
        return bgdImage;
    }

    public void setBgdImage(BgdImageBean bgdImage) {
        this.bgdImage = bgdImage;
    }

    public List<String> getActivitiesImages() {
        return activitiesImages;
    }

    public void setActivitiesImages(List<String> activitiesImages) {
        this.activitiesImages = activitiesImages;
    }

    public List<ImageInfoValue> getActivitiesImageInfo() {
        return activitiesImageInfo;
    }

    public void setActivitiesImageInfo(List<ImageInfoValue> activitiesImageInfo) {
        this.activitiesImageInfo = activitiesImageInfo;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public String getActivitiesUser() {
        return activitiesUser;
    }

    public void setActivitiesUser(String activitiesUser) {
        this.activitiesUser = activitiesUser;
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

    /**
     * Compares with 1 only. With the default source of 2, or with any other value, the result is
     * false.
     */
    public boolean isMineActivities(){
        return source == 1;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getLightedActivitiesId() {
        return lightedActivitiesId;
    }

    public void setLightedActivitiesId(int lightedActivitiesId) {
        this.lightedActivitiesId = lightedActivitiesId;
    }

    /**
     * Uses the getIs prefix rather than is for the boolean.
     */
    public boolean getIsBack() {
        return isBack;
    }

    public void setIsBack(boolean isBack) {
        this.isBack = isBack;
    }

    public int getToUserLight() {
        return toUserLight;
    }

    public void setToUserLight(int toUserLight) {
        this.toUserLight = toUserLight;
    }

    public ActivitiesListBean.PinInfo getPinInfo() {
        return pinInfo;
    }

    public void setPinInfo(ActivitiesListBean.PinInfo pinInfo) {
        this.pinInfo = pinInfo;
    }
}
