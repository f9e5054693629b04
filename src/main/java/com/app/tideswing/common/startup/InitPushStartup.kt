/*
 * Startup task that sets up JPush push through InitTool when the user has consented to the privacy
 * policy.
 */
package com.app.tideswing.common.startup

import android.content.Context

import cn.jiguang.api.utils.JCollectionAuth

import com.app.tideswing.constants.InitTool
import com.rousetime.android_startup.AndroidStartup

class InitPushStartup(private val isConsentPrivacyPolicy: Boolean) : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        if (isConsentPrivacyPolicy) {
            InitTool.initPush(context)
        } else {
            // Without consent, JCollectionAuth is told that data collection is not authorized.
            JCollectionAuth.setAuth(context, false)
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
