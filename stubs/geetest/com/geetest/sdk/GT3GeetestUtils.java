package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for GeeTest captcha's GT3GeetestUtils (com.geetest.sensebot:sensebot; replaced because
 * the served SDK talks to api.geetest.com, static.geetest.com and log.geetest.com, and runs and
 * tests must send nothing off this machine). startCustomFlow asks the listener to register with
 * the app's own server (onButtonClick), as the SDK does. getGeetest then answers the challenge
 * from that register answer (api1) on the device, the way GeeTest's offline (failback) mode does
 * when its service cannot be reached: validate is the MD5 of the challenge, seccode is validate
 * plus "|jordan", handed to onDialogResult as geetest_challenge / geetest_validate /
 * geetest_seccode. The app's server checks the answer. No dialog is shown.
 */
public class GT3GeetestUtils {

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
        GT3Listener listener = config.getListener();
        String challenge = config.getApi1Json() == null ? "" : config.getApi1Json().optString("challenge");
        if (challenge.isEmpty()) {
            handler.post(() -> listener.onFailed(new GT3ErrorBean("_104", "register answer has no challenge")));
            return;
        }
        String validate = md5(challenge);
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", validate);
            result.put("geetest_seccode", validate + "|jordan");
        } catch (JSONException ignore) {
        }
        handler.post(() -> {
            listener.onDialogReady("0");
            listener.onDialogResult(result.toString());
        });
    }

    public void showSuccessDialog() {
    }

    public void destory() {
        handler.removeCallbacksAndMessages(null);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
