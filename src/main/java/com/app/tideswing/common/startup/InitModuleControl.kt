/*
 * Startup task that builds a new ModuleControl and runs its initialization on the main thread. The
 * main thread does not block waiting for the result.
 */
package com.app.tideswing.common.startup

import android.content.Context

import com.app.tideswing.moudulecontrol.ModuleControl
import com.rousetime.android_startup.AndroidStartup

class InitModuleControl : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        ModuleControl().run {
            initModuleControl()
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
