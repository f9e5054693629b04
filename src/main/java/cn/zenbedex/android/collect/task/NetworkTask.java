/*
 * Collector task that passes its stored Context, ConnectivityManager and WifiManager to
 * DeviceInfo.getNetworkInfo on each collect call and returns the result as it is.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

final class NetworkTask implements Collector.Task {


    /**
     * These fields are set only by the private constructor, so create is the one way to supply
     * them; they are never reassigned afterwards.
     */
    private Context context;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;

    private NetworkTask(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    static NetworkTask create(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return new NetworkTask(context, connectivityManager, wifiManager);
    }

    @Override
    public Object collect() {

        // Unlike most tasks here, collect declares no checked exception, so the call it makes
        // cannot throw a checked one.
        return DeviceInfo.getNetworkInfo(context,connectivityManager,wifiManager);
    }


}
