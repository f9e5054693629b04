package com.reyun.tracking.attribution;

import org.json.JSONObject;

/** Part of the Reyun TrackingIO stand-in (vendor attribution, not served): the install's attribution, once known. */
public interface IAttributionQueryListener {
    void onComplete(JSONObject attribution);
}
