/*
 * Reports the channel, device, OS and app version strings. The channel and app version read from
 * the Application held by Runtime, so Runtime.initApp must run first. The channel comes from the
 * TS_CHANNEL manifest meta-data and is cached only when non-empty.
 */
package com.app.tideswing.framework.info

import android.content.pm.PackageManager
import android.text.TextUtils
import com.app.tideswing.framework.Runtime

object PackageInfo {

    private var appChannel = ""

    fun getChannel(): String {
        if (appChannel.isNotEmpty()) {
            return appChannel
        }
        try {
            val ctx = Runtime.application
            val appinfo = ctx.packageManager
                .getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            // metaData is null when the manifest declares none; the NullPointerException from
            // getString is caught and the fallback is returned.
            val channel = appinfo.metaData.getString("TS_CHANNEL")
            if (!TextUtils.isEmpty(channel)) {
                appChannel = channel!!
                return channel
            }
        } catch (e: Exception) {
            // ignore
            appChannel = ""
        }

        // This fallback is returned but never cached, so a missing or empty key is looked up again
        // on each call.
        return "TideSwingCN"
    }

    fun isHwChannel():Boolean{
        return getChannel() == "Huawei"
    }

    fun getDeviceBrand(): String {
        return android.os.Build.BRAND
    }

    fun getDeviceType(): String {
        // Only the brand is escaped; the model is appended as-is after an underscore.
        return encodeHeadInfo(getDeviceBrand()) + "_" + android.os.Build.MODEL
    }

    private fun encodeHeadInfo(value: String): String {
        val sb = StringBuilder()
        for (element in value) {
            if (element.code > 0x1f && element.code < 0x7f) {
                sb.append(element)
            } else {
                val charStr = "\\u" + String.format("%04x", element.code.toInt())
                sb.append(charStr)
            }
        }
        return sb.toString()
    }

    fun getSystemVersion(): String? {
        return android.os.Build.VERSION.RELEASE
    }

    fun getAppVersion(): String? {
        var ret: String? = ""
        try {
            // versionName may itself be null, so null can be returned; only NameNotFoundException
            // is caught.
            ret = Runtime.applicationContext.packageManager
                .getPackageInfo(Runtime.applicationContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ret = ""
        }
        return ret
    }
}
