/*
 * Contract a preview screen implements so player code can stop playback, handle back and pause,
 * obtain the preview controller and video view, and load a cover image from a path.
 */
package com.app.tideswing.player.imp

import android.view.View
import android.widget.ImageView
import com.app.tideswing.player.videocontroller.PreviewVideoController
import com.app.tideswing.player.view.widget.videoview.KHVideoView

interface OnPreviewVideoListener {
    fun startAbort()

    fun onBack(view: View)

    fun onPause(): Boolean

    fun getPreviewVideoController(): PreviewVideoController

    fun getVideoView(): KHVideoView

    fun loadCover(imageView: ImageView?, coverPath: String?)
}
