/*
 * Lets page JavaScript trigger one vibration through the shared MessageVibratorUtil instance.
 */
package com.app.tideswing.jswithnative

import android.webkit.JavascriptInterface
import com.app.tideswing.utils.MessageVibratorUtil

class NativeSystemApi {
    @JavascriptInterface
    fun vibrationFeedbackAction() {
        MessageVibratorUtil.getInstance().vibrate()
    }
}
