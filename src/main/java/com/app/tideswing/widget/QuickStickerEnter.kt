/*
 * A sticker entry strip that starts hidden, shows four quick-reaction buttons in a horizontal
 * scroller, and reports a tap through onStickerClickListener with a fixed identifier and label per
 * button. On API 23 and above, onMeasure and scroll events compare the scroller's width with its
 * content's width to fade left and right edge marks in or out. Each mark has its own 200 ms
 * animator and a shown flag. show() makes the strip visible at once, while dismissAnim() collapses
 * the content height and alpha over 150 ms and saves the original layout height so the next show()
 * can restore it. Detaching cancels all three animators.
 */
package com.app.tideswing.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.app.tideswing.R
import com.app.tideswing.databinding.QuickStickerEnterBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class QuickStickerEnter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), View.OnClickListener {

    private val mBinding = QuickStickerEnterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * True between show() and the next dismiss() or dismissAnim(); dismissAnim() uses it to ignore
     * repeated calls.
     */
    private var isShow = false
    /**
     * Last requested state of each edge mark, so the setters animate only on a change.
     */
    private var leftMarkIsShow = false
    private var rightMarkIsShow = false

    /**
     * Viewport and content widths in pixels; -1 until onMeasure or the first scroll event reads
     * them.
     */
    private var hsvInteractionEnterWidth = -1
    private var llInteractionEnterWidth = -1

    private var leftMarkAnim: ValueAnimator? = null
    private var rightMarkAnim: ValueAnimator? = null
    private var dismissAnim: ValueAnimator? = null
    /**
     * Layout height of flContent captured before the collapse animation; null until dismissAnim()
     * has run once.
     */
    private var contentLpHeight: Int? = null

    private var isScrolled = false  //标识过是否滚动过表情区

    init {
        visibility = View.GONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBinding.hsvInteractionEnter.setOnScrollChangeListener(object : OnScrollChangeListener {
                override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    isScrolled = true
                    // Fallback for when onMeasure left a width at zero or below, so the
                    // comparisons below use real sizes.
                    if (hsvInteractionEnterWidth <= 0) {
                        hsvInteractionEnterWidth = mBinding.hsvInteractionEnter.width
                    }
                    if (llInteractionEnterWidth <= 0) {
                        llInteractionEnterWidth = mBinding.llInteractionEnter.width
                    }
                    // Example: a 300 px viewport and 500 px of content give a maximum scroll of
                    // 200. At scrollX 0 only the right mark shows, at 100 both show, and at 200
                    // only the left mark shows.
                    if (scrollX == 0) {
                        setLeftMarkVisibility(false)
                        if (llInteractionEnterWidth > hsvInteractionEnterWidth) {
                            setRightMarkVisibility(true)
                        } else {
                            setRightMarkVisibility(false)
                        }
                    } else if (scrollX > 0) {
                        setLeftMarkVisibility(true)
                        if (scrollX >= llInteractionEnterWidth - hsvInteractionEnterWidth) {
                            setRightMarkVisibility(false)
                        } else {
                            setRightMarkVisibility(true)
                        }
                    }
                }
            })
        }

        mBinding.rlBtnNice.setOnClickListener(this)
        mBinding.rlBtnAgree.setOnClickListener(this)
        mBinding.rlBtnClap.setOnClickListener(this)
        mBinding.rlBtnTouchHead.setOnClickListener(this)
    }

    private fun setLeftMarkVisibility(isShow: Boolean) {
        // Returning early keeps a stream of scroll events from restarting the fade while the state
        // is unchanged.
        if (leftMarkIsShow == isShow) {
            return
        }
        leftMarkIsShow = isShow
        leftMarkAnim?.cancel()
        // The animator always runs from 0 to 1, and the listener inverts it for hiding. Alpha goes
        // 0→1 when shown and 1→0 when hidden over 200 ms, starting from those ends whatever the
        // current alpha is.
        leftMarkAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
        }
        leftMarkAnim?.interpolator = DecelerateInterpolator()
        leftMarkAnim?.addUpdateListener { animation ->
            mBinding.ivQuickStickerEnterBgLeft.alpha = if (isShow) {
                animation.animatedValue as Float
            } else {
                1f - (animation.animatedValue as Float)
            }
        }
        leftMarkAnim?.start()
    }

    private fun setRightMarkVisibility(isShow: Boolean) {
        // Same guard and fade as the left mark, applied to the right edge image.
        if (rightMarkIsShow == isShow) {
            return
        }
        rightMarkIsShow = isShow
        rightMarkAnim?.cancel()
        rightMarkAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
        }
        rightMarkAnim?.interpolator = DecelerateInterpolator()
        rightMarkAnim?.addUpdateListener { animation ->
            mBinding.ivQuickStickerEnterBgRight.alpha = if (isShow) {
                animation.animatedValue as Float
            } else {
                1f - (animation.animatedValue as Float)
            }
        }
        rightMarkAnim?.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hsvInteractionEnterWidth = mBinding.hsvInteractionEnter.measuredWidth
            llInteractionEnterWidth = mBinding.llInteractionEnter.measuredWidth
            // When the content is wider than the viewport before any scroll, the right mark
            // appears at full alpha without animation. Setting rightMarkIsShow keeps a later
            // setRightMarkVisibility(true) from fading it in again.
            if (hsvInteractionEnterWidth < llInteractionEnterWidth) {
                if (!isScrolled) {
                    mBinding.ivQuickStickerEnterBgRight.alpha = 1f
                    rightMarkIsShow = true
                }
            }
        }
    }

    fun show() {
        // Cancel comes first because cancelling an Animator also fires onAnimationEnd, which sets
        // GONE; the height and visibility below must be set after that.
        dismissAnim?.cancel()
        // dismissAnim() shrinks flContent's layout height toward zero, so the saved value is
        // written back here.
        contentLpHeight?.let { h ->
            val clp = mBinding.flContent.layoutParams
            clp.height = h
            mBinding.flContent.layoutParams = clp
        }
        // Alpha is reset because the collapse animation may have left it at or near zero.
        alpha = 1f
        isShow = true
        visibility = View.VISIBLE
    }

    /**
     * Hides at once, without animation or any change to the content height.
     */
    fun dismiss() {
        isShow = false
        visibility = View.GONE
    }

    fun dismissAnim() {
        // Runs only from the shown state, so a second call during the collapse does nothing.
        if (!isShow) {
            return
        }
        isShow = false
        val lp = mBinding.flContent.layoutParams
        // Saved before the animation overwrites lp.height on each frame.
        contentLpHeight = lp.height
        // The measured pixel height is the start value because lp.height can be a wrap or match
        // constant rather than pixels.
        val oh = mBinding.flContent.height
        dismissAnim = ValueAnimator.ofFloat(1f, 0f).setDuration(150)
        dismissAnim?.interpolator = DecelerateInterpolator()
        dismissAnim?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // Example: oh 120 and value 0.25 give a height of 30 and an alpha of 0.25. Reassigning
            // the same lp object requests a new layout.
            lp.height = (oh * value).toInt()
            mBinding.flContent.layoutParams = lp
            alpha = value
        }
        dismissAnim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })
        dismissAnim?.start()
    }

    /**
     * Cancelling keeps update listeners from touching views after detach; the collapse listener
     * still sets GONE on cancel.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        leftMarkAnim?.cancel()
        rightMarkAnim?.cancel()
        dismissAnim?.cancel()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Each button passes its view, a fixed sticker identifier and a label; other ids reach
        // only the tracking call below.
        when (v?.id) {
            R.id.rlBtnNice -> {
                onStickerClickListener?.invoke(v, "9fd6add842c23ee1", "nice")
            }
            R.id.rlBtnAgree -> {
                onStickerClickListener?.invoke(v, "04d3c955863e3098", "crazy_nod")
            }
            R.id.rlBtnClap -> {
                onStickerClickListener?.invoke(v, "d6373346ac523b35", "clap")
            }
            R.id.rlBtnTouchHead -> {
                onStickerClickListener?.invoke(v, "1f91732cd94739e1", "touch_your_head")
            }
        }
        // Reports the click to the analytics SDK for every view, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Receives the clicked view, the identifier passed as filename, and the label text. While it
     * is null, taps are only tracked.
     */
    var onStickerClickListener: ((v: View, filename: String, text: String)->Unit)? = null
}
