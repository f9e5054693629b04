package cn.zenbedex.android.collect.task;

import android.os.Build;
import android.os.Debug;

import java.util.Arrays;

final class DataCollector {
    static String getSupportedAbis() {
        return Arrays.toString(Build.SUPPORTED_ABIS);
    }

    static String getBuildTags() {
        return Build.TAGS;
    }

    static Boolean isDebuggerConnected() {
        return Debug.isDebuggerConnected();
    }

    /** The HTTP proxy set on the system, if any. */
    static String getHttpProxy() {
        String host = System.getProperty("http.proxyHost");
        return host == null ? null : host + ":" + System.getProperty("http.proxyPort");
    }
}
