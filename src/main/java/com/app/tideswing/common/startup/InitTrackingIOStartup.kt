/*
 * Calls InitTool.initTrackingIO on the main thread, only with privacy consent. It passes the
 * Application given to the constructor, not the create() context. The main thread does not wait,
 * and the task returns true.
 */
package com.app.tideswing.common.startup

import android.app.Application
import android.content.Context
import com.app.tideswing.constants.InitTool
import com.rousetime.android_startup.AndroidStartup

class InitTrackingIOStartup(private val isConsentPrivacyPolicy: Boolean, private val application: Application) : AndroidStartup<Boolean>() {

    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = false

    override fun create(context: Context): Boolean {
        if (isConsentPrivacyPolicy) {
            InitTool.initTrackingIO(application)
        }
        return true
    }
}
