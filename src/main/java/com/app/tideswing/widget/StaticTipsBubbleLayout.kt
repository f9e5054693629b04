/*
 * Presets an XPopup BubbleLayout as a static tooltip: arrow on the top edge, a shadow, sizes
 * converted from dp and colours from resources, all applied once at construction.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.app.tideswing.R

import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.widget.BubbleLayout

class StaticTipsBubbleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BubbleLayout(context, attrs, defStyleAttr) {

    init {
        // Called from init so the preset values are in place before the view is first measured or
        // drawn.
        init()
    }

    private fun init() {
        shadowRadius = XPopupUtils.dp2px(context, 4f)
        shadowColor = ContextCompat.getColor(context, R.color.shadow_color)
        look = Look.TOP
        lookWidth = XPopupUtils.dp2px(context, 12f)
        lookLength = XPopupUtils.dp2px(context, 8f)
        bubbleRadius = XPopupUtils.dp2px(context, 12f)

        arrowRadius = XPopupUtils.dp2px(context, 1f)

        bubbleColor = ContextCompat.getColor(context, R.color.core_popover_tooltips_bgd)
    }
}
