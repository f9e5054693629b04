package com.app.tideswing.model;

import java.io.Serializable;

/**
 * The background image of a post and the style (type 1 AI, 2 random) it was made with.
 */
public class BgdImageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private long bgdImageId;
    private long styleId;
    private int type;
    public String image;

    public BgdImageBean() {
    }

    public long getBgdImageId() {
        return bgdImageId;
    }

    public void setBgdImageId(long bgdImageId) {
        this.bgdImageId = bgdImageId;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
