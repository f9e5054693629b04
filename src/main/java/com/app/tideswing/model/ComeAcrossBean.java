/*
 * Holds one post card of the encounter home feed, extending TsContent so it can be used wherever
 * that type is expected. Most members only store values. The logic lies in the repeat marking:
 * setRepeatType sets type 11 together with card flag 4, while isRepeatType tests only the type.
 * Several fields start with non-zero defaults, and toString reports only part of the state.
 */
package com.app.tideswing.model;

import com.app.http.websocket.model.TsContent;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 遇见首页
 */
public class ComeAcrossBean extends TsContent implements Serializable {

    /**
     * Values for filterHobby; new beans start at NO_FILTER_HOBBY.
     */
    public static final int NO_FILTER_HOBBY = 0;// 不是兴趣贴
    public static final int VIP_FILTER_HOBBY = 1;// 是VIP兴趣贴
    private int activitiesId;
    private String activitiesText;
    private String createTime;
    private int unreadCount;
    private List<String> activitiesImages;//用于展示的贴图list
    /**
     * Elements are untyped Object, so readers must check or cast each entry themselves.
     */
    private List<Object> matchList;
    /**
     * setRepeatType and isRepeatType are the only places in this class that use 11.
     */
    private int type;//11为重复类型
    private Long currentTime;
    private File imgFile;

    /**
     * setRepeatType writes 4 here, but isRepeatType ignores this field, so a bean with flag 4 and
     * another type is not treated as repeated.
     */
    private int showTipsCard;// 卡片标识,重复类型为4
    private int updateBg;

    private int filterHobby = NO_FILTER_HOBBY;
    private int recommendState;
    private String activitiesState;

    /**
     * Stored as a string and set to "1" even when the no-argument constructor is used.
     */
    private String activitiesType = "1";

    private String coverImagePath;
    private String localCoverImagePath;
    private String coverImageCdn;

    /**
     * Starts at 0; it is read and written through getSendActivitiesState and
     * setSendActivitiesState.
     */
    private int sendActivitiesState = 0;

    public ComeAcrossBean() {

    }

    /**
     * Sets only the card flag and leaves type at 0, so isRepeatType returns false even when 4 is
     * passed.
     */
    public ComeAcrossBean(int showTipsCard) {
        this.showTipsCard = showTipsCard;
    }

    public int getFilterHobby() {
        return filterHobby;
    }

    public void setFilterHobby(int filterHobby) {
        this.filterHobby = filterHobby;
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

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public List<String> getActivitiesImages() {
        return activitiesImages;
    }

    public void setActivitiesImages(List<String> activitiesImages) {
        this.activitiesImages = activitiesImages;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets both fields in one call so they agree; calling setType(11) alone makes isRepeatType
     * true but leaves showTipsCard unchanged.
     */
    public void setRepeatType() {
        this.setType(11);
        this.setShowTipsCard(4);
    }

    /**
     * Example: after setRepeatType the type is 11 and this returns true; after setType(3) it
     * returns false whatever showTipsCard holds.
     */
    public boolean isRepeatType() {
        return this.type == 11;
    }

    public String getActivitiesType() {
        return activitiesType;
    }

    public void setActivitiesType(String activitiesType) {
        this.activitiesType = activitiesType;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public String getLocalCoverImagePath() {
        return localCoverImagePath;
    }

    public void setLocalCoverImagePath(String localCoverImagePath) {
        this.localCoverImagePath = localCoverImagePath;
    }

    public String getCoverImageCdn() {
        return coverImageCdn;
    }

    public void setCoverImageCdn(String coverImageCdn) {
        this.coverImageCdn = coverImageCdn;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public File getImgFile() {
        return imgFile;
    }

    public void setImgFile(File imgFile) {
        this.imgFile = imgFile;
    }

    public int getShowTipsCard() {
        return showTipsCard;
    }

    public int getRecommendState() {
        return recommendState;
    }

    public void setRecommendState(int recommendState) {
        this.recommendState = recommendState;
    }

    public void setShowTipsCard(int showTipsCard) {
        this.showTipsCard = showTipsCard;
    }

    public int getUpdateBg() {
        return updateBg;
    }

    public void setUpdateBg(int updateBg) {
        this.updateBg = updateBg;
    }

    public List<Object> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<Object> matchList) {
        this.matchList = matchList;
    }

    public String getActivitiesState() {
        return activitiesState;
    }

    public void setActivitiesState(String activitiesState) {
        this.activitiesState = activitiesState;
    }

    public int getSendActivitiesState() {
        return sendActivitiesState;
    }

    /**
     * Leaves out filterHobby, recommendState, activitiesState, activitiesType, the three cover
     * image fields and sendActivitiesState, so logs built from it do not show those values.
     */
    @Override
    public String toString() {
        return "ComeAcrossBean{" +
                "activitiesId=" + activitiesId +
                ", activitiesText='" + activitiesText + '\'' +
                ", createTime='" + createTime + '\'' +
                ", unreadCount=" + unreadCount +
                ", activitiesImages=" + activitiesImages +
                ", matchList=" + matchList +
                ", type=" + type +
                ", currentTime=" + currentTime +
                ", imgFile=" + imgFile +
                ", showTipsCard=" + showTipsCard +
                ", updateBg=" + updateBg +
                '}';
    }

    public void setSendActivitiesState(final int state) {
        this.sendActivitiesState = state;
    }

}
