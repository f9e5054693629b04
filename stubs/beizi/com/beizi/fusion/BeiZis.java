package com.beizi.fusion;

import android.content.Context;

/**
 * Stand-in for BeiZi's BeiZis (com.beizi.fusion, vendor ads, not served): SDK set-up. There is no
 * ad service here, so nothing is contacted; the settings only shape requests that are never made.
 */
public class BeiZis {

    public static void init(Context context, String appId) {
    }

    public static void setSupportPersonalized(boolean supportPersonalized) {
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
