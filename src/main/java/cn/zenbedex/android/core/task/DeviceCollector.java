package cn.zenbedex.android.core.task;

import android.content.Context;
import android.os.Build;

import cn.zenbedex.android.collect.task.Collector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device values as JSON: without a context the build values, with one everything the collector
 * tasks read.
 */
final class DeviceCollector {
    static Object collect() {
        JSONObject json = new JSONObject();
        try {
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("device", Build.DEVICE);
            json.put("release", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
        } catch (JSONException ignore) {
        }
        return json;
    }

    static Object collect(Context context) {
        return new JSONObject(Collector.collectAll(context));
    }
}
