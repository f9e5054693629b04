/*
 * Hosts an inflated layout whose navigator child receives the pager scroll, selection and state
 * callbacks forwarded here, and watches touches to drive an enlarge/narrow cycle through a scale
 * listener. A horizontal drag of at least the trigger distance enlarges without a timer. Lifting
 * the finger while enlarged starts a one-second timer that narrows again, and a new press cancels
 * that timer. isLargeState stops repeated enlarge calls, and the timer is cancelled on detach.
 */
package com.app.tideswing.widget.storytablayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.app.tideswing.R
import com.app.tideswing.databinding.StlMagicIndicatorBinding
import com.app.tideswing.log.KHLog
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.widget.srorytab.OnStoryTLScaleListener
import com.app.tideswing.widget.storytablayout.abs.STLIPagerNavigator

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.abs

class STLMagicIndicator @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, set, defStyleAttr) {

    private var mBinding: StlMagicIndicatorBinding? = null

    /**
     * Set once in initView from the binding; the three pager callbacks do nothing while it is
     * null.
     */
    private var navigator: STLIPagerNavigator? = null

    private fun initView(){
        // Passing true attaches the inflated layout as this frame's child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.stl_magic_indicator, this, true)
        mBinding?.run {
            navigator = sTLCommonNavigator
        }
    }

    /**
     * Runs after mBinding and navigator get their null defaults, so the values set by initView are
     * kept; the fields declared further down are initialised after it.
     */
    init {
        initView()
    }


    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }

    fun onPageScrollStateChanged(state: Int) {
        navigator?.onPageScrollStateChanged(state)
    }

    /**
     * Gives the same view as navigator, typed as the concrete class.
     */
    fun getSTLCommonNavigator(): STLCommonNavigator? {
        return mBinding?.sTLCommonNavigator
    }

    fun onAttachToMagicIndicator() {
        mBinding?.sTLCommonNavigator?.onAttachToMagicIndicator()
    }


    /**
     * While null, enlarge calls still set isLargeState but executeNarrow cannot clear it.
     */
    private var onStoryTLScaleListener: OnStoryTLScaleListener? = null


    /**
     * 按下的X坐标
     */
    private var touchDown = 0f

    /**
     * 移动的X坐标
     */
    private var touchMoveX = 0f

    /**
     * 触发放大的X坐标差
     */
    private var touchTriggerX = AppUtil.dp2px(2f)

    /**
     * Delay in milliseconds before the timer narrows.
     */
    private val duration: Long = 1000

    private var isLargeState = false

    private var subscribeTimer: Disposable? = null

    /**
     * Example: with a 2dp trigger, the first move whose x is at least 2dp from the down x
     * enlarges; later moves are skipped because isLargeState is already true.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A new press stops any pending narrow, so the enlarged state holds while
                    // touched.
                    cancelTimer()
                    touchDown = ev.x
                }
                MotionEvent.ACTION_MOVE -> {
                    touchMoveX = ev.x
                    if (abs(touchMoveX - touchDown) >= touchTriggerX && !isLargeState) {
                        executeEnlarge(false)
                    }
                }
                // Only an enlarged view schedules narrowing; otherwise lifting does nothing.
                MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                    if (isLargeState) {
                        startTimer()
                    }
                }
            }
        } catch (e: Exception) {
            KHLog.printStackTrace(e)
        }

        // An IllegalArgumentException from normal dispatch is printed and the event is reported as
        // unhandled.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The default starts the narrow timer at once; the touch path passes false so narrowing waits
     * for the finger to lift.
     */
    fun executeEnlarge(isTimer:Boolean=true) {
        if (isLargeState) {
            return
        }
        isLargeState = true
        onStoryTLScaleListener?.executeEnlarge()
        if(isTimer){
            startTimer()
        }
    }

    private fun startTimer(){
        cancelTimer()
        // Any earlier timer is cancelled first, and the tick is observed on the main thread before
        // narrowing.
        subscribeTimer = Observable.timer(duration, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                executeNarrow()
            }
    }



     fun executeNarrow() {
        onStoryTLScaleListener?.run {
            isLargeState = false
            executeNarrow()
        }
     }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
    }


     /**
      * Disposes a pending timer; the reference is cleared only when it was not already disposed.
      */
     fun cancelTimer() {
        subscribeTimer?.let {
            if (!it.isDisposed) {
                it.dispose()
                subscribeTimer = null
            }
        }
    }



    fun setOnStoryTLScaleListener(onStoryTLScaleListener: OnStoryTLScaleListener) {
        this.onStoryTLScaleListener = onStoryTLScaleListener
    }


}
