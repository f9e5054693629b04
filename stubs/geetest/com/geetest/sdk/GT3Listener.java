package com.geetest.sdk;

/**
 * Stand-in for GeeTest captcha's GT3Listener (see GT3ErrorBean for why it is replaced): a
 * GT3BaseListener whose dialog callbacks do nothing until overridden.
 */
public abstract class GT3Listener implements GT3BaseListener {
    @Override
    public void onDialogReady(String duration) {
    }

    @Override
    public void onDialogResult(String result) {
    }
}
