/*
 * Carries one activity's detail: its text, images and their info, video, background image, pin
 * state, author identity, VIP info and light count. Besides the accessors, it reports whether the
 * images, the video or all content are empty. It also builds display strings for the video cover
 * and the background image, giving an empty string when the source object is absent.
 */
package com.app.tideswing.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ActivitiesDetailBean implements Serializable {

    /**
     * These are int visibility codes. ActivitiesListBean copies ACTIVITIES_INVISIBLE_TO_ALL into
     * its own int activitiesState, and its isVisibleToOneself tests for
     * ACTIVITIES_INVISIBLE_TO_OTHERS.
     */
    public static final int ACTIVITIES_INVISIBLE_TO_ALL = 0;
    public static final int ACTIVITIES_INVISIBLE_TO_OTHERS = 1;

    private List<ImageInfoValue> activitiesImageInfo;

    /**
     * 活动内容
     */
    private String activitiesText;

    /**
     * 发布时间
     */
    private String createTime;

    /**
     * 活动id
     */
    private int activitiesId;
    /**
     * This state is held as text here, while ActivitiesListBean keeps a state of the same name as
     * an int and compares it with the constants above.
     */
    private String activitiesState;

    /**
     * 点亮者数量
     */
    private int lightAccountCount;

    /**
     * 签名
     */
    private String subjective;

    private String activitiesType;

    /**
     * 用户id
     */
    private String userId;

    private String avatarName;

    /**
     * @return 发布者头像连接
     */
    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    /**
     * 名称
     */
    private String nickname;

    private List<String> activitiesImages;

    private VideoBean video;

    private UserBean userInfo;

    private UserBean.VipInfo vipInfo;

    public UserBean.VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(UserBean.VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public String getActivitiesState() {
        return activitiesState;
    }

    public void setActivitiesState(String activitiesState) {
        this.activitiesState = activitiesState;
    }

    public ActivitiesListBean.PinInfo getPinInfo() {
        return pinInfo;
    }

    public void setPinInfo(ActivitiesListBean.PinInfo pinInfo) {
        this.pinInfo = pinInfo;
    }

    /**
     * Uses the pin type nested in ActivitiesListBean, so both beans share one pin representation.
     */
    private ActivitiesListBean.PinInfo pinInfo;

    private BgdImageBean bgdImage;

    public BgdImageBean getBgdImage() {
        return bgdImage;
    }

    public void setBgdImage(BgdImageBean bgdImage) {
        this.bgdImage = bgdImage;
    }

    public ActivitiesDetailBean() {
    }

    /**
     * Sets only the text and the images; every other field stays null or zero, so
     * checkVideoIsEmpty returns true for such an object.
     */
    public ActivitiesDetailBean(String activitiesText, List<String> activitiesImages) {
        this.activitiesText = activitiesText;
        this.activitiesImages = activitiesImages;
    }

    public int getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(int activitiesId) {
        this.activitiesId = activitiesId;
    }

    public String getActivitiesText() {
        return activitiesText;
    }

    public void setActivitiesText(String activitiesText) {
        this.activitiesText = activitiesText;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLightAccountCount() {
        return lightAccountCount;
    }

    public void setLightAccountCount(int lightAccountCount) {
        this.lightAccountCount = lightAccountCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSubjective() {
        return subjective;
    }

    public void setSubjective(String subjective) {
        this.subjective = subjective;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getActivitiesImages() {
        return activitiesImages;
    }

    public void setActivitiesImages(List<String> activitiesImages) {
        this.activitiesImages = activitiesImages;
    }

    /**
     * 是否空图像片
     */
    public boolean checkImageIsEmpty() {
        // A null list and an empty list both count as no images.
        return activitiesImages == null || activitiesImages.size() <= 0;
    }

    /**
     * 是否空 视频
     */
    public boolean checkVideoIsEmpty() {
        return video == null;
    }

    /**
     * 文字、图片、视频是否都是空的
     */
    public boolean checkContentIsEmpty() {
        // TextUtils.isEmpty treats null and "" alike. For example, text "" with null images and a
        // null video gives true, while text "hi", a single image or any video gives false.
        return TextUtils.isEmpty(activitiesText) && checkImageIsEmpty() && checkVideoIsEmpty();
    }


    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public String getActivitiesType() {
        return activitiesType;
    }

    public void setActivitiesType(String activitiesType) {
        this.activitiesType = activitiesType;
    }

    public List<ImageInfoValue> getActivitiesImageInfo() {
        return activitiesImageInfo;
    }

    public void setActivitiesImageInfo(List<ImageInfoValue> activitiesImageInfo) {
        this.activitiesImageInfo = activitiesImageInfo;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getVideoImageUrl() {
        // Joins the cover's CDN prefix and its path by plain concatenation and adds no separator,
        // so any separator has to be part of one of the two values; with no video the result is
        // "".
        if (video == null)
            return "";
        else return video.getImageCdn() + video.getImagePath();
    }


    public String getActivitiesBgImage() {
        // Gives "" rather than null when no background object is set; otherwise it returns
        // whatever getImage returns.
        if (bgdImage != null)
            return bgdImage.getImage();
        return "";
    }
}
