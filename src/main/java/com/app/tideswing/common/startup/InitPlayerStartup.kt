/*
 * Startup task that initializes the player with the Application from BaseApp rather than the
 * context given to create. It runs on the main thread, and the main thread does not wait for it.
 */
package com.app.tideswing.common.startup

import android.content.Context

import com.app.tideswing.BaseApp
import com.app.tideswing.constants.InitTool
import com.rousetime.android_startup.AndroidStartup

class InitPlayerStartup : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        InitTool.initPlayer(BaseApp.getInstance().application)
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

}
