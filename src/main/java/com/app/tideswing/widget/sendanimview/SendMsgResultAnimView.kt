/*
 * Shows the result of sending a chat message as a banner that slides in from the left, stays for a
 * while, then slides out and asks its owner to remove it. The constructor styles and fills the
 * child views by message type and success. The first measure pass with a positive width caps the
 * width and starts the open animation. When that animation ends, a coroutine timer waits
 * showDuration and then runs the hide animation on the main thread. executeCancelAnim can fade the
 * banner out early instead, and both exit paths end by calling removeChildViewListener.
 */
package com.app.tideswing.widget.sendanimview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.app.tideswing.R
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.databinding.SendMsgResultAnimViewBinding
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * removeChildViewListener is called when the view should be taken out of its parent, and
 * startHideChildViewListener is called when the slide-out starts. isSuccess and messageType pick
 * the colours, icons and text that init sets.
 */
class SendMsgResultAnimView(
    context: Context,
    val removeChildViewListener: (view: SendMsgResultAnimView) -> Unit,
    val startHideChildViewListener: () -> Unit,
    private val isSuccess: Boolean, // 是否成功
    val messageType: Int,
    val messageContent: String? = null,
    val peerUserNickName: String? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated attached to this frame in a property initializer, which runs before init, so the
     * init block can already use the bindings.
     */
    private val mBinding =
        DataBindingUtil.inflate<SendMsgResultAnimViewBinding>(
            LayoutInflater.from(context),
            R.layout.send_msg_result_anim_view,
            this@SendMsgResultAnimView,
            true
        )
    private val logTag: String = "SendMsgResultAnimView"
    private var openAnim: ValueAnimator? = null  // 展开动画
    private var cancelAnim: ValueAnimator? = null  // 取消隐藏动画
    private var hideAnim: ValueAnimator? = null  // 隐藏动画
    private var delayHideJob: Job? = null // 协程，用于延时隐藏 view
    /**
     * Becomes false on the first cancelDelayHideJob call and is never set back. After that,
     * startDelayHideTimer returns early, so animState stays below 2 and executeHideAnim will not
     * act.
     */
    private var canExecuteDelayJob = true
    /**
     * Moves 0→1 in executeOpenAnim, 1→2 in startDelayHideTimer and 2→3 in executeHideAnim. It
     * moves to 4 from any state except 3 and 4 in executeCancelAnim; each method's guard reads
     * this value.
     */
    private var animState = 0 // 当前动画状态，0: 初始状态, 1: 展开动画中, 2: 正常展示中, 3: 隐藏动画中, 4: 取消隐藏动画中
    /**
     * Overwritten on every onMeasure with the capped width, and the open animation reads it on
     * each frame.
     */
    private var viewWidth: Int = 0 // 实际宽度，动画中使用

    private val animDuration = 300L //动画时长
    internal val showDuration = 3000L //显示时长
    /**
     * A cubic Bézier ease-in-out curve with control points (0.3, 0) and (0.3, 1), shared by all
     * three animators.
     */
    private val animInterpolator = PathInterpolator(0.3f, 0f, 0.3f, 1f)

    // 最大可用宽度 = 屏幕宽度 -144dp（转换px）
    private val maxWidth = AppUtil.getScreenWidth() - AppUtil.dp2px(144f)

    init {
        // 根据消息类型设置消息内容 视图显示
        if (messageType == Message.CHAT_SEND_TEXT) {
            mBinding.llContent.visibility = GONE
            mBinding.llTextContent.visibility = VISIBLE
        } else {
            mBinding.llContent.visibility = VISIBLE
            mBinding.llTextContent.visibility = GONE
        }

        // 根据 消息类型 和 isSend 设置显示内容的颜色
        when (messageType) {
            // The light message is always blue with the loading icon, whatever isSuccess is.
            Message.CHAT_SEND_LIGHT -> {
                // 点亮
                mBinding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.common_blue))
                mBinding.rflRoot.helper.setBackgroundColorNormal(
                    ContextCompat.getColor(
                        context,
                        R.color.item_send_msg_result_anim_blue_background
                    )
                )
                mBinding.ivSendResultPoint.setImageResource(R.mipmap.chat_tips_send_loading)
            }

            Message.CHAT_SEND_TEXT -> {
                if (isSuccess) {
                    mBinding.tvTextContentHint1.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.item_send_msg_result_anim_green
                        )
                    )
                    mBinding.tvTextContent.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.item_send_msg_result_anim_green
                        )
                    )
                    mBinding.rflRoot.helper.setBackgroundColorNormal(
                        ContextCompat.getColor(
                            context,
                            R.color.item_send_msg_result_anim_green_background
                        )
                    )
                    mBinding.ivSendTextResultPoint.setImageResource(R.mipmap.chat_tips_send_succeed)
                } else {
                    mBinding.tvTextContentHint1.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.item_send_msg_result_anim_red
                        )
                    )
                    mBinding.tvTextContent.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.item_send_msg_result_anim_red
                        )
                    )
                    mBinding.rflRoot.helper.setBackgroundColorNormal(
                        ContextCompat.getColor(
                            context,
                            R.color.item_send_msg_result_anim_red_background
                        )
                    )
                    mBinding.ivSendTextResultPoint.setImageResource(R.mipmap.chat_tips_send_failed)
                }
            }

            else -> {
                if (isSuccess) {
                    mBinding.tvContent.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.item_send_msg_result_anim_green
                        )
                    )
                    mBinding.rflRoot.helper.setBackgroundColorNormal(
                        ContextCompat.getColor(
                            context,
                            R.color.item_send_msg_result_anim_green_background
                        )
                    )
                    mBinding.ivSendResultPoint.setImageResource(R.mipmap.chat_tips_send_succeed)
                } else {
                    mBinding.tvContent.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.item_send_msg_result_anim_red
                        )
                    )
                    mBinding.rflRoot.helper.setBackgroundColorNormal(
                        ContextCompat.getColor(
                            context,
                            R.color.item_send_msg_result_anim_red_background
                        )
                    )
                    mBinding.ivSendResultPoint.setImageResource(R.mipmap.chat_tips_send_failed)
                }
            }
        }

        // 根据 消息类型 和 isSend 设置显示内容
        val sendMsgResultStr: String = if (isSuccess) {
            " 已发送"
        } else {
            " 发送失败"
        }
        // A null messageContent shows as empty, and exactly one of the succeed and failed labels
        // stays visible.
        if (messageType == Message.CHAT_SEND_TEXT) {
            mBinding.tvTextContent.text = messageContent ?: ""
            if (isSuccess) {
                mBinding.tvTextResultSucceed.visibility = VISIBLE
                mBinding.tvTextResultFailed.visibility = GONE
            } else {
                mBinding.tvTextResultSucceed.visibility = GONE
                mBinding.tvTextResultFailed.visibility = VISIBLE
            }
        } else {
            // Image, audio and sticker types put a type tag in front of the result string. The
            // light type shows the peer nickname and ignores isSuccess, and any other type shows
            // the result string alone.
            mBinding.tvContent.text = when (messageType) {
                Message.CHAT_SEND_IMAGE -> {
                    "[图片]$sendMsgResultStr"
                }

                Message.CHAT_SEND_AUDIO -> {
                    "[语音]$sendMsgResultStr"
                }

                Message.CHAT_SEND_LIGHT -> {
                    "已点亮 ${peerUserNickName ?: ""}"
                }

                Message.CHAT_SEND_STICK
                , Message.CHAT_SEND_INTERACTION_STICKER
                , Message.CHAT_SEND_QUICK_INTERACTION_STICKER -> {
                    "[表情]$sendMsgResultStr"
                }

                else -> {
                    sendMsgResultStr
                }
            }
        }
    }

    /**
     * 中断当前展示：淡出后移除自身
     */
    fun executeCancelAnim() {
        // Runs before the state guard, so the pending timer is stopped and canExecuteDelayJob is
        // cleared even if a hide or cancel is already in progress.
        cancelDelayHideJob()
        LogUtil.info(logTag, "executeCancelAnim - 执行中断动画")

        // Both states already end in removeChildViewListener, so this guard stops the owner from
        // being asked twice.
        if (animState == 3 || animState == 4) return

        animState = 4
        // 取消之前的取消动画
        cancelAnim?.cancel()

        // 创建取消动画：只做透明度动画
        cancelAnim = ValueAnimator.ofFloat(this@SendMsgResultAnimView.alpha, 0f).apply {
            duration = animDuration
            interpolator = animInterpolator
            addUpdateListener { animation ->
                val alphaValue = animation.animatedValue as Float
                this@SendMsgResultAnimView.alpha = alphaValue
            }
            addListener(object : AnimatorListenerAdapter() {
                // ValueAnimator also calls onAnimationEnd after cancel(), so removal is requested
                // even when cancelAllAnimAndJob stops this fade.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // 动画结束后移除自身
                    removeChildViewListener.invoke(this@SendMsgResultAnimView)
                }
            })
            start()
        }
    }

    /**
     * 核心：执行展开动画
     */
    private fun executeOpenAnim() {
        // onMeasure calls this on every pass, and this guard lets the open animation start only
        // once.
        if (animState != 0) return
        LogUtil.info(logTag, "executeOpenAnim - 执行展开动画")
        animState = 1
        visibility = View.VISIBLE // 确保展开时可见

        // 初始状态：透明度0
        this@SendMsgResultAnimView.alpha = 0f

        openAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animDuration
            interpolator = animInterpolator
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                // 透明度渐变：0→1
                this@SendMsgResultAnimView.alpha = progress
                // X轴平移：从 -宽度 → 0（从左边屏幕外滑入）
                this@SendMsgResultAnimView.translationX = -viewWidth * (1f - progress)
            }
            addListener(object : AnimatorListenerAdapter() {
                // This listener also fires when the animator is cancelled. In cancelAllAnimAndJob,
                // that starts a timer which the following cancelDelayHideJob call then cancels.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // 启动延时隐藏
                    startDelayHideTimer()
                }
            })
            start()
        }
    }

    /**
     * 核心：执行隐藏动画
     */
    internal fun executeHideAnim() {
        // Only acts after the open animation has finished and the timer moved the state to 2. It
        // is normally reached from the timer coroutine on the main thread.
        if (animState != 2) return
        LogUtil.info(logTag, "executeHideAnim - 执行关闭动画")
        animState = 3
        // 取消其他动画 + 取消延时任务
        cancelAllAnimAndJob()
        // 缓存初始值
        val initAlpha = this@SendMsgResultAnimView.alpha // 实际透明度
        val initTranslationX = this@SendMsgResultAnimView.translationX // 实际平移量 = 0
        // This local value shadows the field. It reads measuredWidth, which onMeasure has already
        // capped to maxWidth through setMeasuredDimension.
        val viewWidth = this@SendMsgResultAnimView.measuredWidth // 实际宽度（布局完成后）

        // 创建隐藏动画：透明度100%→0%，X轴0→-宽度（向左滑出屏幕外）
        hideAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = animDuration
            interpolator = animInterpolator
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                this@SendMsgResultAnimView.alpha = progress * initAlpha // 使用初始透明度*进度
                // X轴平移：从0 → -宽度（向左滑出）
                this@SendMsgResultAnimView.translationX =
                    -viewWidth * (1f - progress) + initTranslationX * progress
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // The owner is told at the start of the slide-out, before the removal request
                    // that comes at the end.
                    startHideChildViewListener.invoke()
                }

                // This also runs when the hide animator is cancelled, for example by
                // onDetachedFromWindow, so removal is still requested.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // 动画结束后移除自身
                    removeChildViewListener.invoke(this@SendMsgResultAnimView)
                }
            })
            start()
        }
    }

    /**
     * 启动延时隐藏定时器
     */
    private fun startDelayHideTimer() {
        // Once the timer has been cancelled, the state stays at 1 and the banner waits for
        // executeCancelAnim or detachment.
        if (canExecuteDelayJob.not()) return
        animState = 2
        // The coroutine lives in GlobalScope and is not tied to the view, so it is stopped only
        // through delayHideJob. Because delay is cancellable, cancelling within the 3000 ms stops
        // it before executeHideAnim runs.
        delayHideJob = GlobalScope.launch(Dispatchers.IO) {
            delay(showDuration)
            // 切回主线程执行隐藏动画
            withContext(Dispatchers.Main) {
                executeHideAnim()
            }
        }
    }

    /**
     * 取消延时隐藏任务
     */
    private fun cancelDelayHideJob() {
        LogUtil.info(logTag, "cancelDelayHideJob - 结束延时隐藏任务")
        // This flag is permanent, so a cancelled banner can never re-arm its auto-hide.
        canExecuteDelayJob = false
        delayHideJob?.cancel()
        delayHideJob = null // 释放引用
    }

    /**
     * 移除视图时，取消所有任务+释放资源，防止内存泄漏
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling running animators here also fires their end listeners, which can call
        // removeChildViewListener or startDelayHideTimer while the view is detaching.
        cancelAllAnimAndJob()
    }

    /**
     * 封装：统一取消所有动画+任务
     */
    private fun cancelAllAnimAndJob() {
        // isRunning is checked so that animators which are idle or already finished are left alone
        // and their end listeners do not fire again.
        if (cancelAnim?.isRunning == true) cancelAnim?.cancel()
        if (openAnim?.isRunning == true) openAnim?.cancel()
        if (hideAnim?.isRunning == true) hideAnim?.cancel()
        cancelDelayHideJob()
    }

    /**
     * 核心：测量视图真实宽度（用于X轴平移定位）
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent measure gives the natural wrap-content width, which is then compared with
        // maxWidth.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 最终宽度：不超过最大宽度，同时保持Wrap Content
        val finalWidth = if (measuredWidth > maxWidth) {
            // 超过最大宽度，设置为最大宽度
            // 重新测量，取最大宽度
            this@SendMsgResultAnimView.setMeasuredDimension(
                maxWidth,
                measuredHeight
            )
            // Narrowing the content TextView makes it wrap or ellipsize inside the cap; for
            // example, with maxWidth 648 and dp2px(52f) returning 156, tvContent becomes 492 px.
            // For text messages, the 36dp allowance plus the measured hint, result label and icon
            // widths are subtracted instead.
            if (messageType != Message.CHAT_SEND_TEXT) {
                // 其他消息，强制限制tv_content宽度
                mBinding.tvContent.width = maxWidth - AppUtil.dp2px(52f)
            } else if (isSuccess) {
                // 强制限制tv_text_content宽度
                mBinding.tvTextContent.width =
                    maxWidth - AppUtil.dp2px(36f) -
                            mBinding.tvTextContentHint1.measuredWidth -
                            mBinding.tvTextResultSucceed.measuredWidth -
                            mBinding.ivSendTextResultPoint.measuredWidth
            } else {
                // 强制限制tv_text_content宽度
                mBinding.tvTextContent.width =
                    maxWidth - AppUtil.dp2px(36f) -
                            mBinding.tvTextContentHint1.measuredWidth -
                            mBinding.tvTextResultFailed.measuredWidth -
                            mBinding.ivSendTextResultPoint.measuredWidth
            }
            maxWidth
        } else {
            measuredWidth
        }

        // This keeps the width from the latest pass, so the slide distance matches the final
        // capped size.
        viewWidth = finalWidth
        // 测量完成后，如果宽度有效，触发展开动画
        if (viewWidth > 0) {
            executeOpenAnim()
        }
    }
}
