/*
 * Serializable snapshot of an activity as referenced from a comment, extending Content. It is
 * filled either by the full constructor or by the no-arg constructor followed by setters. Getters
 * and setters expose every field, and getBgdImageUrl turns the optional background image into a
 * URL string. List and bean fields are held by reference, so changes made elsewhere are visible
 * here.
 */
package com.app.tideswing.model.message;

import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.BgdImageBean;
import com.app.tideswing.model.Content;
import com.app.tideswing.model.ImageInfoValue;
import com.app.tideswing.model.VideoBean;

import java.io.Serializable;
import java.util.List;

public class CommentActivities extends Content implements Serializable {
    /**
     * A fixed serial version keeps earlier serialized instances readable. Changing it makes Java
     * deserialization of older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6877488914132831012L;
    /**
     * Boxed Long, so an instance made with the no-arg constructor has a null id rather than 0.
     */
    private Long id;
    private int activitiesId;
    private String activitiesState;
    private String activitiesText;
    private List<String> activitiesImages;
    private String activitiesType;
    /**
     * Unlike the other fields, video, bgdImage and pinInfo are package-private, so classes in this
     * package can read them directly without the accessors.
     */
    VideoBean video;
    private List<ImageInfoValue> activitiesImageInfo;
    BgdImageBean bgdImage;
    private String activitiesUser;
    ActivitiesListBean.PinInfo pinInfo;
    private String createTime;
    private boolean isBack;

    /**
     * Returns an empty string instead of null when no background bean is set, so callers need no
     * null check in that case. A set bean whose image field is itself null still returns null.
     */
    public String getBgdImageUrl() {
        if (null == bgdImage) {
            return "";
        }
        return bgdImage.image;
    }


    /**
     * Parameter order differs from field order: activitiesUser and createTime come before
     * activitiesImages. Passing strings in field order compiles but stores them in the wrong
     * fields.
     */
    public CommentActivities(Long id, int activitiesId, String activitiesState, String activitiesText,
                             String activitiesUser, String createTime, List<String> activitiesImages, String activitiesType, VideoBean video, List<ImageInfoValue> activitiesImageInfo,
                             BgdImageBean bgdImage, ActivitiesListBean.PinInfo pinInfo, boolean isBack) {
        this.id = id;
        this.activitiesId = activitiesId;
        this.activitiesState = activitiesState;
        this.activitiesText = activitiesText;
        this.activitiesUser = activitiesUser;
        this.createTime = createTime;
        this.activitiesImages = activitiesImages;
        this.activitiesType = activitiesType;
        this.video = video;
        this.activitiesImageInfo = activitiesImageInfo;
        this.bgdImage = bgdImage;
        this.pinInfo = pinInfo;
        this.isBack = isBack;
    }

    /**
     * Leaves reference fields null, activitiesId 0 and isBack false, for code that fills the
     * object through setters or deserialization.
     */
    public CommentActivities() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getActivitiesText() {
        return activitiesText;
    }

    public void setActivitiesText(String activitiesText) {
        this.activitiesText = activitiesText;
    }

    public String getActivitiesUser() {
        return activitiesUser;
    }

    public void setActivitiesUser(String activitiesUser) {
        this.activitiesUser = activitiesUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public List<String> getActivitiesImages() {
        return activitiesImages;
    }

    public void setActivitiesImages(List<String> activitiesImages) {
        this.activitiesImages = activitiesImages;
    }

    public String getActivitiesType() {
        return activitiesType;
    }

    public void setActivitiesType(String activitiesType) {
        this.activitiesType = activitiesType;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public List<ImageInfoValue> getActivitiesImageInfo() {
        return activitiesImageInfo;
    }

    public void setActivitiesImageInfo(List<ImageInfoValue> activitiesImageInfo) {
        this.activitiesImageInfo = activitiesImageInfo;
    }

    public BgdImageBean getBgdImage() {
        return bgdImage;
    }

    public void setBgdImage(BgdImageBean bgdImage) {
        this.bgdImage = bgdImage;
    }

    /**
     * Named getIsBack/setIsBack, so bean introspection reports the property as isBack.
     */
    public boolean getIsBack() {
        return isBack;
    }

    public void setIsBack(boolean isBack) {
        this.isBack = isBack;
    }

    public ActivitiesListBean.PinInfo getPinInfo() {
        return pinInfo;
    }

    public void setPinInfo(ActivitiesListBean.PinInfo pinInfo) {
        this.pinInfo = pinInfo;
    }
}
