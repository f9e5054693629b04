package com.ypx.imagepicker.bean;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Stand-in for YImagePicker's ImageItem (com.ypx.imagepicker, not served): one picked image or
 * video, as the picker hands it to the app. Kept as plain fields, so it goes through Gson into
 * drafts and preferences; the content uri is stored as its string.
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String path;
    public String uriPath;
    public String mimeType;
    public int width;
    public int height;
    /** Video length in milliseconds. */
    public long duration;
    /** File size in bytes. */
    public long size;
    private String videoCover;
    private long videoSize;
    private long videoBitrate;
    private float videoFPS;
    /** The cropped copy written by a crop pick. */
    private String cropUrl;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return TextUtils.isEmpty(uriPath) ? null : Uri.parse(uriPath);
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    /** What EditVideoActivity hands back for a clipped video. */
    public void setClipResult(String cover, long size, long bitrate, float fps) {
        videoCover = cover;
        videoSize = size;
        videoBitrate = bitrate;
        videoFPS = fps;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public long getVideoBitrate() {
        return videoBitrate;
    }

    public float getVideoFPS() {
        return videoFPS;
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }
}
