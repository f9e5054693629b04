/*
 * Finds process names: the app's declared main process from its ApplicationInfo, and the current
 * process's name from Application on API 28 and later or by reflection on ActivityThread before
 * that.
 */
package com.app.tideswing.framework.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.app.tideswing.framework.Runtime

object ProcessUtils {
    fun getMainProcessName(): String {
        val context = Runtime.application
        val packageManager = context.packageManager
        val applicationInfo = packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        // Defaults to the package name when the manifest sets no process.
        return applicationInfo.processName
    }

    fun getProcessName(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            getCurrentProcessNameByActivityThread()
        }
    }

    // Reads ActivityThread.currentProcessName() by reflection; empty on failure
    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    fun getCurrentProcessNameByActivityThread(): String {
        var processName: String = ""
        try {
            @SuppressLint("PrivateApi")
            val declaredMethod = Class.forName(
                "android.app.ActivityThread",
                false,
                Application::class.java.classLoader
            )
                .getDeclaredMethod("currentProcessName", *arrayOfNulls<Class<*>?>(0))
            // The hidden method must be made accessible before invoke.
            declaredMethod.isAccessible = true
            val invoke = declaredMethod.invoke(null, *arrayOfNulls<Any>(0))
            // A null result fails this cast and is caught, so the method returns the empty name.
            processName = invoke as String
        } catch (e: Throwable) {
            FRLog.debug(Runtime.TAG, e.message.toString())
        }
        return processName
    }
}
