/*
 * Holds upload credentials for a video and its cover image as two parallel groups of four strings:
 * save key, upload domain, signature and bucket. All start null, and the class only stores and
 * returns them, with no checks and no pairing logic, so keeping the video group apart from the
 * cover group is left to the code that uses them.
 */
package com.app.tideswing.model;

public class UploadVideoAuthBean {
    /**
     * Video group; the four coverImage fields below mirror it one to one, with the same name
     * suffixes.
     */
    private String videoSaveKey;
    private String videoUploadDomain;
    private String videoSignature;
    private String videoBucket;
    private String coverImageSaveKey;
    private String coverImageUploadDomain;
    private String coverImageSignature;
    private String coverImageBucket;


    public String getVideoSaveKey() {
        return videoSaveKey;
    }

    public void setVideoSaveKey(String videoSaveKey) {
        this.videoSaveKey = videoSaveKey;
    }

    public String getVideoUploadDomain() {
        return videoUploadDomain;
    }

    public void setVideoUploadDomain(String videoUploadDomain) {
        this.videoUploadDomain = videoUploadDomain;
    }

    public String getVideoSignature() {
        return videoSignature;
    }

    public void setVideoSignature(String videoSignature) {
        this.videoSignature = videoSignature;
    }

    public String getVideoBucket() {
        return videoBucket;
    }

    public void setVideoBucket(String videoBucket) {
        this.videoBucket = videoBucket;
    }

    public String getCoverImageSaveKey() {
        return coverImageSaveKey;
    }

    public void setCoverImageSaveKey(String coverImageSaveKey) {
        this.coverImageSaveKey = coverImageSaveKey;
    }

    public String getCoverImageUploadDomain() {
        return coverImageUploadDomain;
    }

    public void setCoverImageUploadDomain(String coverImageUploadDomain) {
        this.coverImageUploadDomain = coverImageUploadDomain;
    }

    public String getCoverImageSignature() {
        return coverImageSignature;
    }

    public void setCoverImageSignature(String coverImageSignature) {
        this.coverImageSignature = coverImageSignature;
    }

    public String getCoverImageBucket() {
        return coverImageBucket;
    }

    public void setCoverImageBucket(String coverImageBucket) {
        this.coverImageBucket = coverImageBucket;
    }
}
