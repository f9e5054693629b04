/*
 * Keeps three version markers in shared preferences for each launch: the first installed version,
 * the current version and the one used before the last upgrade. It then logs all three.
 */
package com.app.tideswing.common.startup

import android.content.Context
import android.text.TextUtils

import com.app.tideswing.log.KHLog
import com.app.tideswing.utils.SPUtil
import com.rousetime.android_startup.AndroidStartup

class InitAppVersion : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        // Written only when empty, so it keeps the version from the first launch.
        if (TextUtils.isEmpty(SPUtil.getString("version_installed", ""))) {
            SPUtil.putString("version_installed", "1.13.3")
        }
        val curVersion = SPUtil.getString("version_cur", "")
        // If the stored value is "1.13.2", version_pre becomes "1.13.2" and version_cur becomes
        // "1.13.3". If it already equals "1.13.3", version_pre is left alone.
        if (TextUtils.isEmpty(curVersion)) {
            SPUtil.putString("version_cur", "1.13.3")
        } else if (curVersion != "1.13.3") {
            SPUtil.putString("version_pre", curVersion)
            SPUtil.putString("version_cur", "1.13.3")
        }
        KHLog.d(
            "AppVersion",
            "current version: 1.13.3, install: ${SPUtil.getString("version_installed", "")}, previous: ${SPUtil.getString(
                "version_pre",
                ""
            )}"
        )
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

}
