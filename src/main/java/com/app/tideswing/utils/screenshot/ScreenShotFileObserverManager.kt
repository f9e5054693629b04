/*
 * Finds a screenshot folder under external storage and watches it with a ScreenShotFileObserver
 * that reports to a listener. Registration scans candidate folders on a cached pool thread, then
 * creates and starts the observer on the UI thread. A generation counter makes the UI step drop
 * scan results once a later registration or stopWatching has run. After an observer exists, later
 * registrations only swap its listener and restart watching, with no rescan.
 */
package com.app.tideswing.utils.screenshot

import android.os.Environment
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.app.tideswing.extends_.addScreenShotListener
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.ThreadUtils

import java.io.File
import java.io.FileFilter

object ScreenShotFileObserverManager {
    private val TAG = "ScreenShotManager"
    private var screenShotFileObserver: ScreenShotFileObserver? = null
    private var screenshot_path = ""
    /**
     * Raised by each scan start and by stopWatching; a scan's UI callback acts only while its
     * captured value still matches.
     */
    private var scanGeneration = 0
    /**
     * Folder names tried in this order under both Pictures and DCIM.
     */
    private val KEYWORDS = listOf(
        "screenshots", "screenshot",
        "screen_shot", "screen-shot", "screen shot",
        "screencapture", "screen_capture", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap",
        "截屏", "Screenshots"
    )

    private val SCREENSHOT_ROOT_PATH =
        Environment.getExternalStorageDirectory().absolutePath + File.separator

    /**
     * Accepts only non-directories whose lowercased path ends in .png, .jpg or .jpeg, so
     * "Shot.JPG" passes and a folder named "a.png" does not.
     */
    class FindPhotoFilter : FileFilter {
        override fun accept(file: File?): Boolean {
            if (file == null) return false
            if (file.isDirectory) return false
            val path = file.absolutePath.lowercase()
            return path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg")
        }
    }

    /**
     * 不需要注册两次
     * */
    @JvmStatic
    fun registerScreenShotFileObserver(lister: ScreenShotFileObserver.ScreenShotLister) {
        // An existing observer keeps its folder; only the listener is replaced.
        if (screenShotFileObserver != null) {
            screenShotFileObserver?.lister = lister
            screenShotFileObserver?.startWatching()
            return
        }

        LogUtil.debug(TAG, "registerScreenShotFileObserver")
        LogUtil.debug(TAG, "screenshot_root_path = $SCREENSHOT_ROOT_PATH")
        LogUtil.debug(TAG, "screenshot_path = $screenshot_path")

        // Example: register sets this to 1; if stopWatching runs before the scan ends, the counter
        // becomes 2 and the scan's result is dropped.
        val generation = ++scanGeneration
        ThreadUtils.getCachedPool().execute {

            screenshot_path = ""
            val filter = FindPhotoFilter()
            // Per keyword, the Pictures folder is checked before the DCIM one and the first folder
            // holding an image ends the loop. An existing but empty folder still sets
            // screenshot_path, so with no images anywhere the last existing folder seen is kept.
            for (keyword in KEYWORDS) {
                val file = File(SCREENSHOT_ROOT_PATH + Environment.DIRECTORY_PICTURES + File.separator + keyword + File.separator)
                val dirFile = File(SCREENSHOT_ROOT_PATH + Environment.DIRECTORY_DCIM + File.separator + keyword + File.separator)
                if (file.exists()) {
                    screenshot_path = file.absolutePath
                    val photoFiles = file.listFiles(filter)
                    if (photoFiles != null && photoFiles.isNotEmpty()) {
                        break
                    } else {
                        if (dirFile.exists()) {
                            screenshot_path = dirFile.absolutePath
                            val dirPhotoFiles = dirFile.listFiles(filter)
                            if (dirPhotoFiles == null || dirPhotoFiles.isEmpty()) {
                                continue
                            } else {
                                break
                            }
                        }
                    }
                } else {
                    if (dirFile.exists()) {
                        screenshot_path = dirFile.absolutePath
                        val dirPhotoFiles = dirFile.listFiles(filter)
                        if (dirPhotoFiles == null || dirPhotoFiles.isEmpty()) {
                            continue
                        } else {
                            break
                        }
                    }
                }
            }

            // If no keyword folder exists at all, the path stays empty and nothing is watched.
            ThreadUtils.runOnUiThread {
                if (generation == scanGeneration && !TextUtils.isEmpty(screenshot_path)) {
                    screenShotFileObserver = ScreenShotFileObserver(screenshot_path)
                    screenShotFileObserver?.lister = lister
                    screenShotFileObserver?.startWatching()
                }
            }
        }
    }

    /**
     * Does nothing when no observer has been created yet.
     */
    @JvmStatic
    fun removeLister(lister: ScreenShotFileObserver.ScreenShotLister) {
        LogUtil.debug(TAG, "unregisterScreenShotFileObserver")
        screenShotFileObserver?.removeLister(lister)
    }


    /**
     * 停止监听该文件夹
     */
    @JvmStatic
    fun stopWatching() {
        screenShotFileObserver?.stopWatching()
        // Invalidates any scan still running so it cannot recreate an observer after stopping.
        scanGeneration++
        screenShotFileObserver = null
    }

    /**
     * 若 lister 是 LifecycleOwner，则通过其生命周期添加截屏监听
     * */
    @JvmStatic
    fun addRunInLifecycleListener(lister: ScreenShotFileObserver.ScreenShotLister) {
        // A listener that is not a LifecycleOwner is ignored and nothing is registered.
        val lifecycleOwner = lister as? LifecycleOwner
        lifecycleOwner?.addScreenShotListener(lister)
    }
}
