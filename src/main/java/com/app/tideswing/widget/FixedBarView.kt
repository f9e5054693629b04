/*
 * Renders a fixed top bar: it inflates its layout, sizes a spacer to the status-bar height, fades
 * in either an activity author name or a timeline comment nickname, and slides a playback-state
 * strip open and closed. The isAuthor and isComment flags keep the two names from showing together
 * and make repeat calls return early. hiddenTitleNickName clears both flags so the next call shows
 * a name again. The playback text comes from the headset check plus playState, which is read once
 * from SPUtil at init. A headset receiver, registered only while the view is attached, refreshes
 * that text.
 */
package com.app.tideswing.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.app.tideswing.R
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.common.recoder.HeadSetReceiver
import com.app.tideswing.common.recoder.checkIsHeadset
import com.app.tideswing.databinding.FixedBarLayoutBinding
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.toPx

open class FixedBarView : FrameLayout {
    private var binding: FixedBarLayoutBinding? = null

    var headSetReceiver: HeadSetReceiver? = null // 耳机广播

    /**
     * Full height of the playback strip in px. startPlaying grows the strip from 0 to this value
     * and stopPlaying shrinks it back to 0.
     */
    private var viewHeight: Int = AppUtil.dp2px(40f)

    private var isPlaying = false

    private var playState: Int = 1 // 1听筒播放，2扬声器播放

    private var isWired = false // 是否正在使用有线播放

    private var playingAnim: ValueAnimator? = null

    private var isAuthor: Int = 0 // 是否正在展示作者，0默认，1展示

    private var isComment: Int = 0 // 是否正在展示时间轴评论昵称，0默认，1展示

    /**
     * Set only when the author fade ends. setCommentNickName and hiddenTitleNickName clear it so
     * that a later author display fades in again.
     */
    private var isAuthorAnimated = false

    private var isCommentNickNameAnimated = false

    constructor(context: Context) : super(context, null) {
        initView(context)
    }
    /**
     * Both constructors run initView, which inflates the layout and sets up binding.
     */
    constructor(context: Context, set: AttributeSet?) : super(context, set, 0) {
        initView(context)
    }

    @SuppressLint("InflateParams")
    private fun initView(context: Context) {
        setBackgroundColor(Color.TRANSPARENT)
        val view: View? = LayoutInflater.from(context)
                .inflate(R.layout.fixed_bar_layout, null)
        if (view != null) {
            addView(view)
            // If binding fails, this return skips both the status-bar sizing and the playState
            // read below, so playState keeps its default of 1.
            binding = DataBindingUtil.bind<FixedBarLayoutBinding>(view) ?: return
            binding!!.apply {
                // Here `this.view` is the binding's view child, not the outer View. When the
                // status-bar height is 0 or less, that child keeps its XML height.
                val statusBarHeight = AppUtil.getStatusBarHeight(context)
                if (statusBarHeight > 0) {
                    var layoutParams = this.view.layoutParams
                    layoutParams?.height = statusBarHeight
                    this.view.layoutParams = layoutParams
                }
            }
        }

        // 初始化默认播放音频方式
        playState =
            if (SPUtil.getBoolean("sp_app_generate_audio_out", true)) {
                // A stored true, which is also the default when the key is absent, gives 2. A
                // stored false gives 1.
                2
            } else {
                1
            }
    }

    // 设置动态作者昵称
    open fun setActivitiesAuthor(author: String?) {
        // Once author mode is on, later calls return early even with a different name, until
        // setCommentNickName or hiddenTitleNickName sets isAuthor back to 0.
        if (isAuthor != 0) return
        isComment = 0
        isAuthor = 1
        isCommentNickNameAnimated = false
        // A null author still switches the flags, so the title slot keeps its previous state and
        // later author calls are ignored until a reset.
        if (author != null) {
            binding?.tvActivitiesAuthor?.text = author
            binding?.tvActivitiesAuthor?.visibility = View.VISIBLE
            binding?.tvCommentNickName?.visibility = View.GONE
            startAuthorAnim()
        }
    }

    // 设置时间轴评论昵称
    open fun setCommentNickName(nickName: String?) {
        // Mirrors setActivitiesAuthor: repeat calls return early until isComment is reset, and the
        // author flags are cleared so that name can fade again.
        if (isComment != 0) return
        isAuthor = 0
        isComment = 1
        isAuthorAnimated = false
        if (nickName != null) {
            binding?.tvCommentNickName?.text = nickName
            binding?.tvActivitiesAuthor?.visibility = View.GONE
            binding?.tvCommentNickName?.visibility = View.VISIBLE
            startCommentNickNameAnim()
        }
    }

    /**
     * Only swaps visibility. It leaves the flags and the text unchanged and plays no fade.
     */
    open fun showCommentNickName() {
        binding?.tvActivitiesAuthor?.visibility = View.GONE
        binding?.tvCommentNickName?.visibility = View.VISIBLE
    }

    // 隐藏标题栏昵称
    open fun hiddenTitleNickName() {
        binding?.tvActivitiesAuthor?.visibility = View.GONE
        binding?.tvCommentNickName?.visibility = View.GONE
        // Resetting both mode flags and both animated flags re-arms the guards in the two setters.
        isAuthor = 0
        isComment = 0
        isAuthorAnimated = false
        isCommentNickNameAnimated = false
    }

    private fun startAuthorAnim() {
        // Fades alpha from 0 to 1 over 300 ms through evenly spaced keyframes.
        if (!isAuthorAnimated) {
            val animator = ObjectAnimator.ofFloat(
                binding?.tvActivitiesAuthor,
                "alpha",
                0f,
                0.25f,
                0.5f,
                0.75f,
                1f
            )
            animator?.duration = 300
            animator?.addListener(object : Animator.AnimatorListener {
                // Set only on a normal end. A cancelled fade leaves the flag false, so the next
                // display fades again.
                override fun onAnimationEnd(animation: Animator) {
                    isAuthorAnimated = true
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator?.start()
        }
    }

    private fun startCommentNickNameAnim() {
        // Same 300 ms fade as startAuthorAnim, applied to the comment nickname.
        if (!isCommentNickNameAnimated) {
            val animator = ObjectAnimator.ofFloat(
                binding?.tvCommentNickName,
                "alpha",
                0f,
                0.25f,
                0.5f,
                0.75f,
                1f
            )
            animator?.duration = 300
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    isCommentNickNameAnimated = true
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator?.start()
        }
    }

    /**
     * 更新播放状态提示文案
     */
    fun updatePlayStateText() {
        // A connected headset takes priority over playState. Otherwise playState 1 shows the
        // earpiece text and 2 shows the speaker text, and any other value leaves the text
        // unchanged.
        isWired = checkIsHeadset()
        if (isWired) {
            // The normal and white text views always get the same string, because
            // changeAllViewAlpha cross-fades between them.
            binding?.tvPlayText?.text = "正在使用耳机/音箱播放"
            binding?.tvPlayTextWhite?.text = "正在使用耳机/音箱播放"
        } else if (playState == 1) {
            binding?.tvPlayText?.text = "正在使用听筒播放，请靠近手机聆听"
            binding?.tvPlayTextWhite?.text = "正在使用听筒播放，请靠近手机聆听"
        } else if (playState == 2) {
            binding?.tvPlayText?.text = "正在使用扬声器播放"
            binding?.tvPlayTextWhite?.text = "正在使用扬声器播放"
        }
    }

    open fun startPlaying() {
        // Returns early while already playing, so the strip does not restart its growth from 0.
        if (isPlaying) return
        updatePlayStateText()
        playingAnim = ValueAnimator.ofInt(0, viewHeight)
        playingAnim?.addUpdateListener { animation ->
            if (binding?.flAudioPlayState?.visibility == View.GONE) {
                binding?.flAudioPlayState?.visibility = View.VISIBLE
            }
            val curValue = animation?.animatedValue as Int
            val layoutParams = binding?.flAudioPlayState?.layoutParams
            layoutParams?.height = curValue
            // The params are reassigned on every frame because setting layoutParams requests a new
            // layout with the new height.
            binding?.flAudioPlayState?.layoutParams = layoutParams
        }
        playingAnim?.duration = 250
        playingAnim?.start()
        // Set as soon as the animation starts, not when it ends.
        isPlaying = true
    }

    open fun stopPlaying() {
        // There is no isPlaying check here, so every call runs a collapse from viewHeight to 0.
        // The strip stays VISIBLE at height 0.
        playingAnim = ValueAnimator.ofInt(viewHeight, 0)
        playingAnim?.addUpdateListener { animation ->
            if (binding?.flAudioPlayState?.visibility == View.GONE) {
                binding?.flAudioPlayState?.visibility = View.VISIBLE
            }
            val curValue = animation?.animatedValue as Int
            val layoutParams = binding?.flAudioPlayState?.layoutParams
            layoutParams?.height = curValue
            binding?.flAudioPlayState?.layoutParams = layoutParams
        }
        playingAnim?.duration = 250
        playingAnim?.start()
        isPlaying = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each headset connect callback re-runs updatePlayStateText, so the hint follows the
        // plugged-in state while the view is attached.
        headSetReceiver = HeadSetReceiver.registerReceiver(context)
        headSetReceiver?.onHeadSetConnectListener = {
            updatePlayStateText()
        }
    }

    override fun onDetachedFromWindow() {
        // Unregistered on detach to pair with the registration on attach. A later attach replaces
        // headSetReceiver with a fresh registration.
        headSetReceiver?.let {
            HeadSetReceiver.unRegisterReceiver(context, it)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Cross-fades two sets of views. For example, alpha 0.3 gives the normal views 0.3 and the
     * white variants 0.7, so each pair sums to 1. view, fixedLine and ivMark have no white
     * counterpart.
     */
    fun changeAllViewAlpha(alpha: Float) {
        binding?.view?.alpha = alpha
        binding?.fixedLine?.alpha = alpha
        binding?.audioPlayBg?.alpha = alpha
        binding?.audioPlayBg1?.alpha = 1 - alpha
        binding?.ivMark?.alpha = alpha
        binding?.tvPlayTextWhite?.alpha = 1 - alpha
        binding?.tvPlayText?.alpha = alpha
        binding?.ivAudioPlayHintWhite?.alpha = 1 - alpha
        binding?.ivAudioPlayHint?.alpha = alpha
    }

    fun showTestTag() {
        binding?.tvTestTag?.visibility = View.VISIBLE
    }

    fun showVipFlag() {
        // Shifts the comment nickname right by 16f.toPx() while the flag is shown. Nothing in this
        // class removes that padding or hides the flag.
        binding?.tvCommentNickName?.setPadding(16f.toPx(), 0, 0, 0)
        binding?.ivVipFlag?.visibility = View.VISIBLE
        // Tapping the flag opens VipManager's detail page with this view's context.
        binding?.ivVipFlag?.setOnClickListener {
            VipManager.startVipDetailPage(context)
        }
    }
}
