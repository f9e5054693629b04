package com.app.tideswing.model;

import java.io.File;
import java.io.Serializable;

/**
 * A custom sticker of a user, stored in t_sticker. id is the server id, name the image path on the server, imgName
 * the local file name, path the local file; state 1/2 uploading, 3 saved, 4 not downloaded.
 */
public class StickerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long keyId;
    private String userId;
    private int id;
    private String name;
    private int width;
    private int height;
    private String imgName;
    private String path;
    private int state;
    private long timestamp;
    private transient File file;

    public StickerBean() {
    }

    public StickerBean(Long keyId, String userId, int id, String name, int width, int height, String imgName, String path, int state, long timestamp) {
        this.keyId = keyId;
        this.userId = userId;
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
        this.imgName = imgName;
        this.path = path;
        this.state = state;
        this.timestamp = timestamp;
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /** The local file is gone, so the sticker can't be shown. */
    public boolean isLoadingError() {
        return path == null || !new File(path).exists();
    }

}
