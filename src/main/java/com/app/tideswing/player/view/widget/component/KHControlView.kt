/*
 * Shows a player control overlay with top and bottom tool bars, a play icon, two progress bars and
 * time labels, all driven by play-state and progress callbacks from the ControlWrapper. Play-state
 * codes decide whether the tools fade in or out, whether progress updates run, and when both bars
 * reset to zero. While the user drags the main bar, a second bar mirrors the drag and the
 * current-time label follows it. Playback is paused when the touch starts, and the seek happens
 * only on release. attach must run before any callback that dereferences the wrapper.
 */
package com.app.tideswing.player.view.widget.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.app.tideswing.baselib.util.ScreenUtil
import com.app.tideswing.player.R
import com.app.tideswing.player.imp.OnPreviewVideoListener
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.util.PlayerUtils

/**
 * The optional listener only receives taps on the back view; when it is null those taps do
 * nothing.
 */
class KHControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val onPreviewVideoListener: OnPreviewVideoListener?
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent, SeekBar.OnSeekBarChangeListener,
    View.OnClickListener {

    private var mControlWrapper: ControlWrapper? = null
    /**
     * Holds the latest fade animation so that a new fade, or detaching the view, can cancel it
     * first.
     */
    private var toolsAnimation: ValueAnimator? = null
    private val animDuration = 400L
    private var seekBar: SeekBar? = null
    private var flTopTools: View? = null
    private var flBottomTools: View? = null
    private var seekBarTop: SeekBar? = null
    private var currTime: TextView? = null
    private var totalTime: TextView? = null
    private var ivVideoBack: View? = null
    private var ivPlay: View? = null

    init {
        //自定义视频底部播放控制栏布局
        val view =
            LayoutInflater.from(context).inflate(R.layout.kh_player_control_view, this)
        seekBar = view.findViewById(R.id.seekBar)
        flTopTools = view.findViewById(R.id.flTopTools)
        flBottomTools = view.findViewById(R.id.flBottomTools)
        seekBarTop = view.findViewById(R.id.seekBarTop)
        currTime = view.findViewById(R.id.curr_time)
        totalTime = view.findViewById(R.id.total_time)
        ivVideoBack = view.findViewById(R.id.ivVideoBack)
        ivPlay = view.findViewById(R.id.ivPlay)
        ivVideoBack?.setOnClickListener(this)
        seekBar?.setOnSeekBarChangeListener(this)
        // Starts hidden, and only showOrHideToolsAnim ever sets it visible.
        visibility = GONE
    }


    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun onPlayStateChanged(playState: Int) {
        // Raw state codes are matched as given; a code with no branch leaves the view unchanged.
        when (playState) {
            -1, 1, 2, 8 -> visibility =
                GONE
            // Both bars lose played and buffered progress, so the next run draws from zero.
            0, 5 -> {
                visibility = GONE
                seekBar?.progress = 0
                seekBar?.secondaryProgress = 0
                seekBarTop?.progress = 0
                seekBarTop?.secondaryProgress = 0
            }
            // Fades the tools out and starts progress updates; code 4 does the reverse, stopping
            // updates before fading the tools in.
            3 -> {
                showOrHideToolsAnim(false)
                mControlWrapper!!.startProgress()
            }
            4 -> {
                mControlWrapper!!.stopProgress()
                showOrHideToolsAnim(true)
            }
            6 -> {
                mControlWrapper!!.stopProgress()
            }
            7 -> {
                mControlWrapper!!.startProgress()
            }
        }
    }

    /**
     * 顶部底部toolsView显示/隐藏动画
     * @param isShow true 显示，false 隐藏
     */
    private fun showOrHideToolsAnim(isShow: Boolean) {
        // A show is skipped only when the view is visible and no fade is running. During a hide
        // fade the view is still VISIBLE, so this lets a show go ahead and reverse it.
        if (isShow && visibility == View.VISIBLE && toolsAnimation?.isRunning != true) return
        if (!isShow && visibility == View.GONE) return

        // Cancelling a ValueAnimator also fires its onAnimationEnd, so the old listener may set
        // GONE. Setting VISIBLE after the cancel keeps that from hiding the new fade.
        if (toolsAnimation != null && toolsAnimation?.isRunning == true) {
            toolsAnimation?.cancel()
        }
        visibility = View.VISIBLE
        //向下移动的距离
        val translateValueY = ScreenUtil.dp2px(context, 88f + 72f)
        toolsAnimation = ValueAnimator.ofFloat(0f, 1f)
        toolsAnimation?.duration = animDuration
        toolsAnimation?.addUpdateListener { animation ->
            val floatValue = animation.animatedValue as Float
            if (isShow) {
                flTopTools?.alpha = floatValue
                flBottomTools?.alpha = floatValue
                ivPlay?.alpha = floatValue
                // When showing at floatValue 0.25, alpha is 0.25 and the offset is 75% of
                // translateValueY, so the bar rises as it fades in.
                flBottomTools?.translationY = translateValueY * (1f - floatValue)
            } else {
                flTopTools?.alpha = 1f - floatValue
                flBottomTools?.alpha = 1f - floatValue
                ivPlay?.alpha = 1f - floatValue
                flBottomTools?.translationY = translateValueY * floatValue
            }
        }

        // The final visibility is applied only at the end, so a hiding fade stays on screen until
        // its alpha reaches zero.
        toolsAnimation?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (isShow) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        })
        toolsAnimation?.start()
    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun setProgress(duration: Int, position: Int) {
        if (seekBar != null) {
            // A non-positive duration disables dragging and keeps the last progress, so nothing is
            // divided by zero.
            if (duration > 0) {
                seekBar?.isEnabled = true
                // Maps playback time onto the bar's scale: a duration of 200000, a position of
                // 50000 and a max of 1000 give 250, and both bars get that value.
                val pos = (position.toFloat() / duration * seekBar!!.max).toInt()
                seekBar?.progress = pos
                seekBarTop!!.progress = pos
            } else {
                seekBar?.isEnabled = false
            }
            val percent = mControlWrapper!!.bufferedPercentage
            // From 95 percent up, the buffered mark is pinned to the end. Below that, percent*10
            // is used, so 40 gives 400.
            if (percent >= 95) {
                //解决缓冲进度不能100%问题
                seekBar!!.secondaryProgress = seekBar!!.max
                seekBarTop!!.secondaryProgress = seekBar!!.max
            } else {
                seekBar!!.secondaryProgress = percent * 10
                seekBarTop!!.secondaryProgress = percent * 10
            }
        }
        if (totalTime != null) totalTime!!.text = PlayerUtils.stringForTime(duration)
        if (currTime != null) currTime!!.text = PlayerUtils.stringForTime(position)

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Updates made in code, such as those from setProgress, return here; only drags by the
        // user go on.
        if (!fromUser) return

        // During a drag the top bar shows the dragged position in place of the main bar, and
        // nothing is sought yet.
        seekBar?.visibility = View.INVISIBLE
        seekBarTop?.visibility = View.VISIBLE
        seekBarTop?.progress = progress

        val duration = mControlWrapper!!.duration.toFloat()
        // Reverses the ratio from setProgress: a duration of 200000, a max of 1000 and a progress
        // of 250 label time 50000.
        val newPosition = (duration / seekBar!!.max * progress).toLong()
        if (currTime != null) currTime!!.text = PlayerUtils.stringForTime(newPosition.toInt())
    }

    /**
     * Pausing keeps playback from moving the bar during the drag; onStopTrackingTouch resumes
     * playback.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        mControlWrapper?.pause()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling still fires the end listener, so the view keeps the final visibility of the
        // fade that was cut short.
        if (toolsAnimation != null && toolsAnimation?.isRunning == true) {
            toolsAnimation?.cancel()
        }
    }

    /**
     * Swaps the bars back, seeks to the thumb position, then calls start to undo the pause from
     * onStartTrackingTouch.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBarTop?.visibility = View.INVISIBLE
        seekBar?.visibility = View.VISIBLE
        val duration = mControlWrapper!!.duration.toFloat()
        val newPosition = (duration / seekBar!!.max * seekBar.progress).toLong()
        mControlWrapper!!.seekTo(newPosition)
        mControlWrapper?.start()
    }


    override fun onError(e: Exception?) {

    }

    override fun onClick(v: View) {
        if (v.id == R.id.ivVideoBack) {
            onPreviewVideoListener?.onBack(v)
        }
    }
}
