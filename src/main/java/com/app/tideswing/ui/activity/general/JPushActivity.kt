/*
 * Receives a push-open intent, passes the payload's n_extras JSON to the analytics push handler,
 * and finishes straight after onCreate. A later intent delivered through onNewIntent is reported
 * to the analytics push tracker and handled again.
 */
package com.app.tideswing.ui.activity.general

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.app.tideswing.log.KHLog
import com.app.tideswing.utils.SensorsUtil
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.json.JSONObject

class JPushActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handlePushOpen()
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        // The new intent is handed to the analytics SDK's push tracking before the payload is
        // processed.
        PushAutoTrackHelper.onNewIntent(this, intent)
        super.onNewIntent(intent)
        handlePushOpen()
    }

    /**
     * The payload comes from the intent's data URI string, or from the "JMessageExtra" extra when
     * that is empty. An empty result returns early. Any exception, JSON parsing included, is
     * logged and swallowed, so a malformed payload never crashes the activity.
     */
    private fun handlePushOpen() {
        try {
            if (getIntent() == null) {
                return
            }
            var content: String? = null
            if (getIntent().data != null) {
                content = getIntent().data.toString()
            }
            if (TextUtils.isEmpty(content) && getIntent().extras != null) {
                content = intent.extras!!.getString("JMessageExtra")
            }
            if (TextUtils.isEmpty(content)) {
                return
            }
            SensorsUtil.handleSensorsFocusPushMessage(JSONObject(content).optString("n_extras"))
        } catch (exception: Exception) {
            KHLog.printStackTrace(exception)
        }
    }
}
