/*
 * Pairs a background image id with an image string. The defaults of 0 and an empty string keep
 * getImage non-null until setImage(null) is called.
 */
package com.app.tideswing.model;

import java.io.Serializable;

public class RandomBgImage implements Serializable {
    private long bgdImageId = 0;
    private String image = "";

    public long getBgdImageId() {
        return bgdImageId;
    }

    public void setBgdImageId(long bgdImageId) {
        this.bgdImageId = bgdImageId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
