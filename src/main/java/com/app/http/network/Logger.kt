/*
 * Sends debug and error lines to the Android log under one fixed tag, only while the private debug
 * flag is true.
 */
package com.app.http.network

import android.util.Log

object Logger {
    private var debug = false
    fun debug(prefix: String, msg: String) {
        if (debug) {
            Log.d("TideswingNetwork", "$prefix: $msg")
        }
    }

    fun error(prefix: String, msg: String) {
        if (debug) {
            Log.e("TideswingNetwork", "$prefix: $msg")
        }
    }
}
