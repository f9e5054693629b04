/*
 * Holds the process-wide Application and caches the main and current process names. initApp must
 * run first: mApp is lateinit, so reading application or applicationContext earlier throws
 * UninitializedPropertyAccessException. It stores the app, starts StatusManager, then sets the log
 * flag. Process names come from ProcessUtils on first request and are kept afterwards.
 */
package com.app.tideswing.framework

import android.app.Application
import android.content.Context
import com.app.tideswing.framework.status.StatusManager
import com.app.tideswing.framework.utils.FRLog
import com.app.tideswing.framework.utils.ProcessUtils

object Runtime {
    val TAG = "framework runtime"

    private lateinit var mApp: Application
    /**
     * Empty means not fetched yet; if ProcessUtils returns empty, the lookup repeats on every
     * call.
     */
    private var mMainProcessName = ""
    private var mCurrentProcessName = ""
    val application: Application
        get() {
            return mApp
        }
    val applicationContext: Context
        get() {
            return mApp
        }

    fun initApp(app: Application, debug: Boolean) {
        // Must be set before StatusManager.init, which reads Runtime.application to register its
        // callbacks.
        mApp = app
        StatusManager.init()
        FRLog.DEBUG = debug
        FRLog.debug(TAG, "Runtime init。 debug: $debug")
    }

    fun getMainProcessName(): String {
        if (mMainProcessName.isEmpty()) {
            mMainProcessName = ProcessUtils.getMainProcessName()
        }
        return mMainProcessName
    }

    fun getProcessName(): String {
        if (mCurrentProcessName.isEmpty()) {
            mCurrentProcessName = ProcessUtils.getProcessName()
        }
        return mCurrentProcessName
    }

    fun isMainProcess(): Boolean {
        // True only when the current process name equals the main process name.
        return getMainProcessName() == getProcessName()
    }

    fun isAppInBackground(): Boolean {
        return StatusManager.isAppInBackground()
    }
}
