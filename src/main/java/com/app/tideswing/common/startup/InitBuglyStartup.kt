/*
 * Startup task that initializes Bugly through InitTool only after privacy consent. It runs on the
 * main thread, and the main thread does not wait for it.
 */
package com.app.tideswing.common.startup

import android.content.Context

import com.app.tideswing.constants.InitTool
import com.rousetime.android_startup.AndroidStartup

class InitBuglyStartup(private val isConsentPrivacyPolicy: Boolean) : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        if (isConsentPrivacyPolicy) {
            InitTool.initBugly(context)
        }
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

}
