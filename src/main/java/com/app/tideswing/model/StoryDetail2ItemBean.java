/*
 * Carries a user's story detail for display: profile text fields, a background image, a comment
 * count, the user's light records and a list of posts, each post a StoryActivitiesDetailBean. The
 * nested post type adds per-post view state held in data-binding observables, next to plain fields
 * for comments, tags and a deleted flag. Outer fields start null except the comment count, so list
 * getters can return null until set, while getActivitiesBgImage turns a missing background into an
 * empty string.
 */
package com.app.tideswing.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Marked Serializable, so Java serialization of a detail only succeeds if every object reachable
 * from its fields, the nested posts and their observables included, is serializable too.
 */
public class StoryDetail2ItemBean implements Serializable {

    /**
     * A post extended with view state. The observable members are created once here and exposed
     * only through getters, so bound views keep watching the same instances; callers change them
     * with set() on the returned object instead of replacing them.
     */
    public static class StoryActivitiesDetailBean extends ActivitiesListBean {
        /**
         * Text typed into this post's input; it is created without a value, so get() returns null
         * until something is set.
         */
        private ObservableField<String> strInputContent = new ObservableField<>();
        /**
         * These four flags start false, and setting one through its observable notifies bound
         * views, which the plain fields below do not do.
         */
        private ObservableBoolean isLightIng = new ObservableBoolean();
        private ObservableBoolean isLight = new ObservableBoolean();
        private ObservableBoolean isShowSendBtn = new ObservableBoolean();
        private ObservableBoolean isChangeAlpha = new ObservableBoolean();
        private ActivitiesDetailLightBean lightBean;
        /**
         * Starts as an empty list so reads need no null check, but setCommentList can store null,
         * and getCommentList hands back the live list, so edits by callers change this post's
         * comments directly.
         */
        private List<CommentBean> commentList = new ArrayList<>();
        private String md5CommentTag;
        private String activitiesCommentTag;
        /**
         * Plain field with no change notification, so a view bound to it does not refresh by
         * itself when setDelete is called.
         */
        private boolean isDelete;
        /**
         * State of this post's input, one of CommonConstants.InputStatus.
         */
        private int specialChar;

        public int getSpecialChar() {
            return specialChar;
        }

        public void setSpecialChar(int specialChar) {
            this.specialChar = specialChar;
        }

        public String getActivitiesCommentTag() {
            return activitiesCommentTag;
        }

        public void setActivitiesCommentTag(String activitiesCommentTag) {
            this.activitiesCommentTag = activitiesCommentTag;
        }

        public String getMd5CommentTag() {
            return md5CommentTag;
        }

        public void setMd5CommentTag(String md5CommentTag) {
            this.md5CommentTag = md5CommentTag;
        }

        public List<CommentBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentBean> commentList) {
            this.commentList = commentList;
        }

        public boolean isDelete() {
            return isDelete;
        }

        public void setDelete(boolean delete) {
            isDelete = delete;
        }

        public ObservableBoolean getIsLightIng() {
            return isLightIng;
        }

        public ActivitiesDetailLightBean getLightBean() {
            return lightBean;
        }

        public void setLightBean(ActivitiesDetailLightBean lightBean) {
            this.lightBean = lightBean;
        }

        public ObservableBoolean getIsLight() {
            return isLight;
        }

        public ObservableField<String> getStrInputContent() {
            return strInputContent;
        }

        public ObservableBoolean getIsShowSendBtn() {
            return isShowSendBtn;
        }

        public ObservableBoolean getIsChangeAlpha() {
            return isChangeAlpha;
        }
    }

    private String avatarName;
    private String province;
    private String city;
    private String nickname;
    private String birthday;
    private String sex;
    private String country;
    private BgdImageBean bgdImage;
    /**
     * Starts at 0 rather than null, so an unset count reads as zero.
     */
    private int crossCommentCount = 0;
    /**
     * Both lists stay null until their setters run, and the getters return them as stored, so
     * callers must check for null before iterating.
     */
    private List<ActivitiesDetailLightBean> lightListInfo;
    private List<StoryActivitiesDetailBean> activitiesListInfo;
    private UserBean.VipInfo vipInfo;

    public BgdImageBean getBgdImage() {
        return bgdImage;
    }

    public void setBgdImage(BgdImageBean bgdImage) {
        this.bgdImage = bgdImage;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getCrossCommentCount() {
        return crossCommentCount;
    }

    public void setCrossCommentCount(int crossCommentCount) {
        this.crossCommentCount = crossCommentCount;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public List<StoryActivitiesDetailBean> getActivitiesListInfo() {
        return activitiesListInfo;
    }

    public void setActivitiesListInfo(List<StoryActivitiesDetailBean> activitiesListInfo) {
        this.activitiesListInfo = activitiesListInfo;
    }

    public List<ActivitiesDetailLightBean> getLightListInfo() {
        return lightListInfo;
    }

    public void setLightListInfo(List<ActivitiesDetailLightBean> lightListInfo) {
        this.lightListInfo = lightListInfo;
    }

    /**
     * When bgdImage is null this yields an empty string instead of throwing; otherwise it passes
     * on whatever bgdImage.getImage() returns.
     */
    public String getActivitiesBgImage() {
        if (bgdImage != null) return bgdImage.getImage();
        return "";
    }

    public UserBean.VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(UserBean.VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }
}
