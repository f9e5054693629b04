/*
 * A Content subtype that carries an int image, an online image string and an update flag.
 */
package com.app.tideswing.model;

public class MessageEmptyListBean extends Content {
    private int image;
    private String online_image;
    private boolean isUpdateImage;

    /**
     * The parameter order (online_image, image, isUpdateImage) differs from the field order. This
     * is the only constructor, so all three values must be supplied.
     */
    public MessageEmptyListBean(String online_image,int image, boolean isUpdateImage) {
        this.image = image;
        this.online_image = online_image;
        this.isUpdateImage = isUpdateImage;
    }

    public String getOnline_image() {
        return online_image;
    }

    public void setOnline_image(String online_image) {
        this.online_image = online_image;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isUpdateImage() {
        return isUpdateImage;
    }

    public void setUpdateImage(boolean updateImage) {
        isUpdateImage = updateImage;
    }
}
