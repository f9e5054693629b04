/*
 * Shows an error overlay that offers either a reload action or a replay action, chosen by the
 * exception the player passes to onError. Any OnPlayErrorListener that has been set is told about
 * the error first. The overlay root becomes visible only for ExoPlaybackException, and any
 * play-state change other than -1 hides it again. Taps on the two actions call replay on the
 * attached ControlWrapper, with false for reload and true for replay.
 */
package com.app.tideswing.player.view.widget.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.app.tideswing.player.R
import com.app.tideswing.player.imp.OnPlayErrorListener
import com.google.android.exoplayer2.ExoPlaybackException
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.MediaPlayerException

class KHErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent, View.OnClickListener {

    private var mControlWrapper: ControlWrapper? = null

    private var onPlayErrorListener: OnPlayErrorListener? = null

    private val inflateRoot: View
    private val llReload: View
    private val tvReload: View
    private val llReplay: View
    private val tvReplay: View


    /**
     * The root and both action panels start hidden; onError decides which panel appears.
     */
    init {
        inflateRoot =
            LayoutInflater.from(context).inflate(R.layout.kh_player_error_view, this, true)
        inflateRoot.visibility = View.GONE
        llReload = inflateRoot.findViewById(R.id.llReload)
        tvReload = inflateRoot.findViewById(R.id.tvReload)
        llReload.visibility = View.GONE
        tvReload.setOnClickListener(this)
        llReplay = inflateRoot.findViewById(R.id.llReplay)
        tvReplay = inflateRoot.findViewById(R.id.tvReplay)
        llReplay.visibility = View.GONE
        tvReplay.setOnClickListener(this)
    }

    fun setOnPlayErrorListener(onPlayErrorListener: OnPlayErrorListener?) {
        this.onPlayErrorListener = onPlayErrorListener
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }


    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    override fun onPlayStateChanged(playState: Int) {
        // Code -1 leaves the overlay as it is; every other state hides it.
        when (playState) {
            -1 -> {
            }
            else -> {
                inflateRoot.visibility = View.GONE
            }
        }
    }


    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun setProgress(duration: Int, position: Int) {

    }

    override fun onError(e: Exception) {
        if (onPlayErrorListener != null) {
            onPlayErrorListener?.onError(e)
        }


        // Only this branch brings the view to the front and shows the root. The other branches
        // switch panels but leave the root's visibility unchanged.
        if (e is ExoPlaybackException) {
            val errorCode = e.errorCode
            bringToFront()//在播放器中置顶
            inflateRoot.visibility = View.VISIBLE
            // Error code 2001 gets the reload panel, and every other code gets the replay panel.
            if (errorCode == 2001) {
                llReload.visibility = View.VISIBLE
                llReplay.visibility = View.GONE
            } else {
                llReload.visibility = View.GONE
                llReplay.visibility = View.VISIBLE
            }

        }
        //原生播放器内核产生的异常崩溃
        else if (e is MediaPlayerException) {

            llReload.visibility = View.GONE
            llReplay.visibility = View.VISIBLE
        } else {
            llReload.visibility = View.GONE
            llReplay.visibility = View.VISIBLE
            //其他异常
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tvReload) {
            // Before attach is called, these taps do nothing.
            mControlWrapper?.replay(false);
        } else if (v.id == R.id.tvReplay) {
            mControlWrapper?.replay(true);
        }
    }


}
