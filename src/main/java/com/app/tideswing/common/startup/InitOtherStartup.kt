/*
 * Startup task that applies the stored night-mode preference and restores the saved auth token
 * into BaseApp.
 */
package com.app.tideswing.common.startup

import android.content.Context
import android.text.TextUtils

import androidx.appcompat.app.AppCompatDelegate

import com.app.tideswing.BaseApp
import com.app.tideswing.utils.SPUtil
import com.rousetime.android_startup.AndroidStartup

class InitOtherStartup : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        // 0, a missing value or any unknown value leaves the default mode untouched. 1 forces dark
        // mode and 2 forces light mode.
        when (SPUtil.getInt("sp_app_night_mode_type")) {
            //跟随系统
            0 -> {}
            //暗黑
            1 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            //白天
            2 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

        val token = SPUtil.getString("sp_user_token")
        // The token is set only when it is non-empty. Otherwise BaseApp keeps whatever token it
        // already had.
        if (!TextUtils.isEmpty(token)) {
            BaseApp.getInstance().setAuthorizationToken(token)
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
