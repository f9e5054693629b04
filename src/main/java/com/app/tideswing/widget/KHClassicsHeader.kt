/*
 * Provides a pull-to-refresh header for smartrefresh that shows a fixed inflated layout. It takes
 * no part in the drag and state callbacks. The refresh layout gets the view from getView, moves it
 * with SpinnerStyle.Translate, and uses onFinish to know how long to wait before closing it. Every
 * other callback is left empty, so the header looks the same whatever the drag or refresh state.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.app.tideswing.R
import com.app.tideswing.databinding.KhRefreshHeaderBinding
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class KHClassicsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), RefreshHeader {

    init {
        // The layout is attached to this frame. The returned binding is not kept, so nothing is
        // bound to it later.
        DataBindingUtil.inflate<KhRefreshHeaderBinding>(
            LayoutInflater.from(context),
            R.layout.kh_refresh_header,
            this,
            true,
        )
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header slide in with the content instead of staying fixed behind it.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {
        
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        // The refresh layout waits this many milliseconds after refresh ends before closing the
        // header.
        return 50
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        
    }

    override fun onReleased(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
        
    }

    override fun onStartAnimator(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
        
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        
    }

    override fun isSupportHorizontalDrag(): Boolean {
        // With false reported here, onHorizontalDrag below has nothing to handle and does nothing.
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        
    }
}
