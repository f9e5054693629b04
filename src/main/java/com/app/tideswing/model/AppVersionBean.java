package com.app.tideswing.model;

import java.io.Serializable;

/**
 * The newest app version; below mandatoryVersion the update is forced.
 */
public class AppVersionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String versionCode;
    private String mandatoryVersion;
    private String downloadUrl;
    private String description;

    public AppVersionBean() {
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getMandatoryVersion() {
        return mandatoryVersion;
    }

    public void setMandatoryVersion(String mandatoryVersion) {
        this.mandatoryVersion = mandatoryVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
