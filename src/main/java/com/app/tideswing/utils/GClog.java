package com.app.tideswing.utils;

/**
 * Short log calls; they go through LogUtil.
 */
public class GClog {

    public static void e(Throwable tr) {
        LogUtil.error(tr);
    }
}
