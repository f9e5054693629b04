/*
 * Loads AppForeground implementations via ServiceLoader in init; start runs them at once, so init
 * must come first.
 */
package com.app.tideswing.framework.status.processor

import com.app.tideswing.framework.status.AppForeground
import java.util.ServiceLoader

internal class AppForegroundProcessor: StatusProcessor<AppForeground>() {

    fun init() {
        list = ServiceLoader.load(AppForeground::class.java).toMutableSet()
    }

    fun start() {
        process()
    }
}
