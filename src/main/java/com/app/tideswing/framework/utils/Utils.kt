/*
 * Reports whether any network listed by ConnectivityManager is connected, treating a null list or
 * any thrown exception as no network.
 */
package com.app.tideswing.framework.utils

import android.content.Context
import android.net.ConnectivityManager
import com.app.tideswing.framework.Runtime

class Utils {

    companion object {
        fun isNetworkAvailable(): Boolean {
            try {
                val manager =  Runtime.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.getAllNetworkInfo()
                if (info == null) {
                    return false
                }
                for (i in info) {
                    if (i.isConnected) {
                        return true
                    }
                }
            } catch (e: java.lang.Exception) {
                return false
            }
            // Reached with an empty list or when no listed network is connected.
            return false
        }
    }
}
