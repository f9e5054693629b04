package com.geetest.onelogin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for GeeTest OneLogin's OneLoginHelper (com.geetest.onelogin, vendor one-click login,
 * not served). One-click login needs the phone carrier's gateway, which is not here: no number
 * is ever pre-fetched (isPreGetTokenResultValidate is false) and requestToken answers, on the
 * main thread, with the failure the SDK gives when pre-fetching failed, so the app takes its
 * fallback to SMS login.
 */
public class OneLoginHelper {

    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper init(Context context, String appId) {
        return this;
    }

    public OneLoginHelper setLogEnable(boolean enable) {
        return this;
    }

    /** Would start pre-fetching the number from the carrier; there is none, so nothing is fetched. */
    public void register(String appId, int timeout) {
    }

    /** Pre-fetching the number fails: no carrier network. */
    public void preGetToken(String appId, int timeout, AbstractOneLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(failure()));
    }

    public boolean isPreGetTokenResultValidate() {
        return false;
    }

    /** The view would go on the auth page, which never shows here. */
    public void addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
    }

    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        requestToken(null, config, listener);
    }

    public void requestToken(Activity activity, OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(failure()));
    }

    /** No auth page is ever open here. */
    public void dismissAuthActivity() {
    }

    private static JSONObject failure() {
        JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("errorCode", "-20200");
            result.put("metadata", "pre get token failed: no carrier network available");
        } catch (JSONException ignore) {
        }
        return result;
    }
}
