package com.geetest.sdk;

/**
 * Stand-in for GeeTest captcha's GT3BaseListener (see GT3ErrorBean for why it is replaced): what
 * the captcha reports.
 */
public interface GT3BaseListener {
    void onDialogReady(String duration);

    void onReceiveCaptchaCode(int code);

    void onDialogResult(String result);

    void onStatistics(String result);

    void onClosed(int num);

    void onSuccess(String result);

    void onFailed(GT3ErrorBean errorBean);

    void onButtonClick();
}
