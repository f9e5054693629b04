package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK's AuthInfo (io.github.sinaweibosdk:core, replaced because its native
 * code cannot load under Robolectric and its set-up contacts Weibo's servers): the app's key,
 * redirect URL and scope.
 */
public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
