/*
 * Gesture video controller for previews that toggles play on a single tap, forwards that tap to an
 * optional listener, and tracks the furthest progress position reported. handleSetProgress only
 * ever raises maxPlayPosition, and setPlayState puts it back to zero when the state becomes 1, so
 * the mark covers the current playback run only.
 */
package com.app.tideswing.player.videocontroller

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.app.tideswing.player.R
import com.app.tideswing.player.imp.OnVideoViewTapListener
import xyz.doikki.videoplayer.controller.GestureVideoController

class PreviewVideoController : GestureVideoController {

    override fun getLayoutId(): Int {
        return R.layout.kh_player_prepare_view
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * High-water mark of the second handleSetProgress argument; for example, values 3000, 5000 and
     * 4000 leave it at 5000.
     */
    private var maxPlayPosition = 0

    private var onVideoViewTapListener: OnVideoViewTapListener? = null

    /**
     * Declared as Int? but backed by a non-null Int, so callers never actually receive null here.
     */
    fun getMaxPlayPosition(): Int? {
        return maxPlayPosition
    }

    fun setOnVideoViewTapListener(onVideoViewTapListener: OnVideoViewTapListener) {
        this.onVideoViewTapListener = onVideoViewTapListener
    }

    /**
     * The listener fires first, then playback toggles, and the parent's result for the event is
     * returned.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        onVideoViewTapListener?.onSingleTapConfirmed()
        togglePlay()
        return super.onSingleTapConfirmed(e)
    }

    override fun handleSetProgress(progress: Int, maxPlayPosition: Int) {
        // The parent updates its UI first, and the comparison then lets the mark only grow.
        super.handleSetProgress(progress, maxPlayPosition)
        if (maxPlayPosition > this.maxPlayPosition) {
            this.maxPlayPosition = maxPlayPosition
        }
    }

    override fun setPlayState(playState: Int) {
        // The reset happens after the parent handles the state, so tracking for the next run
        // starts from zero.
        super.setPlayState(playState)
        // 重新开始播放
        if (playState == 1) {
            maxPlayPosition = 0
        }
    }
}
