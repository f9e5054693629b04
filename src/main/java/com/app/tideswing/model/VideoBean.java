package com.app.tideswing.model;

import java.io.Serializable;

/**
 * The video of a post: cdn + path with token on the server, imageCdn + imagePath its cover; localPath and
 * localVideoCover before upload.
 */
public class VideoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String localPath;
    private String localVideoCover;
    private int width;
    private int height;
    private long duration;
    private String cdn;
    private String path;
    private String token;
    private String imageCdn;
    private String imagePath;
    private long videoSize;
    private long videoBitrate;
    private float videoFPS;

    public VideoBean() {
    }

    public VideoBean(String localPath, String localVideoCover, int width, int height, long duration) {
        this.localPath = localPath;
        this.localVideoCover = localVideoCover;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalVideoCover() {
        return localVideoCover;
    }

    public void setLocalVideoCover(String localVideoCover) {
        this.localVideoCover = localVideoCover;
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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImageCdn() {
        return imageCdn;
    }

    public void setImageCdn(String imageCdn) {
        this.imageCdn = imageCdn;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public long getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(long videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public float getVideoFPS() {
        return videoFPS;
    }

    public void setVideoFPS(float videoFPS) {
        this.videoFPS = videoFPS;
    }

}
