package com.app.tideswing.utils.screenshot

import android.os.FileObserver
import com.app.tideswing.utils.ThreadUtils
import java.io.File

/**
 * Watches the screenshot folder; a new picture file in it is reported to the lister, on the main
 * thread, with its full path: beganScreenShot, then finishScreenShot.
 */
class ScreenShotFileObserver(private val path: String) : FileObserver(path, CREATE or CLOSE_WRITE) {

    interface ScreenShotLister {
        fun beganScreenShot(path: String?)
        fun finishScreenShot(path: String?)
    }

    @Volatile
    var lister: ScreenShotLister? = null

    private var lastPath: String? = null

    fun removeLister(lister: ScreenShotLister) {
        if (this.lister === lister) {
            this.lister = null
        }
    }

    override fun onEvent(event: Int, name: String?) {
        if (name == null) return
        val lower = name.lowercase()
        if (!(lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg"))) return
        if (event and CLOSE_WRITE == 0 && event and CREATE == 0) return
        val full = path + File.separator + name
        // A file's beginning is reported once, at its create event; its finish at its close-write event.
        val began = full != lastPath
        lastPath = full
        val target = lister ?: return
        if (event and CLOSE_WRITE == 0) {
            if (began) ThreadUtils.runOnUiThread { target.beganScreenShot(full) }
            return
        }
        ThreadUtils.runOnUiThread {
            if (began) target.beganScreenShot(full)
            target.finishScreenShot(full)
        }
    }
}
