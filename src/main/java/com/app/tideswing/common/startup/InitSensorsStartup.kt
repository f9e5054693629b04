/*
 * Calls InitTool.initSensorsData on the main thread, but only after privacy consent. The main
 * thread does not wait for it, and the task always returns true.
 */
package com.app.tideswing.common.startup

import android.content.Context
import com.app.tideswing.constants.InitTool
import com.rousetime.android_startup.AndroidStartup

class InitSensorsStartup(private val isConsentPrivacyPolicy: Boolean) : AndroidStartup<Boolean>() {
    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = false

    override fun create(context: Context): Boolean {
        if (isConsentPrivacyPolicy) {
            InitTool.initSensorsData(context)
        }
        return true
    }
}
