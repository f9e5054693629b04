package com.app.tideswing.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The newest app version; below mandatoryVersion the update is forced.
 */
public class AppVersionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String versionCode;
    private String mandatoryVersion;
    private String downloadUrl;
    private String description;
    private String suggestVersion;
    private ArrayList<String> mandatoryVersionList;
    private ArrayList<String> suggestVersionList;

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

    public String getSuggestVersion() {
        return suggestVersion;
    }

    public void setSuggestVersion(String suggestVersion) {
        this.suggestVersion = suggestVersion;
    }

    public ArrayList<String> getMandatoryVersionList() {
        return mandatoryVersionList;
    }

    public void setMandatoryVersionList(ArrayList<String> mandatoryVersionList) {
        this.mandatoryVersionList = mandatoryVersionList;
    }

    public ArrayList<String> getSuggestVersionList() {
        return suggestVersionList;
    }

    public void setSuggestVersionList(ArrayList<String> suggestVersionList) {
        this.suggestVersionList = suggestVersionList;
    }
}
