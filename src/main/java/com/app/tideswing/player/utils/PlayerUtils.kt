package com.app.tideswing.player.utils

import com.app.tideswing.player.view.widget.videoview.KHVideoView
import java.lang.reflect.Field

/**
 * Player工具类
 *
 */
object PlayerUtils {
    /**
     * Reads the private mPlayerFactory field declared two classes above the video view's class.
     *
     * @return the player factory, or null if it could not be read
     */
    fun getCurrentPlayerFactoryInVideoView(videoView: KHVideoView): Any? {
        var playerFactory: Any? = null
        try {
            // This looks exactly two classes up. A null superclass or a missing field throws, the
            // exception is caught, and null is returned.
            val mRendererViewField: Field = videoView.javaClass.superclass?.superclass!!
                .getDeclaredField("mPlayerFactory")
            // The field is private, so access checks are lifted before reading it.
            mRendererViewField.isAccessible = true
            playerFactory = mRendererViewField.get(videoView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return playerFactory
    }
}
