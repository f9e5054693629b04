package com.app.tideswing.model;

import android.content.res.Resources;
import com.app.tideswing.model.params.SinglePictureInfo;
import java.io.Serializable;

/**
 * Width and height of one image of a post.
 */
public class ImageInfoValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private int width;
    private int height;

    public ImageInfoValue() {
    }

    public ImageInfoValue(int width, int height) {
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

    /**
     * Size of the cell that shows this image alone: the longer side is two thirds of the screen
     * width, the shorter keeps the image's ratio but is at least a third of the longer.
     */
    public SinglePictureInfo getSinglePictureSize() {
        int max = Resources.getSystem().getDisplayMetrics().widthPixels * 2 / 3;
        if (width <= 0 || height <= 0) {
            return new SinglePictureInfo(max, max);
        }
        int min = max / 3;
        if (width >= height) {
            return new SinglePictureInfo(max, Math.max(min, (int) ((long) max * height / width)));
        }
        return new SinglePictureInfo(Math.max(min, (int) ((long) max * width / height)), max);
    }

}
