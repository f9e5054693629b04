/*
 * Startup task that initializes the BeiZis ad SDK with the app's ad code and logs the SDK version,
 * only when the user has consented to the privacy policy.
 */
package com.app.tideswing.common.startup

import android.content.Context

import com.app.tideswing.env.AdController
import com.app.tideswing.utils.LogUtil
import com.beizi.fusion.BeiZis
import com.rousetime.android_startup.AndroidStartup

class AdStartup(private val isConsentPrivacyPolicy: Boolean) : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        if (isConsentPrivacyPolicy) {
            BeiZis.init(context, AdController.AD_CODE)
            LogUtil.info("beizi", BeiZis.getSdkVersion())
        }
        return true
    }

    /**
     * create runs on the main thread, and the main thread does not wait for this task to finish.
     */
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

}
