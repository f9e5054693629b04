package com.rousetime.android_startup;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.rousetime.android_startup.model.LoggerLevel;
import com.rousetime.android_startup.model.StartupConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for android-startup's StartupManager (not served). start() hands the startups that
 * run off the main thread to a pool, then runs the main-thread ones in the order they were added
 * on the calling thread. await() blocks until every pool startup that asked for it
 * (waitOnMainThread) has finished.
 */
public class StartupManager {

    private static final String TAG = "StartupTrack";

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "startup-pool");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final List<AndroidStartup<?>> startups;
    private final StartupConfig config;
    private final CountDownLatch awaitLatch;

    private StartupManager(Context context, List<AndroidStartup<?>> startups, StartupConfig config) {
        this.context = context;
        this.startups = startups;
        this.config = config;
        int waited = 0;
        for (AndroidStartup<?> s : startups) {
            if (!s.callCreateOnMainThread() && s.waitOnMainThread()) waited++;
        }
        this.awaitLatch = new CountDownLatch(waited);
    }

    public StartupManager start() {
        for (AndroidStartup<?> s : startups) {
            if (!s.callCreateOnMainThread()) {
                final boolean waited = s.waitOnMainThread();
                POOL.execute(() -> {
                    try {
                        run(s);
                    } finally {
                        if (waited) awaitLatch.countDown();
                    }
                });
            }
        }
        for (AndroidStartup<?> s : startups) {
            if (s.callCreateOnMainThread()) run(s);
        }
        return this;
    }

    public void await() {
        try {
            awaitLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void run(AndroidStartup<?> s) {
        long begin = SystemClock.elapsedRealtime();
        s.create(context);
        if (config != null && config.getLoggerLevel() == LoggerLevel.DEBUG) {
            Log.d(TAG, s.getClass().getSimpleName() + " done in " + (SystemClock.elapsedRealtime() - begin)
                    + " ms on " + Thread.currentThread().getName());
        }
    }

    public static class Builder {
        private final List<AndroidStartup<?>> startups = new ArrayList<>();
        private StartupConfig config;

        public Builder setConfig(StartupConfig config) {
            this.config = config;
            return this;
        }

        public Builder addStartup(AndroidStartup<?> startup) {
            startups.add(startup);
            return this;
        }

        public StartupManager build(Context context) {
            return new StartupManager(context, new ArrayList<>(startups), config);
        }
    }
}
