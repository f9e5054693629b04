/*
 * Holds app configuration as plain string and list fields. These cover trusted domains, uCloud
 * store URLs and path prefixes, public and private upload domains, and domestic and foreign DNS
 * endpoints in Udp and Doh forms. They also cover video and cover paths and a list of upload
 * buckets. The bean does no defaulting or validation of its own, and every field starts null until
 * its setter runs.
 */
package com.app.tideswing.model;

import java.util.ArrayList;

public class AppConfigBean {
    private ArrayList<String> trustedDomains;

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it changes this
     * bean's configuration.
     */
    public ArrayList<String> getTrustedDomains() {
        return trustedDomains;
    }

    public void setTrustedDomains(ArrayList<String> trustedDomains) {
        this.trustedDomains = trustedDomains;
    }

    /**
     * The accessor names capitalise the leading u of the uCloud fields, so bean-style
     * introspection sees properties such as UCloudPublicStoreUrl rather than uCloudPublicStoreUrl.
     */
    public String getUCloudPublicStoreUrl() {
        return uCloudPublicStoreUrl;
    }

    public void setUCloudPublicStoreUrl(String uCloudPublicStoreUrl) {
        this.uCloudPublicStoreUrl = uCloudPublicStoreUrl;
    }

    public String getUCloudPrivateStoreUrl() {
        return uCloudPrivateStoreUrl;
    }

    public void setUCloudPrivateStoreUrl(String uCloudPrivateStoreUrl) {
        this.uCloudPrivateStoreUrl = uCloudPrivateStoreUrl;
    }

    public String getUCloudThumbnail() {
        return uCloudThumbnail;
    }

    public void setUCloudThumbnail(String uCloudThumbnail) {
        this.uCloudThumbnail = uCloudThumbnail;
    }

    public String getUCloudImagePath() {
        return uCloudImagePath;
    }

    public void setUCloudImagePath(String uCloudImagePath) {
        this.uCloudImagePath = uCloudImagePath;
    }

    public String getUCloudChatPath() {
        return uCloudChatPath;
    }

    public void setUCloudChatPath(String uCloudChatPath) {
        this.uCloudChatPath = uCloudChatPath;
    }

    public String getUCloudAudioPath() {
        return uCloudAudioPath;
    }

    public void setUCloudAudioPath(String uCloudAudioPath) {
        this.uCloudAudioPath = uCloudAudioPath;
    }

    public String getPublicUploadDomain() {
        return publicUploadDomain;
    }

    public void setPublicUploadDomain(String publicUploadDomain) {
        this.publicUploadDomain = publicUploadDomain;
    }

    public String getPrivateUploadDomain() {
        return privateUploadDomain;
    }

    public void setPrivateUploadDomain(String privateUploadDomain) {
        this.privateUploadDomain = privateUploadDomain;
    }


    /**
     * The domestic and foreign endpoints come in matching pairs, one Udp and one Doh each, four
     * strings in all, and each stays null until it is set on its own.
     */
    public String getDomesticDnsUdp() {
        return domesticDnsUdp;
    }

    public void setDomesticDnsUdp(String domesticDnsUdp) {
        this.domesticDnsUdp = domesticDnsUdp;
    }

    public String getForeignDnsUdp() {
        return foreignDnsUdp;
    }

    public void setForeignDnsUdp(String foreignDnsUdp) {
        this.foreignDnsUdp = foreignDnsUdp;
    }

    public String getDomesticDnsDoh() {
        return domesticDnsDoh;
    }

    public void setDomesticDnsDoh(String domesticDnsDoh) {
        this.domesticDnsDoh = domesticDnsDoh;
    }

    public String getForeignDnsDoh() {
        return foreignDnsDoh;
    }

    public void setForeignDnsDoh(String foreignDnsDoh) {
        this.foreignDnsDoh = foreignDnsDoh;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoCoverImagePath() {
        return videoCoverImagePath;
    }

    public void setVideoCoverImagePath(String videoCoverImagePath) {
        this.videoCoverImagePath = videoCoverImagePath;
    }

    /**
     * As with trustedDomains, the caller gets the live list, not a copy.
     */
    public ArrayList<AvailableBuckets> getAvailableBuckets() {
        return availableBuckets;
    }

    public void setAvailableBuckets(ArrayList<AvailableBuckets> availableBuckets) {
        this.availableBuckets = availableBuckets;
    }

    private String uCloudPublicStoreUrl;

    private String uCloudPrivateStoreUrl;

    private String uCloudThumbnail;

    private String uCloudImagePath;

    private String uCloudChatPath;

    private String uCloudAudioPath;

    /**
     * The public and private upload domains sit beside the per-bucket upload domains in
     * availableBuckets, and the bean does not reconcile the two.
     */
    private String publicUploadDomain;

    private String privateUploadDomain;

    private String domesticDnsUdp;

    private String foreignDnsUdp;

    private String domesticDnsDoh;

    private String foreignDnsDoh;

    private String videoPath;

    private String videoCoverImagePath;

    /**
     * Each element is an instance of the AvailableBuckets inner class and is tied to an outer
     * AppConfigBean.
     */
    private ArrayList<AvailableBuckets> availableBuckets;

    /**
     * This is a non-static inner class, so each instance holds a hidden reference to an enclosing
     * AppConfigBean and cannot be created without one, e.g. config.new AvailableBuckets().
     */
    public class AvailableBuckets {
        /**
         * Each bucket pairs an upload domain with its region, and both start null.
         */
        private String uploadDomain;
        private String uploadRegion;


        public String getUploadDomain() {
            return uploadDomain;
        }

        public void setUploadDomain(String uploadDomain) {
            this.uploadDomain = uploadDomain;
        }

        public String getUploadRegion() {
            return uploadRegion;
        }

        public void setUploadRegion(String uploadRegion) {
            this.uploadRegion = uploadRegion;
        }
    }
}
