/*
 * Represents one activity entry in a list, both as a Serializable data holder and as a multi-type
 * adapter item whose type is itemSate. Three constructors build an entry from a
 * referenced-activity message, from a comment's activity, or from every field except
 * shareTipsProgress and reqTime. The rest is accessors plus checks for share-tips display,
 * self-only visibility and review state. shareTipsProgress is never set by a constructor, so every
 * entry starts with the tips hidden.
 */
package com.app.tideswing.model;

import android.text.TextUtils;

import com.app.tideswing.model.message.CommentActivities;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ActivitiesListBean implements Serializable, MultiItemEntity {

    /**
     * The UID is fixed so that adding or removing fields does not change the identity that Java
     * serialization checks when it reads older serialized entries.
     */
    private static final long serialVersionUID = 3503745961448920750L;

    private List<ImageInfoValue> activitiesImageInfo;

    /**
     * isUnderReview compares reviewState with this value as text; any other reviewState, including
     * null, means not under review.
     */
    public static final String REVIEW_STATE_UNDER_REVIEW = "1";

    /**
     * 活动内容
     */
    private String activitiesText;

    /**
     * 发布时间
     */
    private String createTime;

    // 用户id
    private String userId;


    /**
     * 点赞
     */
    private int thumbsUpCount;

    // 活动id
    private int id;

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    /**
     * This field is boxed, so it stays null unless the setter or the full constructor supplies it.
     * Like video, pinInfo and bgdImage, it is package-private.
     */
    Long keyId;

    private int state;

    // 查询列表的总数
    private int totalRow;


    /**
     * 评论数
     */

    private int commentCount;

    // 评论用户数(当前活动的评论数)
    private int commentUserCount;

    private int toUserLight;

    // 活动图
    private List<String> activitiesImages;

    /**
     * An int visibility code compared against ActivitiesDetailBean's constants; both copying
     * constructors set it to 0.
     */
    private int activitiesState;
    // 是否显示分享Tips，如果为 -1，则不显示，如果是0-1的值，则是分享tips当前的进展
    private float shareTipsProgress = SHARE_TIPS_NO_PROGRESS;

    /**
     * list 当前 item 类型
     * 例如 list 详情 index 页面数据类型。
     */
    private int itemSate;

    public String getReviewState() {
        return reviewState;
    }

    public void setReviewState(String reviewState) {
        this.reviewState = reviewState;
    }

    //审核
    private String reviewState;

    public String getActivitiesType() {
        return activitiesType;
    }

    public void setActivitiesType(String activitiesType) {
        this.activitiesType = activitiesType;
    }

    private String activitiesType;
    /**
     * 视频
     */
    VideoBean video;
    /**
     * 置顶信息
     */
    PinInfo pinInfo;

    /**
     * 背景图片
     */
    BgdImageBean bgdImage;

    //请求时间 list item
    private String reqTime;


    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public ActivitiesListBean() {
    }

    public ActivitiesListBean(int itemSate) {
        this.itemSate = itemSate;
    }


    /**
     * Copies the content from the message's activity and marks the entry with one thumbs-up and
     * ACTIVITIES_INVISIBLE_TO_ALL (0). userId comes from the parameter, not from the message, and
     * the counts, keyId, itemSate and reviewState keep their defaults.
     */
    public ActivitiesListBean(MessageReferenceActivity data, String userId) {
        this.activitiesText = data.getActivitiesText();
        this.activitiesImages = data.getActivitiesImages();
        this.video = data.getVideo();
        this.activitiesImageInfo = data.getActivitiesImageInfo();
        this.bgdImage = data.getBgdImage();
        this.userId = userId;
        this.thumbsUpCount = 1;
        this.activitiesState = ActivitiesDetailBean.ACTIVITIES_INVISIBLE_TO_ALL;
        this.createTime = data.getCreateTime();
        this.activitiesType = data.getActivitiesType();
        // The list bean's id takes the message's activitiesId.
        this.id = data.getActivitiesId();
        this.pinInfo = data.getPinInfo();
    }


    /**
     * Copies fewer fields than the message constructor: video, image info, background, creation
     * time and type all stay null here.
     */
    public ActivitiesListBean(CommentActivities activities, String userId) {
        this.activitiesText = activities.getActivitiesText();
        this.activitiesImages = activities.getActivitiesImages();
        this.userId = userId;
        this.thumbsUpCount = 1;
        this.activitiesState = ActivitiesDetailBean.ACTIVITIES_INVISIBLE_TO_ALL;
        this.id = activities.getActivitiesId();
        this.pinInfo = activities.getPinInfo();
    }

    /**
     * Sets every field except reqTime and shareTipsProgress, which keep null and
     * SHARE_TIPS_NO_PROGRESS.
     */
    public ActivitiesListBean(Long keyId, String userId, int state, int totalRow, String activitiesText, int commentCount,
                              int commentUserCount, String createTime, int id, int thumbsUpCount, List<String> activitiesImages,
                              List<ImageInfoValue> activitiesImageInfo, int toUserLight, int activitiesState, int itemSate,
                              String reviewState, String activitiesType, VideoBean video, BgdImageBean bgdImage, PinInfo pinInfo) {
        this.keyId = keyId;
        this.userId = userId;
        this.state = state;
        this.totalRow = totalRow;
        this.activitiesText = activitiesText;
        this.commentCount = commentCount;
        this.commentUserCount = commentUserCount;
        this.createTime = createTime;
        this.id = id;
        this.thumbsUpCount = thumbsUpCount;
        this.activitiesImages = activitiesImages;
        this.activitiesImageInfo = activitiesImageInfo;
        this.toUserLight = toUserLight;
        this.activitiesState = activitiesState;
        this.itemSate = itemSate;
        this.reviewState = reviewState;
        this.activitiesType = activitiesType;
        this.video = video;
        this.bgdImage = bgdImage;
        this.pinInfo = pinInfo;
    }

    public boolean isShowShareTips() {
        // A value of -1 (SHARE_TIPS_NO_PROGRESS) hides the tips, while 0 at the start, 0.5 halfway
        // or 1 at the end all return true.
        return shareTipsProgress >= 0;
    }

    public float getShareTipsProgress() {
        return shareTipsProgress;
    }

    /**
     * There is no range check: values outside -1 to 1 are stored as given, and any value at or
     * above 0 shows the tips.
     */
    public void setShareTipsProgress(float shareTipsProgress) {
        this.shareTipsProgress = shareTipsProgress;
    }

    public List<ImageInfoValue> getActivitiesImageInfo() {
        return activitiesImageInfo;
    }

    public void setActivitiesImageInfo(List<ImageInfoValue> activitiesImageInfo) {
        this.activitiesImageInfo = activitiesImageInfo;
    }

    public PinInfo getPinInfo() {
        return pinInfo;
    }

    public void setPinInfo(PinInfo pinInfo) {
        this.pinInfo = pinInfo;
    }

    public BgdImageBean getBgdImage() {
        return bgdImage;
    }

    /**
     * Returns "" rather than null when no background is set; otherwise it returns whatever
     * getImage returns.
     */
    public String getActivitiesBgImage() {
        if (bgdImage != null)
            return bgdImage.getImage();
        return "";
    }

    public void setBgdImage(BgdImageBean bgdImage) {
        this.bgdImage = bgdImage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public String getActivitiesText() {
        return activitiesText;
    }

    public void setActivitiesText(String activitiesText) {
        this.activitiesText = activitiesText;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getThumbsUpCount() {
        return thumbsUpCount;
    }

    public void setThumbsUpCount(int thumbsUpCount) {
        this.thumbsUpCount = thumbsUpCount;
    }

    public List<String> getActivitiesImages() {
        return activitiesImages;
    }

    public void setActivitiesImages(List<String> activitiesImages) {
        this.activitiesImages = activitiesImages;
    }

    public int getToUserLight() {
        return toUserLight;
    }

    public void setToUserLight(int toUserLight) {
        this.toUserLight = toUserLight;
    }

    public int getActivitiesState() {
        return activitiesState;
    }

    public boolean isVisibleToOneself() {
        // True only when activitiesState is 1; state 0 or any other value gives false.
        return activitiesState == ActivitiesDetailBean.ACTIVITIES_INVISIBLE_TO_OTHERS;
    }

    public void setActivitiesState(int activitiesState) {
        this.activitiesState = activitiesState;
    }

    public int getItemSate() {
        return itemSate;
    }

    public void setItemSate(int itemSate) {
        this.itemSate = itemSate;
    }

    @Override
    public int getItemType() {
        // The multi-item adapter reads this to pick the item's view type, so the itemSate given at
        // construction chooses the layout.
        return itemSate;
    }

    public String getReqTime() {
        return reqTime;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    public String getBgdImageUrl() {
        // Reads the image field directly, whereas getActivitiesBgImage calls getImage(); both
        // return "" when no background is set.
        if (bgdImage == null)
            return "";
        else return bgdImage.image;
    }

    public boolean isUnderReview() {
        // For example, reviewState "1" gives true, while "0", "" or null give false.
        return reviewState != null && TextUtils.equals(reviewState, REVIEW_STATE_UNDER_REVIEW);
    }

    public int getCommentUserCount() {
        return commentUserCount;
    }

    public void setCommentUserCount(int commentUserCount) {
        this.commentUserCount = commentUserCount;
    }

    /**
     * Carries only a pin flag, which the no-argument constructor leaves false. Its own fixed
     * serialVersionUID keeps serialized forms readable after field changes.
     */
    public static class PinInfo implements Serializable {

        private static final long serialVersionUID = -3292786751018432120L;
        public boolean pin;

        public PinInfo() {
        }

        public PinInfo(boolean pin) {
            this.pin = pin;
        }

    }

    /**
     * 隐藏分享Tips
     */
    public static final float SHARE_TIPS_NO_PROGRESS = -1.0f;

    /**
     * 开始显示分享Tips
     */
    public static final float SHARE_TIPS_START = 0.0f;

    /**
     * 分享Tips进度结束
     */
    public static final float SHARE_TIPS_END = 1.0f;
}
