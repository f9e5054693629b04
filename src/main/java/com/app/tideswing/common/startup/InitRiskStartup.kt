/*
 * Startup task that, only when privacy consent was given, sets a RiskUtils.RiskRequest callback
 * and then calls RiskUtils.initRisk(). The callback is set first, so initRisk runs with it in
 * place. The task runs off the main thread, and the main thread does not wait for it.
 */
package com.app.tideswing.common.startup

import android.content.Context
import com.app.http.error.ErrorModel
import com.app.tideswing.constants.Apis
import com.app.tideswing.utils.LogUtil
import com.evvirix.library.utils.RiskUtils
import com.rousetime.android_startup.AndroidStartup

class InitRiskStartup(private val isConsentPrivacyPolicy: Boolean) : AndroidStartup<Boolean>() {
    override fun callCreateOnMainThread(): Boolean = false

    override fun waitOnMainThread(): Boolean = false

    override fun create(context: Context): Boolean {
        if (isConsentPrivacyPolicy) {
            RiskUtils.riskRequest = object : RiskUtils.RiskRequest {
                override fun getContext(): Context {
                    return context
                }

                override fun getPostUrl(): String {
                    return Apis.POST_TOKEN_TO_RISK_MANAGER
                }

                override fun postSuccess() {
                }

                // Failures are only logged, with the channel number and the error message (null if
                // there is no error).
                override fun log(channel: Int, error: ErrorModel?) {
                    LogUtil.error("postTokenAndChannel error:" + "channel = $channel  error = ${error?.message}")
                }
            }
            RiskUtils.initRisk()
        }
        // Returns true even without consent, so the result does not show whether setup ran.
        return true
    }


}
