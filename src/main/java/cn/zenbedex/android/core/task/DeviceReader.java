package cn.zenbedex.android.core.task;

import android.app.ActivityManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reads behind the core.task providers, one system service each.
 */
final class DeviceReader {

    /** Total and available memory in bytes, "total/avail". */
    static Object activityManager(Context context, ActivityManager manager) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem + "/" + info.availMem;
    }

    /** Number of location providers that are enabled. */
    static Integer location(Context context, LocationManager locationManager) {
        return locationManager.getProviders(true).size();
    }

    /** Active network type, Wi-Fi state and operator name. */
    static Object networkInfo(Context context, WifiManager wifiManager,
                              ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
        JSONObject json = new JSONObject();
        try {
            NetworkInfo active = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            json.put("type", active != null ? active.getTypeName() : "none");
            if (wifiManager != null) {
                json.put("wifi", wifiManager.isWifiEnabled());
            }
            if (telephonyManager != null) {
                json.put("operator", telephonyManager.getNetworkOperatorName());
            }
        } catch (JSONException | SecurityException ignore) {
        }
        return json;
    }
}
