/*
 * Passes debug and error messages to Android's Log only while DEBUG is true, which it is not by
 * default.
 */
package com.app.tideswing.framework.utils

import android.util.Log

object FRLog {
    var DEBUG = false

    fun debug(tag: String, content: String) {
        if (DEBUG) {
            Log.d(tag, content)
        }
    }

    fun error(tag: String, content: String) {
        if (DEBUG) {
            Log.e(tag, content)
        }
    }
}
