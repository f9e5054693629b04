package com.app.tideswing.common.recoder

/**
 * 播放器控制器
 */
interface AudioPlayerControl {
    /**
     * 停止播放
     */
    fun stop()

}
