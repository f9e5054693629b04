package com.app.tideswing.model;

import java.io.Serializable;

/**
 * Width and height of one posted image, sent with the post.
 */
public class PhotoSizeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int width;
    private int height;

    public PhotoSizeBean(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
