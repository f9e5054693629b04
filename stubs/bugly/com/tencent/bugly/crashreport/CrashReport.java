package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport). The served AAR holds
 * native code (libBugly_Native.so) that cannot load under Robolectric and uploads reports to
 * Bugly's servers, so this keeps the calls and sends nothing: it records the app id and user id
 * and logs uncaught crashes through the previous handler.
 */
public class CrashReport {

    private static final String TAG = "CrashReport";
    private static volatile String appId;
    private static volatile String userId;
    private static boolean handlerInstalled;

    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        if (handlerInstalled) return;
        handlerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            Log.e(TAG, "crash in " + t.getName() + " (app " + CrashReport.appId + ", user " + userId + ")", e);
            if (previous != null) previous.uncaughtException(t, e);
        });
    }

    public static void setUserId(String id) {
        if (appId == null) {
            Log.w(TAG, "CrashReport has not been initialized; user id not set");
            return;
        }
        userId = id;
    }
}
