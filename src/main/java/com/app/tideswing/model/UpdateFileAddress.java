package com.app.tideswing.model;

import java.io.Serializable;

/**
 * A freshly signed path of a private file.
 */
public class UpdateFileAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;

    public UpdateFileAddress() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
