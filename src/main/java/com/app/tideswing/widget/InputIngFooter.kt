/*
 * Shows a "peer is typing" row under a chat list and collapses it again. The root starts at
 * minHeight with its content gone. show jumps it to maxHeight and starts a timer. When the timer
 * fires or hide is called, the row either fades out as a whole or collapses through a
 * ValueAnimator. show, hide, the timer callback and release share openOrHideAnimator, delayTimer
 * and isHasTransitionAnim, so each call cancels what the previous one left running. Without
 * bindRecyclerView, hide does nothing and show skips its fade-in.
 */
package com.app.tideswing.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.tideswing.R
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.common.recoder.RxTimer
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.InputFooterViewBinding
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.image.ImageManager
import io.reactivex.rxjava3.disposables.Disposable

class InputIngFooter @SuppressLint("ObjectAnimatorBinding") constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    private val animTranslateDuration = 200L
    private val animHideAndShowDuration = 400L
    /**
     * maxHeight is the expanded height in pixels and minHeight the collapsed one; the collapse
     * animation interpolates between the two.
     */
    private val maxHeight = AppUtil.dp2px(55f)
    val minHeight = AppUtil.dp2px(1f)
    private var mBinding: InputFooterViewBinding? = null
    private var openOrHideAnimator: ValueAnimator? = null

    /**
     * Handle of the pending auto-hide; startDelay replaces it and stopDelay disposes it.
     */
    var delayTimer: Disposable? = null
    var onShowFinishListener: OnShowFinishListener? = null

    /**
     * Chooses the collapse style in showOrHideAnim: true shrinks the height, false keeps full
     * height and fades alpha. show, hide and the timeout listener's return value all overwrite it.
     */
    var isHasTransitionAnim = true
    private var recyclerView: RecyclerView? = null
    var stopAnswerListener: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Inflation attaches the layout to this view; the lines after it start the footer
        // collapsed, with content gone and the root at minHeight.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.input_footer_view, this, true)
        mBinding?.llContent?.visibility = View.GONE
        val layoutParams = mBinding?.llRoot?.let { mBinding?.llRoot?.layoutParams }
        layoutParams?.height = minHeight
        mBinding?.llRoot?.layoutParams = layoutParams

        mBinding?.tvStopAnswer?.setOnClickListener {
            stopAnswerListener?.invoke()
        }
    }

    /**
     * 显示对方正在输入loading
     * @param delayMillis Long        延迟时间
     * 大小：55dp
     */
    fun show(delayMillis: Long, isHasTransitionAnim: Boolean, function: (() -> Unit)?) {
        this.isHasTransitionAnim = isHasTransitionAnim
        // The timer is restarted on every call, so repeated shows push the auto-hide later even
        // when the row is already visible.
        startDelay(delayMillis)
        mBinding?.apply {
            // Any running fade-out or collapse is ended first, so its end state lands before show.
            root.clearAnimation()
            if (openOrHideAnimator?.isRunning == true) {
                openOrHideAnimator?.cancel()
                openOrHideAnimator = null
            }
            // If the row is already visible, only the timer restart above takes effect, with no
            // re-expand or fade.
            if (llContent.visibility == View.VISIBLE) return
            llContent.visibility = View.VISIBLE
            inputIngView.startSwitch()
            val layoutParams = llRoot.layoutParams
            // Expansion is immediate; only collapsing is animated by height.
            layoutParams.height = maxHeight
            llRoot.layoutParams = layoutParams

            recyclerView?.apply {
                // The fade-in plays only when the list fits without scrolling; a scrollable list
                // shows the row at once.
                if (canScrollVertically(-1) || canScrollVertically(1)) {
                    return@apply
                }

                root.startAnimation(AlphaAnimation(0f, 1f).apply {
                    duration = animHideAndShowDuration
                })
            }
        }
    }

    /**
     * 隐藏对方正在输入loading
     */
    fun hide(isHasTransitionAnim: Boolean, function: (() -> Unit)?) {
        this.isHasTransitionAnim = isHasTransitionAnim
        stopDelay()
        recyclerView?.apply {
            // A list that fits on screen fades the whole root out and resets to the collapsed
            // state in onAnimationEnd. A scrollable list takes the animated collapse path.
            if (!canScrollVertically(-1) && !canScrollVertically(1)) {
                mBinding?.apply {
                    root.startAnimation(AlphaAnimation(1f, 0f).apply {
                        duration = animHideAndShowDuration
                        setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {

                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                llContent.visibility = View.GONE
                                val layoutParams = llRoot.layoutParams
                                layoutParams.height = minHeight
                                llRoot.layoutParams = layoutParams
                                // Restores alpha so a later show starts fully opaque.
                                root.alpha = 1f
                                // The caller's callback runs only after the fade finishes and the
                                // layout is collapsed.
                                function?.invoke()
                            }

                            override fun onAnimationRepeat(animation: Animation?) {

                            }
                        })
                    })
                }
            } else {
                removeInputIngView(function)
            }
        }
    }

    /**
     * 移除对方正在输入loading
     * @param function Function0<Unit>?    执行回调
     */
    private fun removeInputIngView(function: (() -> Unit)?) {
        mBinding?.let {
            // If the row is already hidden, the callback still runs immediately, so callers always
            // get it once.
            if (it.llContent.visibility == View.VISIBLE) {
                showOrHideAnim(false, function)
                it.inputIngView.stopSwitch()
            } else {
                function?.invoke()
            }
        }
    }

    /**
     * 动态展开或折叠
     * @param isShow Boolean           true：展开  false：折叠
     * @param function Function0<Unit>?     执行回调
     */
    private fun showOrHideAnim(isShow: Boolean, function: (() -> Unit)?) {
        mBinding?.apply {
            if (isShow && llContent.visibility != View.VISIBLE) {
                llContent.visibility = View.VISIBLE
            }

            // Cancelling a ValueAnimator also calls its onAnimationEnd, so a cancelled collapse
            // still applies its collapsed state and callback before the new animator starts.
            if (openOrHideAnimator != null && openOrHideAnimator?.isRunning == true) {
                openOrHideAnimator?.cancel()
                openOrHideAnimator = null
            }

            openOrHideAnimator = if (isShow) {
                ValueAnimator.ofFloat(0f, 1f)
            } else {
                ValueAnimator.ofFloat(1f, 0f)
            }
            // Total duration is 400 ms, with a DecelerateInterpolator.
            openOrHideAnimator?.duration =
                    animTranslateDuration * 2
            openOrHideAnimator?.interpolator = DecelerateInterpolator()
            openOrHideAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.animatedValue as Float
                    if (isHasTransitionAnim) {
                        val layoutParams = llRoot.layoutParams
                        // At a density of 3, min is 3px and max is 165px. A value of 0.5 gives 3 +
                        // (0.5 * 162).toInt() = 84px.
                        layoutParams.height = minHeight + (value * (maxHeight - minHeight)).toInt()
                        llRoot.layoutParams = layoutParams
                    } else {
                        val layoutParams = llRoot.layoutParams
                        // Without the transition, the height stays at maxHeight while alpha
                        // follows value down to 0.
                        layoutParams.height = maxHeight
                        llRoot.layoutParams = layoutParams
                        //渐变
                        llRoot.alpha = value
                    }
                }
            })
            openOrHideAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Alpha is reset because the fade path leaves it at 0.
                    llRoot.alpha = 1f
                    if (!isShow) {
                        llContent?.visibility = View.GONE
                        val layoutParams = llRoot.layoutParams
                        layoutParams.height = minHeight
                        llRoot.layoutParams = layoutParams
                        // After collapsing, scrolls the bound list by minHeight pixels in the
                        // negative direction.
                        recyclerView?.scrollBy(0, -minHeight)
                    }
                    function?.invoke()
                }
            })
            openOrHideAnimator?.start()
        }
    }

    /**
     * 延迟处理关闭对方输入回调
     * @param startTime Long   入参时间
     */
    private fun startDelay(startTime: Long) {
        stopDelay()
        // When the delay elapses, the listener's result (if one is set) picks the collapse style.
        // Then the row is collapsed with no callback.
        delayTimer = RxTimer().delayTimer(startTime, object : RxTimer.RxAction {
            override fun action(aLong: Long) {
                if (onShowFinishListener != null) {
                    isHasTransitionAnim = onShowFinishListener!!.onShowFinish()
                }
                removeInputIngView(null)
            }
        })
    }

    /**
     * Stops the timer, the indicator's switching and any running animator. It does not reset the
     * layout height or visibility.
     */
    fun release() {
        stopDelay()
        mBinding?.inputIngView?.stopSwitch()
        if (openOrHideAnimator != null && openOrHideAnimator?.isRunning == true) {
            openOrHideAnimator?.cancel()
            openOrHideAnimator = null
        }
    }

    /**
     * 停止Rx定时器
     */
    private fun stopDelay() {
        // Only a live timer is disposed; the reference itself is kept.
        if (delayTimer != null && !delayTimer!!.isDisposed) {
            delayTimer!!.dispose()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the indicator's switching whenever the view is attached again.
        mBinding?.inputIngView?.startSwitch()
    }

    /**
     * 设置对方头像
     * @param peerAvatar String   头像地址
     */
    fun setPeerAvatar(peerAvatar: String) {
        mBinding?.apply {
            if (!TextUtils.isEmpty(peerAvatar)) {
                // The URL is the image base, the avatar path and the thumbnail suffix joined
                // together. An empty path leaves the current image unchanged.
                ImageManager.loadImage(imgPhoto, Apis.getImageUrl() + peerAvatar + HttpCommon.getUCloudThumbnail(), R.drawable.ic_default_head, true)
            }
        }
    }

    /**
     * 绑定RecyclerView
     * @param recyclerView RecyclerView    绑定
     * @return InputIngFooter              this
     */
    fun bindRecyclerView(recyclerView: RecyclerView): InputIngFooter {
        // Returns this so binding can be chained after construction.
        this.recyclerView = recyclerView
        return this
    }

    interface OnShowFinishListener {
        /**
         * The returned Boolean becomes isHasTransitionAnim for the timeout collapse.
         */
        fun onShowFinish(): Boolean
    }

    fun showStopAnswerBtn() {
        mBinding?.apply {
            // Only makes the stop button visible; nothing in this class hides it again.
            tvStopAnswer.visibility = View.VISIBLE
        }
    }
}
