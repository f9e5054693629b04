/*
 * Startup task that runs the big-image initialization from InitTool on the main thread. It does
 * not make the main thread wait.
 */
package com.app.tideswing.common.startup

import android.content.Context

import com.app.tideswing.BaseApp
import com.app.tideswing.constants.InitTool
import com.rousetime.android_startup.AndroidStartup

class InitBigImgStartup : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        // Passes the BaseApp context rather than the context given to create.
        InitTool.initBigImg(BaseApp.getContext())
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

}
