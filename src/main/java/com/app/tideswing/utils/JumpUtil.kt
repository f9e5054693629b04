/*
 * Opens the given URL in CommWebPageActivity with an optional theme, using BaseApp's context so
 * callers need not pass a Context.
 */
package com.app.tideswing.utils

import android.content.Context
import com.app.tideswing.BaseApp
import com.app.tideswing.jswithnative.comm.CommWebPageActivity
import com.app.tideswing.jswithnative.comm.CommWebPageTheme

class JumpUtil {
    companion object {
        fun jumpToAnnualReviewPage(url: String, theme: CommWebPageTheme?) {
            val context: Context = BaseApp.getContext()
            CommWebPageActivity.startNormalWebActivity(context, url, theme)
        }
    }
}
