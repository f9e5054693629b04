/*
 * A full-size overlay that stacks send-result animation children and fades a set of bound views
 * out while a result is shown, then back in afterwards. addSendMessageResult cancels the
 * animations of children already present, adds a new invisible SendMsgResultAnimView and starts
 * the fade-out. Each child gets two callbacks: one removes that child, and one asks for the
 * fade-in. The fade-in only runs while the bound views are hidden and at most one child is
 * attached. animState tracks the fades, and detaching cancels both animators, restores full alpha
 * and drops every child.
 */
package com.app.tideswing.widget.sendanimview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout

class SendMsgResultAnimViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Handed to each child so it can remove itself. It is skipped once detached, because
     * onDetachedFromWindow has already removed all views.
     */
    private val removeChildViewListener: (SendMsgResultAnimView) -> Unit = { child ->
        if (!isDetached) {
            this.removeView(child)
        }
    }

    /**
     * Handed to each child to request the fade-back. showCooperateView decides whether the fade
     * actually runs.
     */
    private val startHideChildViewListener: () -> Unit = {
        showCooperateView()
    }

    private val animDuration = 300L
    private val animInterpolator = PathInterpolator(0.3f, 0f, 0.3f, 1f)

    /**
     * Views whose alpha is driven together. The first view's current alpha is the start value of
     * each fade, so an interrupted fade continues from where it stopped.
     */
    private var cooperateView: Array<out View>? = null
    private var peerUserNickName: String? = null

    private var openAnim: ValueAnimator? = null
    private var hideAnim: ValueAnimator? = null
    private var animState = 0 //  0待机 1展开 2缩小

    private var isDetached = false

    init {
        val requestLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParams = requestLayoutParams
    }

    fun bindUserNickName(userNickName: String?) {
        this.peerUserNickName = userNickName
    }

    fun bindCooperateView(vararg view: View) {
        this.cooperateView = view
    }

    /**
     * Locks on this instance. Any exception thrown while cancelling existing children is
     * swallowed, so the new child is still added. The new child spans the full height and wraps
     * its width.
     */
    @Synchronized
    fun addSendMessageResult(isSuccess: Boolean, code: Int, msg: String? = null) {
        if (isDetached) {
            return
        }
        try {
            if (this.childCount > 0) {
                val childCount = this.childCount
                for (i in 0 until childCount) {
                    val childAt = this.getChildAt(i)
                    if (childAt is SendMsgResultAnimView) {
                        childAt.executeCancelAnim()
                    }
                }
            }
        } catch (e: Exception) {

        }
        val child = SendMsgResultAnimView(context, this.removeChildViewListener, this.startHideChildViewListener, isSuccess, code, msg, this.peerUserNickName)
        child.visibility = View.INVISIBLE
        this.addView(child, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        hideCooperateView()
    }

    private fun showCooperateView() {
        // Only proceeds from the hidden state (2), so repeated requests while idle or already
        // opening do nothing.
        if (animState == 0 || animState == 1) {
            return
        }
        // While more than one result child is still attached, the bound views stay hidden. For
        // example, if two results are added in quick succession, a request made while both are
        // present is ignored.
        if (this.childCount > 1) {
            return
        }
        // The state flips before the null check, so it changes even when no views are bound.
        animState = 1
        this.cooperateView ?: return
        openAnim = ValueAnimator.ofFloat(this.cooperateView!![0].alpha, 1f).apply {
            duration = animDuration
            interpolator = animInterpolator
            addUpdateListener {
                val value = it.animatedValue as Float
                this@SendMsgResultAnimViewGroup.cooperateView?.forEach { childView ->
                    childView.alpha = value
                }
            }
        }
        openAnim?.start()
    }

    private fun hideCooperateView() {
        // Only a repeat while already hidden is ignored. A call in any other state restarts the
        // fade-out from the current alpha.
        if (animState == 2) {
            return
        }
        animState = 2
        this.cooperateView ?: return
        // A previous fade-out is cancelled before it is replaced, so two animators never write
        // alpha at the same time.
        if (hideAnim?.isRunning == true) {
            hideAnim?.cancel()
        }
        hideAnim = ValueAnimator.ofFloat(this.cooperateView!![0].alpha, 0f).apply {
            duration = animDuration
            interpolator = animInterpolator
            addUpdateListener {
                val value = it.animatedValue as Float
                this@SendMsgResultAnimViewGroup.cooperateView?.forEach { childView ->
                    childView.alpha = value
                }
            }
        }
        hideAnim?.start()
    }

    /**
     * The flag is set first so that later callbacks and addSendMessageResult become no-ops. Alpha
     * is then reset to 1 so the bound views are not left faded after the overlay goes away.
     */
    override fun onDetachedFromWindow() {
        this.isDetached = true
        if (openAnim?.isRunning == true) {
            openAnim?.cancel()
        }
        if (hideAnim?.isRunning == true) {
            hideAnim?.cancel()
        }
        cooperateView?.forEach { childView ->
            childView.alpha = 1f
        }
        this.removeAllViews()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        this.isDetached = false
        super.onAttachedToWindow()
    }

    /**
     * While a result child is shown, DOWN and UP are consumed and onClickListener fires on UP.
     * MOVE, other actions and the empty or detached state fall back to FrameLayout's handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_DOWN) {
            if (!this.isDetached && this.childCount > 0) {
                if (event.action == MotionEvent.ACTION_UP) {
                    this.onClickListener?.invoke()
                }
                true
            } else {
                super.onTouchEvent(event)
            }
        } else {
            super.onTouchEvent(event)
        }
    }


    var onClickListener: (() -> Unit)? = null
}
