package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

import com.reyun.tracking.attribution.IAttributionQueryListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Reyun TrackingIO (com.reyun.tracking, vendor attribution/analytics, not served):
 * logs the registered account id and sends nothing. At init it reports the install's attribution
 * to the listener set: no campaign (an organic install), unless a test handed it one
 * (installedFromCampaign).
 */
public class Tracking {

    private static String campaign = "";
    private static IAttributionQueryListener attributionListener;

    /** A test's hand: the install came through the campaign (spread name) given. */
    public static void installedFromCampaign(String spreadName) {
        campaign = spreadName;
    }

    public static void setAttributionQueryListener(IAttributionQueryListener listener) {
        attributionListener = listener;
    }

    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        Log.i("Tracking", "init " + channelId + " (attribution service not available)");
        if (attributionListener != null) {
            try {
                attributionListener.onComplete(new JSONObject().put("channel", channelId).put("spreadname", campaign));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setRegisterWithAccountID(String accountID) {
        Log.i("Tracking", "register " + accountID + " (not sent: attribution service not available)");
    }
}
