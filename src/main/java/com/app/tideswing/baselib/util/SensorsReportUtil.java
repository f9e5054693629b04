/*
 * Sends named analytics events through the Sensors Data SDK, attaching properties from a
 * JSONObject or a Map when any are given. A null or empty event key sends nothing. Any exception
 * is passed to KHLog.printStackTrace instead of reaching the caller.
 */
package com.app.tideswing.baselib.util;

import android.text.TextUtils;

import com.app.tideswing.log.KHLog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONObject;

public class SensorsReportUtil {

    public static void report(String event_key) {

        report(event_key, null);

    }

    public static void report(String event_key, JSONObject json) {
        try {
            if (TextUtils.isEmpty(event_key)) {
                return;
            }
            // A null json sends the bare event with no properties.
            if (json == null) {
                SensorsDataAPI.sharedInstance().track(event_key);
            } else {
                SensorsDataAPI.sharedInstance().track(event_key, json);
            }
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
    }

    public static void reportMap(String event_key, Map<String, Object> map) {
        try {
            if (TextUtils.isEmpty(event_key)) {
                return;
            }
            // A null or empty map sends the bare event. putOpt skips entries whose key or value is
            // null, so the map {a=1, b=null} reports only a=1.
            if (map != null && map.size() > 0) {
                JSONObject json = new JSONObject();
                for (String key : map.keySet()) {
                    json.putOpt(key, map.get(key));
                }
                SensorsDataAPI.sharedInstance().track(event_key, json);
            } else {
                SensorsDataAPI.sharedInstance().track(event_key);
            }
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
    }
}
