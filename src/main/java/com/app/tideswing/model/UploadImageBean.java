package com.app.tideswing.model;

import java.io.Serializable;

/**
 * An uploaded image: its path on the server (url) and upload token, with its size.
 */
public class UploadImageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String token;
    private int imagewidth;
    private int imageheight;

    public UploadImageBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getImagewidth() {
        return imagewidth;
    }

    public void setImagewidth(int imagewidth) {
        this.imagewidth = imagewidth;
    }

    public int getImageheight() {
        return imageheight;
    }

    public void setImageheight(int imageheight) {
        this.imageheight = imageheight;
    }

}
