package com.rousetime.android_startup;

import android.content.Context;

/**
 * Stand-in for android-startup's AndroidStartup (com.rousetime.android_startup, not served):
 * one unit of app start-up work, run by StartupManager.
 *
 * @param <T> what create returns
 */
public abstract class AndroidStartup<T> {

    /** Does the work of this startup; StartupManager calls it once. */
    public abstract T create(Context context);

    /** true: create runs on the thread that calls StartupManager.start; false: on a pool thread. */
    public boolean callCreateOnMainThread() {
        return true;
    }

    /**
     * Only for startups run off the main thread: true makes StartupManager.await wait until this
     * one has finished.
     */
    public boolean waitOnMainThread() {
        return false;
    }
}
