/*
 * Collector task that returns DeviceInfo.getWifiInfo for the Context and WifiManager fixed at
 * creation, reached through collect or by calling getWifiInfo directly.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.net.wifi.WifiManager;

final class WifiTask implements Collector.Task {

    private final WifiManager wifiManager;
    private final Context context;

    @Override
    public Object collect() throws Throwable {
        return getWifiInfo();
    }

    private WifiTask(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;

    }

    static WifiTask create(Context context, WifiManager wifiManager) {
        return new WifiTask(context,wifiManager);
    }

    /**
     * Returns the String from DeviceInfo unchanged; collect boxes nothing and simply forwards this
     * value.
     */
    public String getWifiInfo() {
        return DeviceInfo.getWifiInfo(context,wifiManager);
    }

    
}
