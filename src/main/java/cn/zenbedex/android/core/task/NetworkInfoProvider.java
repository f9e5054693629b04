package cn.zenbedex.android.core.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

final class NetworkInfoProvider implements Tasks.Task {
    private final Context context;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private final TelephonyManager telephonyManager;

    private NetworkInfoProvider(Context context, WifiManager wifiManager,
                                ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
        this.context = context;
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
        this.telephonyManager = telephonyManager;
    }

    static NetworkInfoProvider create(Context context, WifiManager wifiManager,
                                      ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
        return new NetworkInfoProvider(context, wifiManager, connectivityManager, telephonyManager);
    }

    // 获取网络信息
    @Override
    public Object get() {
        return DeviceReader.networkInfo(context, wifiManager, connectivityManager, telephonyManager);
    }
}
