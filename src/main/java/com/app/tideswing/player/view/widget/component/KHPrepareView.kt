/*
 * Shows a cover image and a loading indicator over the player, and switches them for each
 * play-state code that onPlayStateChanged receives. setCoverData stores an OnPreviewVideoListener
 * and asks it to load the cover into ivCover. The same listener is told when state 8 starts
 * playback. Each state change is logged with its code.
 */
package com.app.tideswing.player.view.widget.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.tideswing.player.R
import com.app.tideswing.player.imp.OnPreviewVideoListener
import com.app.tideswing.player.utils.PlayerLogUtils
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoViewManager

class KHPrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs), IControlComponent {

    private var mControlWrapper: ControlWrapper? = null

    private var onPreviewVideoListener: OnPreviewVideoListener? = null

    private val ivCover: ImageView
    private val flLoading: FrameLayout

    private val logTag = "KHPrepareView"

    /**
     * Cover and loading indicator both start visible, until the first state change.
     */
    init {

        val inflate =
            LayoutInflater.from(getContext()).inflate(R.layout.kh_player_prepare_view, this, true)
        ivCover = inflate.findViewById(R.id.ivCover);
        flLoading = inflate.findViewById(R.id.flLoading)
        ivCover.visibility = View.VISIBLE
        flLoading.visibility = View.VISIBLE
    }

    override fun getView(): View {
        return this
    }

    /**
     * Returns the cover ImageView itself, so callers can act on it directly.
     */
    fun getCoverView(): View {
        return ivCover
    }

    fun setCoverData(
        vWidth: Int, vHeight: Int, imageUrl: String?,
        onPreviewVideoListener: OnPreviewVideoListener?
    ) {

        // Keeps the listener so that state 8 can later call startAbort on it; a null listener
        // skips both the cover load and that call.
        this.onPreviewVideoListener = onPreviewVideoListener
        this.onPreviewVideoListener?.loadCover(ivCover, imageUrl)
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    override fun onPlayStateChanged(playState: Int) {
        PlayerLogUtils.info(logTag, "playState = $playState")
        // Codes without a branch, such as 2, leave every view as it is.
        when (playState) {
            -1 -> {
                flLoading.visibility = View.GONE
            }
            // Shows the cover without the loading indicator.
            0 -> {
                visibility = View.VISIBLE
                ivCover.visibility = View.VISIBLE
                flLoading.visibility = View.GONE
            }
            1 -> {
                visibility = View.VISIBLE
                flLoading.visibility = View.VISIBLE
            }
            // Hides the view and both children. A later state that only sets the view visible (1,
            // 6 or 8) therefore shows the cover only after state 0 has restored it.
            3 -> {
                visibility = View.GONE
                ivCover.visibility = View.GONE
                flLoading.visibility = View.GONE
            }
            4,
            5 -> {
                visibility = View.GONE
            }
            6 -> {
                visibility = View.VISIBLE
                flLoading.visibility = View.VISIBLE
            }
            7 -> {
                visibility = View.GONE
                flLoading.visibility = View.GONE
            }
            // Allows playback on mobile networks through the shared VideoViewManager instance,
            // starts the player, then notifies the listener.
            8 -> {
                visibility = View.VISIBLE
                VideoViewManager.instance().setPlayOnMobileNetwork(true)
                mControlWrapper?.start()
                onPreviewVideoListener?.startAbort()
            }
            else -> {

            }
        }
    }


    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun setProgress(duration: Int, position: Int) {

    }

    override fun onError(e: Exception?) {}

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {}

}
