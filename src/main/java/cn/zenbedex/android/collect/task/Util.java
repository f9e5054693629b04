package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Values read for the fetcher tasks.
 */
final class Util {
    static String readKernelVersion() {
        return System.getProperty("os.version");
    }

    /** The stored device id. */
    static String readFallback(Context context) {
        return context == null ? null : DeviceId.getInstance().getId(context);
    }

    static Integer readDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    static String readAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static String readBuildId() {
        return Build.ID;
    }

    static String readArch() {
        return System.getProperty("os.arch");
    }

    static String readLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).toString();
    }
}
