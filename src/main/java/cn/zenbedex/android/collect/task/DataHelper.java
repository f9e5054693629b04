package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Map;
import java.util.TimeZone;

/**
 * Values read for the CollectTask.ValueSource sources.
 */
final class DataHelper {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/app/Superuser.apk"};

    static String getTimezoneId() {
        return TimeZone.getDefault().getID();
    }

    /** Screen size and density. */
    static String getScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels + "@" + dm.densityDpi;
    }

    static String getNetworkData(Context context, ConnectivityManager connectivityManager) {
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return info == null ? "none" : info.getTypeName();
    }

    /** SIM, operator and cell values, read by TelephonyCollector. */
    static Map getTelephonyData(Context context, TelephonyManager telephonyManager) {
        return telephonyManager == null ? null : TelephonyCollector.collectInfo(context, telephonyManager);
    }

    static Long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return null;
        }
    }

    /** A su binary is present (rooted device). */
    static Boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    static String read(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    static String getFingerprint() {
        return Build.FINGERPRINT;
    }
}
