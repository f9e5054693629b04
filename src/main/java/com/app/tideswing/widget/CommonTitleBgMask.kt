/*
 * Sizes the inner view of an inflated title mask to the status bar height when AppUtil reports a
 * positive value; otherwise the layout's own height is kept.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tideswing.databinding.ViewCommonTitleBgMaskBinding
import com.app.tideswing.utils.AppUtil

/**
 * 遮罩
 */
class CommonTitleBgMask @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attr, defStyle) {
    private val binding: ViewCommonTitleBgMaskBinding =
        ViewCommonTitleBgMaskBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val statusBarHeight = AppUtil.getStatusBarHeight(context)
        if (statusBarHeight > 0) {
            val params = binding.view.layoutParams
            // Safe-call because the inflated view may have no layout params, in which case nothing
            // is changed.
            params?.height = statusBarHeight
            binding.view.layoutParams = params
        }
    }
}
