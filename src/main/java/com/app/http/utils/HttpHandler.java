/*
 * Runs Runnables on the Android main thread through one Handler bound to the main Looper; the
 * holder creates it on the first post.
 */
package com.app.http.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpHandler {

    private static class Holder {
        private static final HttpHandler INSTANCE = new HttpHandler();
    }

    private Handler mHandler;

    private HttpHandler() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static void post(Runnable runnable){
        Holder.INSTANCE.mHandler.post(runnable);
    }
}
