package com.app.tideswing.model;

import java.io.Serializable;

/**
 * Upload authorisation: the signature sent as Authorization header, and its token.
 */
public class UploadBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String signature;
    private String token;

    public UploadBean() {
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
