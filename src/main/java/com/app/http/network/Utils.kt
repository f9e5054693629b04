/*
 * Creates a new random UUID string per call as a fingerprint, and builds a User-Agent string from
 * the app version, device type, system version and channel read from PackageInfo.
 */
package com.app.http.network

import com.app.tideswing.framework.info.PackageInfo
import java.util.UUID

object Utils {
    fun createFingerPrint(): String {
        return UUID.randomUUID().toString()
    }

    fun getUserAgent(): String {
        return String.format(
            "ke hua/%s (%s;Android %s; %s)",
            PackageInfo.getAppVersion(),
            PackageInfo.getDeviceType(),
            PackageInfo.getSystemVersion(),
            PackageInfo.getChannel()
        )
    }
}
