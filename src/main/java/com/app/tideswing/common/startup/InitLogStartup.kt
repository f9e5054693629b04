/*
 * Startup task that sets up the log configuration only when the user has consented to the privacy
 * policy. It runs on the main thread, and the main thread does not wait for it.
 */
package com.app.tideswing.common.startup

import android.content.Context

import com.app.tideswing.env.LogManager
import com.rousetime.android_startup.AndroidStartup

class InitLogStartup(private val isConsentPrivacyPolicy: Boolean) : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        if (isConsentPrivacyPolicy) {
            LogManager.initLogConfig()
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
