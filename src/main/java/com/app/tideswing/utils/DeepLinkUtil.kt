/*
 * Handles deep links into the app in two steps. isDeeplinkOpenPage stores a link whose scheme
 * matches the app's own, and checkDeeplink later acts on it once and clears it. Only page=webview
 * links with a non-empty url open anything. Their optional title and isFullScreen parameters
 * become a CommWebPageTheme.
 */
package com.app.tideswing.utils

import android.content.Intent
import android.net.Uri

import com.app.tideswing.R
import com.app.tideswing.extends_.getString
import com.app.tideswing.jswithnative.comm.CommWebPageTheme

/**
 * 外部App唤醒本App或本App被唤醒工具类
 */
class DeepLinkUtil {
    companion object {
        /**
         * Lazy, so the string resource is read on first use rather than when the class loads.
         */
        private val APP_SCHEME: String by lazy {
            getString(R.string.app_scheme)
        }
        /**
         * Pending link shared between isDeeplinkOpenPage and checkDeeplink. It holds at most one
         * link, and a newer match replaces an older one.
         */
        private var deeplink: Uri? = null

        fun isDeeplinkOpenPage(intent: Intent?) {
            intent?.data?.let { uri ->
                if (uri.scheme.equals(APP_SCHEME))
                    deeplink = uri
            }
        }

        private fun jumpByPageType(uri: Uri) {
            val actions = uri.getQueryParameter("page")
            if (actions.equals("webview")) {
                val url = uri.getQueryParameter("url") ?: ""
                if (url.isNotEmpty()) {
                    JumpUtil.jumpToAnnualReviewPage(url, getSchemeParamsByUri(uri))

                    // An extra analytics event is posted only for this pageTag.
                    if (uri.getQueryParameter("pageTag") == "annualReport2022") {
                        SensorsUtil.postVisitAnnualReportEvent("out_of_station_recall")
                    }
                }
            }
        }

        /**
         * With title absent and isFullScreen=1, this returns a theme with an empty title and full
         * screen on. When both parameters are absent, it returns null.
         */
        fun getSchemeParamsByUri(url: Uri): CommWebPageTheme? {
            val title = url.getQueryParameter("title") ?: ""
            val isFullScreen = url.getQueryParameter("isFullScreen") ?: ""

            if (title.isNotEmpty() || isFullScreen.isNotEmpty()) {
                return CommWebPageTheme(title, isFullScreen == "1")
            }

            return null
        }

        fun checkDeeplink() {
            deeplink?.let {
                jumpByPageType(it)
                // Cleared after jumping so the same link is not handled again.
                deeplink = null
            }
        }

        /**
         * Returns the url parameter only for links with the app scheme and the host openpage.
         * Otherwise it returns null.
         */
        fun getOpenWebPageUrlByScheme(urlScheme: String): String? {
            val uri = Uri.parse(urlScheme)
            if (uri.scheme.equals(APP_SCHEME)) {
                val host = uri.host
                if (host.equals("openpage")) {
                    return uri.getQueryParameter("url")
                }
            }
            return null
        }
    }
}
