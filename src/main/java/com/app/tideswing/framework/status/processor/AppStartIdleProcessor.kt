package com.app.tideswing.framework.status.processor

import android.os.Looper
import com.app.tideswing.framework.status.AppStartIdle
import java.util.ServiceLoader

internal class AppStartIdleProcessor: StatusProcessor<AppStartIdle>() {

    fun init() {
        list = ServiceLoader.load(AppStartIdle::class.java).toMutableSet()
    }

    /**
     * Must be called on a thread with a Looper. The idle handler attaches to that thread's queue.
     */
    fun start() {
        // Runs once, the first time the main queue becomes idle
        Looper.myQueue().addIdleHandler {
            process()
            false
        }
    }
}
