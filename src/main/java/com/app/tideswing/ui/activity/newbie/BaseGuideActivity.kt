package com.app.tideswing.ui.activity.newbie

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity

/**
 * 新手引导页的公共动画。Every animator here works on the views it is given and does nothing
 * for a null view.
 */
abstract class BaseGuideActivity<B : ViewDataBinding> : BaseActivity<B>() {

    /** 打字机动画结束 */
    open fun typewriterAnimEnd() {
    }

    /**
     * 打字机动画：the text appears one character at a time; typewriterAnimEnd follows the last
     * one. type only names the caller's step (1 welcome, 2 title, 3 editor content).
     */
    fun startTypewriterAnimator(textView: TextView?, content: String, type: Int) {
        textView ?: return
        textView.text = ""
        val animator = ValueAnimator.ofInt(0, content.length)
        animator.duration = content.length * TYPEWRITER_CHAR_MS
        animator.addUpdateListener {
            textView.text = content.substring(0, it.animatedValue as Int)
        }
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                textView.text = content
                typewriterAnimEnd()
            }
        })
        animator.start()
    }

    /** 拍手动画：fades in while growing from half size, with a small overshoot. */
    fun startWelcomeAnimator(view: View?) {
        view ?: return
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.15f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.15f, 1f)
        AnimatorSet().apply {
            playTogether(alpha, scaleX, scaleY)
            duration = 800
            start()
        }
    }

    /** 背景色从白色渐变到首页背景色 */
    fun startChangeBgColor(view: View?) {
        view ?: return
        val animator = ObjectAnimator.ofInt(
            view, "backgroundColor", Color.WHITE,
            ContextCompat.getColor(this, R.color.color_f2f5f9)
        )
        animator.setEvaluator(ArgbEvaluator())
        animator.duration = 860
        animator.start()
    }

    /** 底部卡片滑动：moves the view on Y from fromY to toY. */
    fun startPostEditorMoveAnimator(view: View?, fromY: Int, toY: Float) {
        view ?: return
        ObjectAnimator.ofFloat(view, "translationY", fromY.toFloat(), toY).apply {
            duration = 700
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    /** 缩放提示：one pulse, grows a little and comes back. */
    fun startZoomAnimOfScale(view: View?) {
        view ?: return
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.05f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.05f, 1f)
        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /** 手指点击动画：presses down and lifts. */
    fun startClickScaleAnimator(view: View?) {
        view ?: return
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f)
        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 600
            start()
        }
    }

    /** 手指点击动画（从 0.75 倍开始）：grows to full size and presses back. */
    fun startClickScaleAnimator2(view: View?) {
        view ?: return
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.75f, 1f, 0.75f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.75f, 1f, 0.75f)
        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 600
            start()
        }
    }

    /** 卡片淡出：fades and shrinks the view, then hides it. */
    fun startItemFeatOutAnimator(view: View?) {
        view ?: return
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f)
        AnimatorSet().apply {
            playTogether(alpha, scaleY)
            duration = 400
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    view.visibility = View.GONE
                    view.alpha = 1f
                    view.scaleY = 1f
                }
            })
            start()
        }
    }

    /** 按钮出现：fades in while growing from half size. */
    fun startZoomAnimOfAlpha(view: View?) {
        view ?: return
        view.visibility = View.VISIBLE
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f)
        AnimatorSet().apply {
            playTogether(alpha, scaleX, scaleY)
            duration = 300
            start()
        }
    }

    /** 点亮按钮提示：a pulse that keeps the button shown. */
    fun startZoomAnimOfAlpha2(view: View?) {
        view ?: return
        view.alpha = 1f
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f)
        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 700
            start()
        }
    }

    /** 评论输入框提示：the cover flashes over the editor while the editor pulses. */
    fun startCommentEditorAnimator(editor: View?, cover: View?) {
        cover?.let {
            it.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(it, "alpha", 0f, 1f, 0f).apply {
                duration = 1200
                start()
            }
        }
        startZoomAnimOfScale(editor)
    }

    /** 关闭按钮提示：a ring grows from the button and fades, while the title pulses. */
    fun startCloseButtonAnimator(title: View?, oval: View?) {
        oval?.let {
            it.visibility = View.VISIBLE
            val alpha = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f)
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1f, 1.8f)
            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1f, 1.8f)
            AnimatorSet().apply {
                playTogether(alpha, scaleX, scaleY)
                duration = 700
                start()
            }
        }
        startZoomAnimOfScale(title)
    }

    private companion object {
        const val TYPEWRITER_CHAR_MS = 100L
    }
}
