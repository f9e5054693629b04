/*
 * Callbacks a share wrapper reports: save result, uninstall, share finish and share start.
 */
package com.app.tideswing.jswithnative.share

import com.app.tideswing.ShareType
import com.app.tideswing.share.ShareResultEvent

interface ShareWrapperListener {
    fun onSaveToLocalFinish(success: Boolean)
    fun onUnInstall()
    fun onFinish(shareEvent: ShareResultEvent)
    fun onStartShare(shareType: ShareType)
}
