package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Values read for the Providers.Provider sources.
 */
final class DeviceCollector {
    static String getAppInfo() {
        return Process.myUid() + ":" + Process.myPid();
    }

    static String getBuildInfo() {
        return Build.MANUFACTURER + "/" + Build.BRAND + "/" + Build.MODEL + "/" + Build.DEVICE;
    }

    static String getDeviceInfo() {
        return Build.HARDWARE + "/" + Build.BOARD + "/" + Build.PRODUCT;
    }

    /** Names of the network interfaces that are up. */
    static List getNetworkInfo(Context context) {
        List names = new ArrayList();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp()) {
                    names.add(ni.getName());
                }
            }
        } catch (Exception ignore) {
        }
        return names;
    }

    static String getProcessInfo() {
        return Process.myPid() + "/" + Runtime.getRuntime().availableProcessors();
    }

    static String getAccelData() {
        return SensorCollector.getAccelData();
    }

    /** Total and free bytes of the data partition. */
    static String getStorageInfo() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes() + "/" + stat.getAvailableBytes();
    }
}
