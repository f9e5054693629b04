package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Values read for the Collector.Task sources.
 */
final class DeviceInfo {
    static String getUptime() {
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    static Map getNetworkInfo(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        Map map = new HashMap();
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        map.put("connected", info != null && info.isConnected());
        map.put("type", info == null ? null : info.getTypeName());
        map.put("wifiEnabled", wifiManager != null && wifiManager.isWifiEnabled());
        return map;
    }

    static String getGyroData() {
        return SensorCollector.getGyroData();
    }

    /** Number of sensors and the display size. */
    static String getSensorWindowData(Context context, SensorManager sensorManager, WindowManager windowManager) {
        int sensors = sensorManager == null ? 0 : sensorManager.getSensorList(Sensor.TYPE_ALL).size();
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(dm);
        }
        return sensors + "|" + dm.widthPixels + "x" + dm.heightPixels;
    }

    static String getWifiInfo(Context context, WifiManager wifiManager) {
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? null : info.getSSID() + "|" + info.getBSSID();
    }

    /** An emulator build or a su binary. */
    static Boolean isEnvironmentSuspicious() {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT.toLowerCase();
        boolean emulator = fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || fingerprint.contains("robolectric") || Build.MODEL.contains("Android SDK built for");
        return emulator || DataHelper.isRooted();
    }

    /** Boot time in ms. */
    static Long readBootTime(Context context) {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }
}
