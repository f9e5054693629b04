package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for GeeTest captcha's GT3GeetestUtils (com.geetest.sensebot:sensebot; replaced because
 * the served SDK talks to api.geetest.com, static.geetest.com and log.geetest.com, and runs and
 * tests must send nothing off this machine). startCustomFlow asks the listener to register with
 * the app's own server (onButtonClick), as the SDK does. The captcha itself would come from
 * geetest.com, which is not reachable here, so getGeetest ends in onFailed with the SDK's
 * network-error code; a register answer with success 0 (captcha service down) never gets there,
 * the app goes on without a captcha. No dialog is shown.
 */
public class GT3GeetestUtils {

    /** The SDK's code for "could not reach the captcha service". */
    private static final String ERROR_NETWORK = "_201";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        if (config != null && config.getListener() != null) {
            handler.post(() -> config.getListener().onButtonClick());
        }
    }

    public void getGeetest() {
        if (config == null || config.getListener() == null) return;
        String gt = config.getApi1Json() == null ? "" : config.getApi1Json().optString("gt");
        handler.post(() -> config.getListener().onFailed(
                new GT3ErrorBean(ERROR_NETWORK, "captcha service not reachable (gt " + gt + ")")));
    }

    public void showSuccessDialog() {
    }

    public void destory() {
        handler.removeCallbacksAndMessages(null);
    }
}
