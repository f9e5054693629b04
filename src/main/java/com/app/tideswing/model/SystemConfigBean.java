/*
 * Holds app-wide configuration as a plain mutable bean: each field has a getter, and a setter that
 * assigns without checks, covering message retries, prompt and pop-up texts, video limits, input
 * timing strings, reward flags, background images and comment groups. Several fields get working
 * defaults from initializers, so an instance from the implicit no-arg constructor is usable before
 * any setter runs, while the rest start as null, 0 or false. The item list timestamp is the one
 * member with a boxed getter and two setter overloads.
 */
package com.app.tideswing.model;

import com.app.tideswing.model.table.BgImageConfig;

import java.util.ArrayList;
import java.util.Set;

public class SystemConfigBean {
    /**
     * The retry settings start at 3 and 5 and keep those values until a setter replaces them; this
     * class does not fix the unit of the interval.
     */
    private int messageRetryTimes = 3;//消息重试次数
    private int messageRetryInterval = 5;//消息重试间隔
    /**
     * It has no initializer, so it reads 0 when never set.
     */
    private int addFriendCommentTipsTriggerNumber;
    private String initialWaitComeAcrossDescription;//注册提示文案
    private String normalWaitComeAcrossDescription;//待遇见提示文案
    /**
     * Text and link fields here and below default to null, so callers need a fallback for any
     * value that was never set.
     */
    private String sharingDownloadUrl;
    private String thumbnail;
    private String businessScore;//审核评分
    /**
     * Held as a boxed Long, so it can be null when no update time is known, unlike
     * itemListUpdateTimestamp, which is a primitive and reads 0.
     */
    private Long privacyPolicyUpdate;//隐私协议更新时间戳
    /**
     * The defaults 1024, 1800000 and 15000 are kept unless replaced. The class does not relate the
     * limit, the input duration and the clip duration to each other, so any consistency between
     * them has to come from whoever sets them.
     */
    private long videoInputLimit = 1024;
    private long videoInputDuration = 1800000;
    private long videoClipDuration = 15000;
    /**
     * A primitive long starting at 0. The getter boxes it into a Long, and there are two setters,
     * one taking Long and one long, with the compiler choosing between them by the argument's
     * static type.
     */
    private long itemListUpdateTimestamp = 0;
    private BgImageConfig bgdImage;//我和星的背景图
    private String lightSenderText;//点亮同步公告
    private String lightReceiverText;//被点亮同步公告
    /**
     * Sets, so each guide text appears at most once; iteration order depends on the Set
     * implementation handed to the setter, and both fields are null until set.
     */
    private Set<String> activitiesGuideText;//发动态引导语
    private Set<String> activitiesGuideTextOld;//之前的引导语
    /**
     * rewardState starts at 0 and rewardSwitch at 1, so a config that never sets the switch
     * reports 1.
     */
    private int rewardState = 0;//星币引导规则展示
    private int rewardSwitch = 1;//星币开关(1为开，0为关)
    private String playGuideA;
    private String playGuideB;
    /**
     * Stored as strings with a default of "3000", so any numeric use needs parsing, and the
     * setters also accept text that is not a number.
     */
    private String inputtingDuration = "3000";
    private String inputtingInterval = "3000";
    /**
     * Neither field has an initializer, so both read 0 when never set.
     */
    private long videoBitRate;//视频码率
    private int videoFrameRate;//视频帧率
    private String comeAcrossCodeUrl;//遇见码云链接
    private String repeatActivitiesCardUrl;//重复动态卡片地址
    /**
     * Defaults to 4; the setter accepts any int, including zero or negative values.
     */
    private int repeatActivitiesLimitCount = 4;//重复的最大条数
    /**
     * New and old variants of the pop-up title and content are separate fields, and nothing in
     * this class chooses between them.
     */
    private String popUpTitleNew;
    private String popUpTitleOld;
    private String popUpContentNew;
    private String popUpContentOld;

    private ChatComicImagesBean chatComicImages;

    private String expirationVIPAlertTitle;
    private String expirationVIPAlertContent;

    public String getExpirationVIPAlertTitle() {
        return expirationVIPAlertTitle;
    }

    public void setExpirationVIPAlertTitle(String expirationVIPAlertTitle) {
        this.expirationVIPAlertTitle = expirationVIPAlertTitle;
    }

    public String getExpirationVIPAlertContent() {
        return expirationVIPAlertContent;
    }

    public void setExpirationVIPAlertContent(String expirationVIPAlertContent) {
        this.expirationVIPAlertContent = expirationVIPAlertContent;
    }

    public int getRepeatActivitiesLimitCount() {
        return repeatActivitiesLimitCount;
    }

    public void setRepeatActivitiesLimitCount(int repeatActivitiesLimitCount) {
        this.repeatActivitiesLimitCount = repeatActivitiesLimitCount;
    }

    public int getRewardSwitch() {
        return rewardSwitch;
    }

    public void setRewardSwitch(int rewardSwitch) {
        this.rewardSwitch = rewardSwitch;
    }

    public String getPopUpTitleNew() {
        return popUpTitleNew;
    }

    public void setPopUpTitleNew(String popUpTitleNew) {
        this.popUpTitleNew = popUpTitleNew;
    }

    public String getPopUpTitleOld() {
        return popUpTitleOld;
    }

    public void setPopUpTitleOld(String popUpTitleOld) {
        this.popUpTitleOld = popUpTitleOld;
    }

    public String getPopUpContentNew() {
        return popUpContentNew;
    }

    /**
     * Boxes the primitive field, so it never returns null; an unset value comes back as 0.
     */
    public Long getItemListUpdateTimestamp() {
        return itemListUpdateTimestamp;
    }

    /**
     * The Long argument is unboxed into the primitive field, so passing null throws
     * NullPointerException; a call with a plain long value resolves to the long overload instead.
     */
    public void setItemListUpdateTimestamp(Long itemListUpdateTimestamp) {
        this.itemListUpdateTimestamp = itemListUpdateTimestamp;
    }

    public void setPopUpContentNew(String popUpContentNew) {
        this.popUpContentNew = popUpContentNew;
    }

    /**
     * Starts false until setRecallSupport is called.
     */
    private boolean recallSupport;

    public boolean isRecallSupport() {
        return recallSupport;
    }

    public void setRecallSupport(boolean recallSupport) {
        this.recallSupport = recallSupport;
    }

    public String getPopUpContentOld() {
        return popUpContentOld;
    }

    public void setPopUpContentOld(String popUpContentOld) {
        this.popUpContentOld = popUpContentOld;
    }

    /**
     * Six CommentBean groups, declared in two places in the class, all start null. The getters
     * return the stored list itself, so changes made through a returned list alter this config.
     */
    private ArrayList<CommentBean> comeAcrossBetterGroup1;
    private ArrayList<CommentBean> comeAcrossBetterGroup2;

    public ArrayList<CommentBean> getComeAcrossBetterGroup1() {
        return comeAcrossBetterGroup1;
    }

    public void setComeAcrossBetterGroup1(ArrayList<CommentBean> comeAcrossBetterGroup1) {
        this.comeAcrossBetterGroup1 = comeAcrossBetterGroup1;
    }

    public ArrayList<CommentBean> getComeAcrossBetterGroup2() {
        return comeAcrossBetterGroup2;
    }

    public void setComeAcrossBetterGroup2(ArrayList<CommentBean> comeAcrossBetterGroup2) {
        this.comeAcrossBetterGroup2 = comeAcrossBetterGroup2;
    }

    public ArrayList<CommentBean> getComeAcrossTextShorterGroup1() {
        return comeAcrossTextShorterGroup1;
    }

    public void setComeAcrossTextShorterGroup1(ArrayList<CommentBean> comeAcrossTextShorterGroup1) {
        this.comeAcrossTextShorterGroup1 = comeAcrossTextShorterGroup1;
    }

    public ArrayList<CommentBean> getComeAcrossTextShorterGroup2() {
        return comeAcrossTextShorterGroup2;
    }

    public void setComeAcrossTextShorterGroup2(ArrayList<CommentBean> comeAcrossTextShorterGroup2) {
        this.comeAcrossTextShorterGroup2 = comeAcrossTextShorterGroup2;
    }

    public ArrayList<CommentBean> getComeAcrossTextAndPicNormalGroup1() {
        return comeAcrossTextAndPicNormalGroup1;
    }

    public void setComeAcrossTextAndPicNormalGroup1(ArrayList<CommentBean> comeAcrossTextAndPicNormalGroup1) {
        this.comeAcrossTextAndPicNormalGroup1 = comeAcrossTextAndPicNormalGroup1;
    }

    public ArrayList<CommentBean> getComeAcrossTextAndPicNormalGroup2() {
        return comeAcrossTextAndPicNormalGroup2;
    }

    public void setComeAcrossTextAndPicNormalGroup2(ArrayList<CommentBean> comeAcrossTextAndPicNormalGroup2) {
        this.comeAcrossTextAndPicNormalGroup2 = comeAcrossTextAndPicNormalGroup2;
    }

    /**
     * Declared after the getters that read them, which Java permits for fields used inside
     * methods.
     */
    private ArrayList<CommentBean> comeAcrossTextShorterGroup1;
    private ArrayList<CommentBean> comeAcrossTextShorterGroup2;
    private ArrayList<CommentBean> comeAcrossTextAndPicNormalGroup1;
    private ArrayList<CommentBean> comeAcrossTextAndPicNormalGroup2;

    public ChatComicImagesBean getChatComicImages() {
        return chatComicImages;
    }

    public void setChatComicImages(ChatComicImagesBean chatComicImages) {
        this.chatComicImages = chatComicImages;
    }

    public Set<String> getActivitiesGuideTextOld() {
        return activitiesGuideTextOld;
    }

    public void setActivitiesGuideTextOld(Set<String> activitiesGuideTextOld) {
        this.activitiesGuideTextOld = activitiesGuideTextOld;
    }

    public Set<String> getActivitiesGuideText() {
        return activitiesGuideText;
    }

    public void setActivitiesGuideText(Set<String> activitiesGuideText) {
        this.activitiesGuideText = activitiesGuideText;
    }

    public String getSharingDownloadUrl() {
        return sharingDownloadUrl;
    }

    public void setSharingDownloadUrl(String sharingDownloadUrl) {
        this.sharingDownloadUrl = sharingDownloadUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getBusinessScore() {
        return businessScore;
    }

    public void setBusinessScore(String businessScore) {
        this.businessScore = businessScore;
    }

    public Long getPrivacyPolicyUpdate() {
        return privacyPolicyUpdate;
    }

    public void setPrivacyPolicyUpdate(Long privacyPolicyUpdate) {
        this.privacyPolicyUpdate = privacyPolicyUpdate;
    }

    public String getInitialWaitComeAcrossDescription() {
        return initialWaitComeAcrossDescription;
    }

    public void setInitialWaitComeAcrossDescription(String initialWaitComeAcrossDescription) {
        this.initialWaitComeAcrossDescription = initialWaitComeAcrossDescription;
    }

    public String getNormalWaitComeAcrossDescription() {
        return normalWaitComeAcrossDescription;
    }

    public void setNormalWaitComeAcrossDescription(String normalWaitComeAcrossDescription) {
        this.normalWaitComeAcrossDescription = normalWaitComeAcrossDescription;
    }

    public int getAddFriendCommentTipsTriggerNumber() {
        return addFriendCommentTipsTriggerNumber;
    }

    public void setAddFriendCommentTipsTriggerNumber(int addFriendCommentTipsTriggerNumber) {
        this.addFriendCommentTipsTriggerNumber = addFriendCommentTipsTriggerNumber;
    }

    public String getPlayGuideA() {
        return playGuideA;
    }

    public void setPlayGuideA(String playGuideA) {
        this.playGuideA = playGuideA;
    }

    public String getPlayGuideB() {
        return playGuideB;
    }

    public void setPlayGuideB(String playGuideB) {
        this.playGuideB = playGuideB;
    }

    public int getMessageRetryTimes() {
        return messageRetryTimes;
    }

    public void setMessageRetryTimes(int messageRetryTimes) {
        this.messageRetryTimes = messageRetryTimes;
    }

    public int getMessageRetryInterval() {
        return messageRetryInterval;
    }

    public void setMessageRetryInterval(int messageRetryInterval) {
        this.messageRetryInterval = messageRetryInterval;
    }

    public String getInputtingDuration() {
        return inputtingDuration;
    }

    public void setInputtingDuration(String inputtingDuration) {
        this.inputtingDuration = inputtingDuration;
    }

    public String getInputtingInterval() {
        return inputtingInterval;
    }

    public void setInputtingInterval(String inputtingInterval) {
        this.inputtingInterval = inputtingInterval;
    }


    public String getComeAcrossCodeUrl() {
        return comeAcrossCodeUrl;
    }

    public void setComeAcrossCodeUrl(String comeAcrossCodeUrl) {
        this.comeAcrossCodeUrl = comeAcrossCodeUrl;
    }

    public String getRepeatActivitiesCardUrl() {
        return repeatActivitiesCardUrl;
    }

    public void setRepeatActivitiesCardUrl(String repeatActivitiesCardUrl) {
        this.repeatActivitiesCardUrl = repeatActivitiesCardUrl;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public long getVideoBitRate() {
        return videoBitRate;
    }

    public void setVideoBitRate(long videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public long getVideoInputLimit() {
        return videoInputLimit;
    }

    public void setVideoInputLimit(long videoInputLimit) {
        this.videoInputLimit = videoInputLimit;
    }

    public long getVideoInputDuration() {
        return videoInputDuration;
    }

    public void setVideoInputDuration(long videoInputDuration) {
        this.videoInputDuration = videoInputDuration;
    }

    public long getVideoClipDuration() {
        return videoClipDuration;
    }

    public void setVideoClipDuration(long videoClipDuration) {
        this.videoClipDuration = videoClipDuration;
    }

    public int getRewardState() {
        return rewardState;
    }

    public void setRewardState(int rewardState) {
        this.rewardState = rewardState;
    }

    /**
     * The overload for primitive arguments assigns directly, so unlike the Long overload it cannot
     * fail on null.
     */
    public void setItemListUpdateTimestamp(long itemListUpdateTimestamp) {
        this.itemListUpdateTimestamp = itemListUpdateTimestamp;
    }

    /**
     * Returns a BgImageConfig from the table package, a different type from the BgdImageBean used
     * in the story detail bean.
     */
    public BgImageConfig getBgdImage() {
        return bgdImage;
    }

    public void setBgdImage(BgImageConfig bgdImage) {
        this.bgdImage = bgdImage;
    }

    public String getLightSenderText() {
        return lightSenderText;
    }

    public void setLightSenderText(String lightSenderText) {
        this.lightSenderText = lightSenderText;
    }

    public String getLightReceiverText() {
        return lightReceiverText;
    }

    public void setLightReceiverText(String lightReceiverText) {
        this.lightReceiverText = lightReceiverText;
    }

    /**
     * Starts as an empty list so reads need no null check, but setBotOfflineIds can replace it
     * with null, and the getter returns the live list, so caller edits change this config.
     */
    private ArrayList<String> botOfflineIds = new ArrayList<>();

    public ArrayList<String> getBotOfflineIds() {
        return botOfflineIds;
    }

    public void setBotOfflineIds(ArrayList<String> botOfflineIds) {
        this.botOfflineIds = botOfflineIds;
    }
}
