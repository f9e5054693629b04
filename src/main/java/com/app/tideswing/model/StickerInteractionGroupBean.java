package com.app.tideswing.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of interaction stickers, stored per user in t_sticker_interaction_group; the stickers are stored
 * on their own.
 */
public class StickerInteractionGroupBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String userID;
    private String groupId;
    private String groupName;
    private List<InteractionStickerBean> stickers;

    public StickerInteractionGroupBean() {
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

    public List<InteractionStickerBean> getStickers() {
        return stickers;
    }

    public void setStickers(List<InteractionStickerBean> stickers) {
        this.stickers = stickers;
    }

}
