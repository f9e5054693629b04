package com.geetest.sdk;

/**
 * Stand-in for GeeTest captcha's GT3ErrorBean (com.geetest.sensebot:sensebot; replaced because the
 * served SDK talks to geetest.com, and runs and tests must send nothing off this machine): why the
 * captcha failed.
 */
public class GT3ErrorBean {
    public String errorCode;
    public String errorDesc;

    public GT3ErrorBean(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    @Override
    public String toString() {
        return "GT3ErrorBean{errorCode='" + errorCode + "', errorDesc='" + errorDesc + "'}";
    }
}
