/*
 * Loads AppBackground implementations via ServiceLoader in init; start runs them at once, so init
 * must come first.
 */
package com.app.tideswing.framework.status.processor

import com.app.tideswing.framework.status.AppBackground
import java.util.ServiceLoader

internal class AppBackgroundProcessor: StatusProcessor<AppBackground>() {

    fun init() {
        list = ServiceLoader.load(AppBackground::class.java).toMutableSet()
    }

    fun start() {
        process()
    }
}
