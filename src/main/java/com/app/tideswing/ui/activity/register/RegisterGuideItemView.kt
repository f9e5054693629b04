package com.app.tideswing.ui.activity.register

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.app.tideswing.R

/**
 * 新用户引导-自定义项
 *
 */
class RegisterGuideItemView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val contentView: TextView
    private val animLoadingView: View
    private val animaLoadingImage: View
    private val textContentView: View

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.activity_register_guide_conversation_item, this)
        contentView = findViewById<TextView>(R.id.rg_content)!!
        animLoadingView = findViewById<View>(R.id.rg_anim_loading)!!
        animaLoadingImage = findViewById<View>(R.id.rg_anim_loading_img)!!
        textContentView = findViewById<View>(R.id.rg_text_content)!!

        // The typed array is recycled at the end of init. show_loading_view defaults to true, so
        // the loading view is hidden only when the attribute is explicitly false.
        val intArr = context.obtainStyledAttributes(attrs, R.styleable.RegisterGuideItemView)
        intArr.getString(R.styleable.RegisterGuideItemView_text_content)?.let {
            contentView.text = it
        }
        val loadingShow =
            intArr.getBoolean(R.styleable.RegisterGuideItemView_show_loading_view, true)
        if (!loadingShow) {
            animLoadingView.visibility = GONE
        }
        intArr.recycle()
    }

    /**
     * This hides the text as soon as the method is called, not when the animator starts. The text
     * fades in from 700 ms to 1000 ms after start. next runs on end, which Android also reports
     * after a cancel.
     */
    fun conversation1(next: (() -> Unit)? = null): ObjectAnimator {
        return textContentView.run {
            alpha = 0f
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
                duration = 300
                startDelay = 700
                addListener(object : AnimatorAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        next?.invoke()
                    }
                })
            }
        }
    }

    /**
     * Timeline: loading fades in from 800 to 1400 ms, its image fades out until 2000 ms, and the
     * text fades in until 2300 ms. onStart fires when the text fade begins.
     */
    fun conversation2(onStart: (() -> Unit)? = null): Animator {
        return AnimatorSet().apply {
            val loadingAnimate = showLoadingAnimate(600, 800)
            val textAnimate = showTextAnimate(300, 0, onStart)
            playSequentially(loadingAnimate, textAnimate)
        }
    }

    fun conversation3(onStart: (() -> Unit)? = null): Animator {
        return AnimatorSet().apply {
            // This has the same shape with a 2100 ms lead, so the text is fully shown at 3600 ms.
            val loadingAnimate = showLoadingAnimate(600, 2100)
            val textAnimate = showTextAnimate(300, 0, onStart)
            playSequentially(loadingAnimate, textAnimate)
        }
    }

    fun conversation4(onStart: (() -> Unit)?, next: (() -> Unit)?): Animator {
        return AnimatorSet().apply {
            // This has a 2300 ms lead, so the text is fully shown at 3800 ms. next runs when the
            // text fade ends.
            val loadingAnimate = showLoadingAnimate(600, 2300)
            val textAnimate = showTextAnimate(300, 0, onStart, next)
            playSequentially(loadingAnimate, textAnimate)
        }
    }

    /**
     * 显示Loading动画
     */
    private fun showLoadingAnimate(
        duration: Long,
        delay: Long,
        onStart: (() -> Unit)? = null,
        next: (() -> Unit)? = null
    ): Animator {
        // These visibility changes happen when the animator is built, not when it plays.
        this.visibility = VISIBLE
        this.textContentView.visibility = INVISIBLE
        this.animLoadingView.alpha = 0f
        val alphaAnimate = ObjectAnimator.ofFloat(this.animLoadingView, "alpha", 0f, 1f).apply {
            startDelay = delay
            this.duration = duration
        }
        // This runs only after the fade-in finishes. onStart fires at this point and next when it
        // ends.
        val alphaReverseAnimate =
            ObjectAnimator.ofFloat(this.animaLoadingImage, "alpha", 1f, 0f).apply {
                this.duration = duration
                addListener(object : AnimatorAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        onStart?.invoke()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        next?.invoke()
                    }
                })
            }

        return AnimatorSet().apply {
            playSequentially(alphaAnimate, alphaReverseAnimate)
        }
    }

    /**
     * 显示文字动画
     */
    private fun showTextAnimate(
        duration: Long,
        delay: Long,
        onStart: (() -> Unit)? = null,
        next: (() -> Unit)? = null
    ): ObjectAnimator {
        // Callers build this after showLoadingAnimate, so the text ends VISIBLE at alpha 0 rather
        // than INVISIBLE. It keeps its space but stays transparent through the loading phase.
        textContentView.visibility = VISIBLE
        textContentView.alpha = 0f
        return ObjectAnimator.ofFloat(this.textContentView, "alpha", 0f, 1f).apply {
            this.duration = duration
            startDelay = delay
            addListener(object : AnimatorAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    onStart?.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    next?.invoke()
                }
            })
        }
    }

    /**
     * onAnimationEnd is left abstract, so every listener must supply it.
     */
    abstract class AnimatorAdapter : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }
}
