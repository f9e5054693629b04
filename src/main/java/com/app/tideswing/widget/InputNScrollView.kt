/*
 * Wraps a NestedScrollView so that one flag can freeze all scrolling and focus never scrolls a
 * child into view. It also reports each finished touch gesture through onCloseKeyboard, unless
 * interceptCloseKeyboard was called during that gesture.
 */
package com.app.tideswing.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class InputNScrollView : NestedScrollView {
    private var isCanScroll = true
    private var isCloseKeyboard = true
    fun setIsCanScroll(isCanScroll : Boolean){
        this.isCanScroll = isCanScroll
    }
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )
    
    override fun scrollTo(x: Int, y: Int) {
        // While scrolling is frozen, both direct and programmatic scroll calls are dropped.
        if(!isCanScroll) return
        super.scrollTo(x, y)
    }

    override fun scrollBy(x: Int, y: Int) {
        if(!isCanScroll) return
        super.scrollBy(x, y)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        // Returning false tells the nested parent that nothing was consumed.
        if(!isCanScroll) return false
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Skipping super means scroll-change listeners are not told of the change while the view
        // is frozen.
        if(!isCanScroll) return
        super.onScrollChanged(l, t, oldl, oldt)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int, consumed: IntArray) {
        if(!isCanScroll) return
        super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed)
    }

    /**
     * Returning 0 keeps the current offset when a focused child would otherwise be brought on
     * screen.
     */
    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect): Int {
        //不随子视图获取焦点自动滚动
        return 0
    }

    var onCloseKeyboard : (()->Unit)? = null
    /**
     * Must be called after ACTION_DOWN and before the gesture ends, because each new down resets
     * the flag.
     */
    fun interceptCloseKeyboard(){
        isCloseKeyboard = false
    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any exception from the callback is caught, so the event still reaches super below.
        try{
            when (ev?.action){
                MotionEvent.ACTION_DOWN -> {
                    isCloseKeyboard = true
                }
                MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                    if(isCloseKeyboard) {
                        onCloseKeyboard?.invoke()
                    }
                }
            }
        }catch (e:Exception){ }
        return super.dispatchTouchEvent(ev)
    }
}
