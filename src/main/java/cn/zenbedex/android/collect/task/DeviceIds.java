package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

final class DeviceIds {
    /** The enabled location providers. */
    static Object getEnabledLocationProviders(Context context, LocationManager locationManager) {
        return locationManager == null ? null : locationManager.getProviders(true);
    }

    /** The network operator (MCC+MNC). */
    static Object getNetworkOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getNetworkOperator();
    }
}
