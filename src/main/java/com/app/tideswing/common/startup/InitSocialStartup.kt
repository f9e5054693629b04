/*
 * Off the main thread and only with privacy consent, initializes ShareDelegate with the context
 * and then sets its debug flag to false. Returns true either way.
 */
package com.app.tideswing.common.startup

import android.content.Context
import com.app.tideswing.ShareDelegate
import com.rousetime.android_startup.AndroidStartup

class InitSocialStartup(private val isConsentPrivacyPolicy: Boolean) : AndroidStartup<Boolean>() {

    override fun callCreateOnMainThread(): Boolean = false

    override fun waitOnMainThread(): Boolean = false

    override fun create(context: Context): Boolean {
        if (isConsentPrivacyPolicy) {
            ShareDelegate.init(context)
            ShareDelegate.debugEnable = false
        }
        return true
    }
}
