package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for Reyun TrackingIO (com.reyun.tracking, vendor attribution/analytics, not served):
 * logs the registered account id and sends nothing.
 */
public class Tracking {

    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        Log.i("Tracking", "init " + channelId + " (attribution service not available)");
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setRegisterWithAccountID(String accountID) {
        Log.i("Tracking", "register " + accountID + " (not sent: attribution service not available)");
    }
}
