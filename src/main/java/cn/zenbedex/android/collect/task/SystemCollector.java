package cn.zenbedex.android.collect.task;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * Values read for the system info tasks.
 */
final class SystemCollector {
    static String collectBuild() {
        return Build.DISPLAY;
    }

    static String collectCpu() {
        return Runtime.getRuntime().availableProcessors() + "|" + System.getProperty("os.arch");
    }

    static String collectBootloader() {
        return Build.BOOTLOADER;
    }

    /** Total and available memory in bytes. */
    static String collectMemory(Context context, ActivityManager manager) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem + "/" + info.availMem;
    }

    static String collectRuntime() {
        Runtime rt = Runtime.getRuntime();
        return rt.maxMemory() + "/" + rt.totalMemory() + "/" + rt.freeMemory();
    }

    static Integer collectWifi(Context context, WifiManager manager) {
        return manager == null ? null : manager.getWifiState();
    }
}
