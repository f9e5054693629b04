package com.reyun.tracking.sdk;

import android.util.Log;

/**
 * Stand-in for Reyun TrackingIO (com.reyun.tracking, vendor attribution/analytics, not served):
 * logs the registered account id and sends nothing.
 */
public class Tracking {

    public static void setRegisterWithAccountID(String accountID) {
        Log.i("Tracking", "register " + accountID + " (not sent: attribution service not available)");
    }
}
