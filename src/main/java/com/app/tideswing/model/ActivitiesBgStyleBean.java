package com.app.tideswing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A background style of the post editor (type 1 AI style, 2 random images), stored in
 * t_activities_bg_style. createResult holds the state of the background made with this style.
 */
public class ActivitiesBgStyleBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Placeholders shown while the style list loads. */
    private static final int LOADING_ITEM_COUNT = 4;

    private Long id;
    private long styleId;
    private int type;
    private String name;
    private String coverImage;
    private boolean isBetaState;
    private int usedCount;
    private List<RandomBgImage> randomImages;
    private BgCreateResult createResult;
    private boolean isRead;
    private boolean isNoStyleItem;
    private transient boolean isLoadingItem;

    public ActivitiesBgStyleBean() {
    }

    public ActivitiesBgStyleBean(Long id, long styleId, int type, String name, String coverImage, boolean isBetaState,
                                 int usedCount, List<RandomBgImage> randomImages, BgCreateResult createResult, boolean isRead,
                                 boolean isNoStyleItem) {
        this.id = id;
        this.styleId = styleId;
        this.type = type;
        this.name = name;
        this.coverImage = coverImage;
        this.isBetaState = isBetaState;
        this.usedCount = usedCount;
        this.randomImages = randomImages;
        this.createResult = createResult;
        this.isRead = isRead;
        this.isNoStyleItem = isNoStyleItem;
    }

    public static List<ActivitiesBgStyleBean> getLoadingList() {
        List<ActivitiesBgStyleBean> list = new ArrayList<>();
        for (int i = 0; i < LOADING_ITEM_COUNT; i++) {
            ActivitiesBgStyleBean bean = new ActivitiesBgStyleBean();
            bean.isLoadingItem = true;
            list.add(bean);
        }
        return list;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public boolean isBetaState() {
        return isBetaState;
    }

    public void setBetaState(boolean betaState) {
        isBetaState = betaState;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    /** Times this style was used, counted for AI styles only. */
    public int getUsedCountByType() {
        return isAiStyle() ? usedCount : 0;
    }

    public List<RandomBgImage> getRandomImages() {
        return randomImages;
    }

    public void setRandomImages(List<RandomBgImage> randomImages) {
        this.randomImages = randomImages;
    }

    /** One of the style's images, picked at random; null when it has none. */
    public RandomBgImage getRandomImage() {
        if (randomImages == null || randomImages.isEmpty()) {
            return null;
        }
        return randomImages.get(new Random().nextInt(randomImages.size()));
    }

    /** The create state, made on first use from this style's id, type and name. */
    public BgCreateResult getCreateResult() {
        if (createResult == null) {
            createResult = newCreateResult();
        }
        return createResult;
    }

    public void setCreateResult(BgCreateResult createResult) {
        this.createResult = createResult;
    }

    private BgCreateResult newCreateResult() {
        BgCreateResult result = new BgCreateResult();
        result.setStyleId(styleId);
        result.setType(type);
        result.setName(name);
        return result;
    }

    /** Drops the made background. */
    public void setBgCreateToDefault() {
        createResult = newCreateResult();
    }

    /** Puts a running creation back to the state saved before it. */
    public void setRunningToLast() {
        getCreateResult().setStateToLast();
    }

    public String getStringCreateImageId() {
        return String.valueOf(getCreateResult().getBgImageId());
    }

    public boolean isAiStyle() {
        return type == 1;
    }

    public boolean isAiStyleCreateFinish() {
        return getCreateResult().isCreateFinish();
    }

    public boolean isAiBgImageLoadingFinish() {
        return getCreateResult().isBgImageLoadingFinish();
    }

    /** Name of the style type in tracking events. */
    public String getPostEventTypeName() {
        return isAiStyle() ? "AI style" : "random style";
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /** The same flag as isRead(), under the name Kotlin callers read it by (read). */
    public boolean getRead() {
        return isRead;
    }

    public boolean isNoStyleItem() {
        return isNoStyleItem;
    }

    public void setIsNoStyleItem(boolean noStyleItem) {
        isNoStyleItem = noStyleItem;
    }

    public boolean isLoadingItem() {
        return isLoadingItem;
    }
}
