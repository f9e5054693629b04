/*
 * Holds the full detail of one post as a serializable value. Apart from accessors it offers a
 * static formatter that abbreviates large encounter counts, and two emptiness checks. The content
 * check builds on the image check, treating a post with neither text nor image URLs as empty. The
 * video, background image and image info fields do not take part in either check.
 */
package com.app.tideswing.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * activities详细信息
 */
public class ComeAcrossDetailBean implements Serializable {

    private int activitiesId;
    private String activitiesText;
    private String activitiesUserId;
    private String activitiesState;//动态文章状态
    /**
     * checkImageIsEmpty reads only this list; activitiesImageInfo, video and bgdImage are not
     * consulted there.
     */
    private List<String> activitiesImages;
    private String matchSource;//匹配来源
    private String matchModel;//匹配模式
    private int countPushPost;
    private int allComeAcrossTimes;
    private int matchActivitiesId;

    private String activitiesType;
    private VideoBean video;
    private BgdImageBean bgdImage;
    private List<ImageInfoValue> activitiesImageInfo;
    private String matchActivitiesType;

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

    public String getActivitiesText() {
        return activitiesText;
    }

    public void setActivitiesText(String activitiesText) {
        this.activitiesText = activitiesText;
    }

    public int getMatchActivitiesId() {
        return matchActivitiesId;
    }

    public void setMatchActivitiesId(int matchActivitiesId) {
        this.matchActivitiesId = matchActivitiesId;
    }

    public String getActivitiesUserId() {
        return activitiesUserId;
    }

    public void setActivitiesUserId(String activitiesUserId) {
        this.activitiesUserId = activitiesUserId;
    }

    public List<String> getActivitiesImages() {
        return activitiesImages;
    }

    public void setActivitiesImages(List<String> activitiesImages) {
        this.activitiesImages = activitiesImages;
    }

    public String getMatchSource() {
        return matchSource;
    }

    public void setMatchSource(String matchSource) {
        this.matchSource = matchSource;
    }

    public String getMatchModel() {
        return matchModel;
    }

    public void setMatchModel(String matchModel) {
        this.matchModel = matchModel;
    }

    public int getCountPushPost() {
        return countPushPost;
    }

    public void setCountPushPost(int countPushPost) {
        this.countPushPost = countPushPost;
    }

    public int getAllComeAcrossTimes() {
        return allComeAcrossTimes;
    }

    public void setAllComeAcrossTimes(int allComeAcrossTimes) {
        this.allComeAcrossTimes = allComeAcrossTimes;
    }

    /**
     * Static, so callers pass the count in rather than using the instance field. Both comparisons
     * are strict: 99999 returns "99999", 100000 and 999999 both return "10w+", and 1000000 returns
     * "100w+". Negative counts fall through and return their digits with the minus sign.
     */
    public static String getAllComeAcrossTimeFormat(int allComeAcrossTimes) {
        if(allComeAcrossTimes > 999999) {
            return "100w+";
        } else if(allComeAcrossTimes > 99999) {
            return "10w+";
        } else {
            return String.valueOf(allComeAcrossTimes);
        }
    }

    /** 判断是否没有图片 */
    public boolean checkImageIsEmpty() {
        // The null test runs first, so a missing list counts as empty instead of throwing; size()
        // <= 0 catches the empty list.
        return this.activitiesImages == null || this.activitiesImages.size() <= 0;
    }

    /** 判断图片和文字是否都为空 */
    public boolean checkContentIsEmpty() {
        // TextUtils.isEmpty treats null and "" as empty, but whitespace-only text counts as
        // content, and a list holding only empty strings still counts as having images.
        return TextUtils.isEmpty(this.activitiesText) && checkImageIsEmpty();
    }

    public String getActivitiesType() {
        return activitiesType;
    }

    public void setActivitiesType(String activitiesType) {
        this.activitiesType = activitiesType;
    }

    public String getMatchActivitiesType() {
        return matchActivitiesType;
    }

    public void setMatchActivitiesType(String matchActivitiesType) {
        this.matchActivitiesType = matchActivitiesType;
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

    public BgdImageBean getBgdImage() {
        return bgdImage;
    }

    public void setBgdImage(BgdImageBean bgdImage) {
        this.bgdImage = bgdImage;
    }
}
