/*
 * Gives page JavaScript two integer volume readings, the system volume and the app's stream
 * volume, each taken straight from the recoder helper functions.
 */
package com.app.tideswing.jswithnative

import android.webkit.JavascriptInterface
import com.app.tideswing.common.recoder.getStreamVolume
import com.app.tideswing.common.recoder.getSystemVolume

class NativeSystemInfo {

    //获取系统当前音量
    @JavascriptInterface
    fun getNativeSystemVolume(): Int {
        return getSystemVolume()
    }

    //获取当前 app 的渲染视频播放的音量
    @JavascriptInterface
    fun getNativeStreamVolume(): Int {
        return getStreamVolume()
    }

}
