/*
 * Loads NetworkStateChanged implementations via ServiceLoader; start then passes the current flag
 * from Utils.isNetworkAvailable as the one argument to each, so init must come first.
 */
package com.app.tideswing.framework.status.processor

import com.app.tideswing.framework.status.NetworkStateChanged
import com.app.tideswing.framework.utils.Utils
import java.util.ServiceLoader

internal class NetworkStateChangedProcessor: StatusProcessor<NetworkStateChanged>() {
    fun init() {
        list = ServiceLoader.load(NetworkStateChanged::class.java).toMutableSet()
    }

    fun start() {
        process(Utils.isNetworkAvailable())
    }
}
