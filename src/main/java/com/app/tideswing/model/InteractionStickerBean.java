package com.app.tideswing.model;

import java.io.Serializable;

/**
 * An interaction sticker of a group, stored per user in t_interaction_sticker. currentCount counts the interactions
 * done; the sticker unlocks when it reaches maxCount.
 */
public class InteractionStickerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String userID;
    private String groupId;
    private String groupName;
    private String stickerId;
    private String stickerName;
    private int stickerIndex;
    private Integer maxCount;
    private Integer currentCount;
    private boolean isLock;
    private boolean isNeedExecuteUnLockAnim;
    private boolean hasBeenShownUnLockHint;

    public InteractionStickerBean() {
    }

    public InteractionStickerBean(Long id, String userID, String groupId, String groupName, String stickerId, String stickerName, int stickerIndex, Integer maxCount, Integer currentCount, boolean isLock, boolean isNeedExecuteUnLockAnim, boolean hasBeenShownUnLockHint) {
        this.id = id;
        this.userID = userID;
        this.groupId = groupId;
        this.groupName = groupName;
        this.stickerId = stickerId;
        this.stickerName = stickerName;
        this.stickerIndex = stickerIndex;
        this.maxCount = maxCount;
        this.currentCount = currentCount;
        this.isLock = isLock;
        this.isNeedExecuteUnLockAnim = isNeedExecuteUnLockAnim;
        this.hasBeenShownUnLockHint = hasBeenShownUnLockHint;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public int getStickerIndex() {
        return stickerIndex;
    }

    public void setStickerIndex(int stickerIndex) {
        this.stickerIndex = stickerIndex;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public Integer getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(Integer currentCount) {
        this.currentCount = currentCount;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    public boolean isNeedExecuteUnLockAnim() {
        return isNeedExecuteUnLockAnim;
    }

    public void setNeedExecuteUnLockAnim(boolean isNeedExecuteUnLockAnim) {
        this.isNeedExecuteUnLockAnim = isNeedExecuteUnLockAnim;
    }

    public boolean getHasBeenShownUnLockHint() {
        return hasBeenShownUnLockHint;
    }

    public void setHasBeenShownUnLockHint(boolean hasBeenShownUnLockHint) {
        this.hasBeenShownUnLockHint = hasBeenShownUnLockHint;
    }

}
